/*
 * Drives the main screen's buttons and the results it receives. The click helper taps a view and
 * takes the intent that the tap started. The camera, gallery and creations buttons each start
 * their own intent, and the menu must contain the settings item. A gallery or camera result sets
 * Randy_Rankin_Util.selectedImageUri and starts the crop screen; a cancelled result starts
 * nothing.
 */
package com.lanlaro.girldresssuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets a freshly built
	 * activity and its own shadow.
	 */
	private final Randy_Rankin_MainActivity activity = Robolectric
			.buildActivity(Randy_Rankin_MainActivity.class).setup().get();
	private final ShadowActivity shadow = shadowOf(activity);

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadow.getNextStartedActivity();
	}

	@Test
	public void eachButtonStartsItsJob() {
		Intent camera = click(R.id.btn_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera must write into temp.jpg, and EXTRA_OUTPUT carries that file's uri.
		assertEquals("temp.jpg", Randy_Rankin_MainActivity.mFileTemp.getName());
		assertEquals(Uri.fromFile(Randy_Rankin_MainActivity.mFileTemp),
				camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		Intent gallery = click(R.id.btn_gallery);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());

		assertEquals(Randy_Rankin_my_creation.class.getName(),
				click(R.id.btn_mycreation).getComponent().getClassName());

		// A RoboMenu lets onCreateOptionsMenu be called directly without showing a menu.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void resultsHandThePhotoToTheCropScreen() {
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// receiveResult answers the request the click just started, so the picked uri must end up
		// in selectedImageUri.
		shadow.receiveResult(click(R.id.btn_gallery), Activity.RESULT_OK,
				new Intent().setData(picked));
		assertEquals(picked, Randy_Rankin_Util.selectedImageUri);
		assertEquals(Randy_Rankin_crop_image.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		// A camera result carries no data, and selectedImageUri must then be null, which tells the
		// crop screen to read temp.jpg.
		shadow.receiveResult(click(R.id.btn_camera), Activity.RESULT_OK, null);
		assertNull(Randy_Rankin_Util.selectedImageUri);
		assertEquals(Randy_Rankin_crop_image.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		// A cancelled result must leave the main screen without starting anything.
		shadow.receiveResult(click(R.id.btn_gallery), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}
}
