/*
 * Checks the screens that show saved JPEGs. It writes small JPEGs into the save folder, builds the
 * save screen, the grid or the viewer, and then drives the share and delete buttons. The screens
 * read static fields (the editor's file, bmp11 and s, and the grid's file), so each test sets
 * those fields before building a screen. Share must start a chooser around an image/jpeg
 * ACTION_SEND. Delete asks first, and a positive answer removes the file and starts the previous
 * screen.
 */
package com.lanlaro.girldresssuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

	private File folder;

	@Before
	public void mount() {
		// Storage reads as mounted at the start of each test; the last test unmounts it and mounts
		// it again itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment
				.getApplication().getString(R.string.Save_folder));
	}

	/**
	 * Every file is 30 pixels high, so its width (40 or 60) tells the files apart once a screen
	 * has decoded one.
	 */
	private File saved(String name, int width) throws Exception {
		return CropImageTest.jpeg(new File(folder, name), width, 30,
				ExifInterface.ORIENTATION_NORMAL);
	}

	/**
	 * Both the save screen and the viewer show their picture in R.id.img_final; the cast fails
	 * unless the drawable is a BitmapDrawable.
	 */
	private static Bitmap shown(Activity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_final))
				.getDrawable()).getBitmap();
	}

	// Taps share and returns the file the chooser's ACTION_SEND streams.
	private static Uri share(Activity screen) {
		screen.findViewById(R.id.btn_share).performClick();
		// getNextStartedActivity removes the intent from the queue, so each share call uses up one
		// started activity.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	// Taps delete and answers the question with the given button.
	private static void delete(Activity screen, int answer) {
		screen.findViewById(R.id.btn_delete).performClick();
		// Takes the newest dialog, so the delete tap must have shown one. Idling the main looper
		// lets work the button posted finish before the caller checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fails with a NullPointerException if nothing was started since the last dequeue.
	 */
	private static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void saveScreenSharesAndDeletesTheSavedJpeg() throws Exception {
		// The save screen reads these two editor statics, so they must be set before the screen is
		// built.
		Randy_Rankin_photo_editor.file = saved("Image-1.jpg", 40);
		Randy_Rankin_photo_editor.bmp11 = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Randy_Rankin_save_img screen = Robolectric.buildActivity(Randy_Rankin_save_img.class)
				.setup().get();
		// assertSame requires the very bitmap the editor left, not a decode of the file.
		assertSame(Randy_Rankin_photo_editor.bmp11, shown(screen));
		assertEquals(Uri.fromFile(Randy_Rankin_photo_editor.file), share(screen));

		// A negative answer must keep the file and start nothing; the positive answer below
		// deletes it and returns to the editor.
		delete(screen, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Randy_Rankin_photo_editor.file.exists());
		assertNull(shadowOf(screen).getNextStartedActivity());

		delete(screen, DialogInterface.BUTTON_POSITIVE);
		assertFalse(Randy_Rankin_photo_editor.file.exists());
		assertEquals(Randy_Rankin_photo_editor.class.getName(), started(screen));
	}

	@Test
	public void gridListsTheSavedFilesAndTheViewerActsOnTheTappedOne() throws Exception {
		// As on a fresh start, before the editor has saved anything.
		Randy_Rankin_photo_editor.s = null;
		File first = saved("Image-1.jpg", 40);
		File second = saved("Image-2.jpg", 60);
		Randy_Rankin_my_creation grid = Robolectric.buildActivity(
				Randy_Rankin_my_creation.class).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(2, cells.getAdapter().getCount());
		assertNotNull(((ImageView) cells.getAdapter().getView(0, null, cells)).getDrawable());

		// Taps the second cell. The listing order is not assumed: the tapped file is read back
		// from the adapter and the other file is derived from it.
		cells.performItemClick(null, 1, 1);
		File tapped = new File((String) cells.getAdapter().getItem(1));
		File other = tapped.equals(first) ? second : first;
		ActivityController<Randy_Rankin_grid_image_display> viewer = Robolectric.buildActivity(
				Randy_Rankin_grid_image_display.class,
				shadowOf(grid).getNextStartedActivity()).setup();
		// Width 40 means the viewer decoded Image-1 and width 60 means Image-2, which shows that
		// it opened the tapped file.
		assertEquals(tapped.equals(first) ? 40 : 60, shown(viewer.get()).getWidth());
		assertEquals(Uri.fromFile(tapped), share(viewer.get()));

		// Turning the device builds the viewer again; it must still act on the shown file.
		viewer.recreate();
		assertEquals(Uri.fromFile(tapped), share(viewer.get()));
		// Deleting must remove only the tapped file and return to the grid.
		delete(viewer.get(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(tapped.exists());
		assertTrue(other.exists());
		assertEquals(Randy_Rankin_my_creation.class.getName(), started(viewer.get()));
	}

	/**
	 * Builds a new grid activity on every call, so the count reflects the folder as it is at that
	 * moment.
	 */
	private static int cells() {
		Randy_Rankin_my_creation grid = Robolectric.buildActivity(
				Randy_Rankin_my_creation.class).setup().get();
		return ((GridView) grid.findViewById(R.id.gridView1)).getAdapter().getCount();
	}

	@Test
	public void emptyMissingOrBlockedFolderGivesAnEmptyGrid() throws Exception {
		// This test has written no file yet, so the folder is expected to hold nothing.
		assertEquals(0, cells());

		// First use with no storage mounted.
		Randy_Rankin_my_creation.file = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, cells());

		// A plain file of the folder's name.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// File.delete succeeds only if the folder exists and is empty at this point; a plain file
		// then takes its name.
		assertTrue(folder.delete() && folder.createNewFile());
		assertEquals(0, cells());
	}
}
