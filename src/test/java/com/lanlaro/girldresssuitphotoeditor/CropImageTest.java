/*
 * Checks that the crop screen loads the photo handed to it and passes the crop on. The jpeg
 * helper, also used by CreationsTest, writes a blank JPEG with an EXIF orientation tag.
 * Randy_Rankin_Util.selectedImageUri selects the source: a uri means a gallery pick and null means
 * the camera's temp.jpg. The loaded bitmap is read back from the crop screen's static bmp.
 */
package com.lanlaro.girldresssuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	// Writes a width x height JPEG tagged with the given EXIF orientation.
	static File jpeg(File file, int width, int height, int orientation) throws Exception {
		// The parent folder may not exist yet, for example the save folder in CreationsTest.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(
				Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// compress writes no orientation tag, so the file is opened again through ExifInterface
		// and saveAttributes rewrites it with the tag.
		ExifInterface exif = new ExifInterface(file.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	private static Randy_Rankin_crop_image open() {
		return Robolectric.buildActivity(Randy_Rankin_crop_image.class).setup().get();
	}

	@Test
	public void galleryPickArrivesScaledToTheScreenAndUpright() throws Exception {
		// Turned by 90 degrees, the 1000 x 800 pick becomes 800 wide and 1000 high, and it is then
		// fitted to the screen height. On an 800-pixel-high screen it would arrive 640 x 800.
		File pick = jpeg(new File(Environment.getExternalStorageDirectory(), "pick.jpg"),
				1000, 800, ExifInterface.ORIENTATION_ROTATE_90);
		Randy_Rankin_Util.selectedImageUri = Uri.fromFile(pick);
		Randy_Rankin_crop_image activity = open();

		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		assertEquals(screenHeight, Randy_Rankin_crop_image.bmp.getHeight());
		assertEquals(screenHeight * 800 / 1000, Randy_Rankin_crop_image.bmp.getWidth());
	}

	@Test
	public void cameraPhotoArrivesTurnedAndDoneHandsTheCropOn() throws Exception {
		// A null uri makes the crop screen read temp.jpg from external storage, which therefore
		// has to read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		jpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 300, 200,
				ExifInterface.ORIENTATION_ROTATE_90);
		Randy_Rankin_Util.selectedImageUri = null;
		Randy_Rankin_crop_image activity = open();
		// The 300 x 200 photo, turned by 90 degrees, becomes 200 x 300; it is small enough to need
		// no scaling, so the swap alone shows the turn.
		assertEquals(200, Randy_Rankin_crop_image.bmp.getWidth());
		assertEquals(300, Randy_Rankin_crop_image.bmp.getHeight());

		// Done must keep the crop in bmp1, hand that same object to the editor through
		// Randy_Rankin_Util.bmp, start the editor and finish the crop screen.
		activity.findViewById(R.id.btn_done1).performClick();
		assertNotNull(Randy_Rankin_crop_image.bmp1);
		assertSame(Randy_Rankin_crop_image.bmp1, Randy_Rankin_Util.bmp);
		assertEquals(Randy_Rankin_photo_editor.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
