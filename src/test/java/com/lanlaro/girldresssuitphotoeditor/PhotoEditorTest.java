/*
 * Checks the editor. The @Before method hands it a 300 x 200 photo through Randy_Rankin_Util.bmp
 * and builds it. The tests then tap each overlay category, send synthetic one- and two-finger
 * touches to the suit overlay, and press done. Done must save the frame as an Image-<digits>.jpg
 * in the save folder and open the save screen. If a plain file blocks the folder, done must stay
 * in the editor.
 */
package com.lanlaro.girldresssuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

	private Randy_Rankin_photo_editor editor;

	/**
	 * The editor reads Randy_Rankin_Util.bmp while it is created, so the field is set before the
	 * build.
	 */
	@Before
	public void open() {
		// The crop screen hands the photo on this way.
		Randy_Rankin_Util.bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		editor = Robolectric.buildActivity(Randy_Rankin_photo_editor.class).setup().get();
	}

	// A touch event with one pointer per x, y pair.
	private static MotionEvent touch(int action, float... xy) {
		// x and y come in pairs, so the pointer count is half the argument count, and the ids run
		// from 0.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event has no offset, so raw coordinates equal the given x and y; the drag code reads
		// the raw ones.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				0, 0);
	}

	@Test
	public void eachCategoryListsItsFolderEnablesItsOverlayAndFillsItOnATap()
			throws Exception {
		// The four arrays are parallel: index c gives one category's button, overlay and asset
		// folder.
		int[] buttons = { R.id.btn_suit, R.id.btn_hair, R.id.btn_mustk, R.id.btn_glass };
		int[] overlays = { R.id.img_suit, R.id.img_hair, R.id.img_mustk, R.id.img_glass };
		String[] folders = { "suit", "hair", "mustaki", "glass" };
		ViewGroup strip = (ViewGroup) editor.findViewById(R.id.recycler_view);
		for (int c = 0; c < buttons.length; c++) {
			// Each tap must refill the strip with one thumbnail per file in the category's asset
			// folder.
			editor.findViewById(buttons[c]).performClick();
			String[] files = editor.getAssets().list(folders[c]);
			assertEquals(files.length, strip.getChildCount());
			for (int o = 0; o < overlays.length; o++) {
				// Only the tapped category's overlay may be enabled.
				assertEquals(o == c, editor.findViewById(overlays[o]).isEnabled());
			}

			// Taps the second thumbnail, so every folder needs at least two files.
			strip.getChildAt(1).performClick();
			Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(overlays[c]))
					.getDrawable()).getBitmap();
			// sameAs compares pixels against a fresh decode of the same asset.
			assertTrue(shown.sameAs(BitmapFactory.decodeStream(editor.getAssets().open(
					folders[c] + "/" + files[1]))));
		}
	}

	@Test
	public void oneFingerDragsAndTwoFingersPinch() {
		View suit = editor.findViewById(R.id.img_suit);
		// The down event records 10, 10, and the move to 40, 30 adds 30 and 20 to the translation.
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		assertEquals(30f, suit.getTranslationX(), 0.01f);
		assertEquals(20f, suit.getTranslationY(), 0.01f);

		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		// The second finger gives a start span of 100 at scale 1; the move widens it to 200, so
		// the scale becomes 1 x 200 / 100 = 2.
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 0, 0, 100, 0));
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 200, 0));
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 0, 200, 0));
		// After the pinch, the one-finger move to 50, 50 must not drag, so the translation stays
		// at 30 until a new ACTION_DOWN.
		suit.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50));
		assertEquals(2f, suit.getScaleX(), 0.01f);
		assertEquals(2f, suit.getScaleY(), 0.01f);
		assertEquals(30f, suit.getTranslationX(), 0.01f);
	}

	@Test
	public void doneSavesTheFrameWhereTheGridReadsIt() {
		editor.findViewById(R.id.btn_done).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(),
				editor.getString(R.string.Save_folder)).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		View frame = editor.findViewById(R.id.fl);
		// Without a positive width, the size checks below could pass on 0 = 0.
		assertTrue(frame.getWidth() > 0);
		assertEquals(frame.getWidth(), jpeg.getWidth());
		assertEquals(frame.getHeight(), jpeg.getHeight());
		assertEquals(Randy_Rankin_save_img.class.getName(), shadowOf(editor)
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void doneStaysInTheEditorWhenTheFolderCannotBeMade() throws Exception {
		// A plain file with the folder's name keeps the folder from being made, so done must start
		// nothing, keep the editor open and show no success toast.
		File blocker = new File(Environment.getExternalStorageDirectory(),
				editor.getString(R.string.Save_folder));
		assertTrue(blocker.createNewFile());
		editor.findViewById(R.id.btn_done).performClick();

		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
		assertFalse(ShadowToast.getTextOfLatestToast().contains("successfully"));
	}
}
