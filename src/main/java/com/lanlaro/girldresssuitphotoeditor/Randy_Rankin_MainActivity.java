/*
 * Runs the home screen, where three image buttons start the app's flows: take a camera photo, pick
 * a gallery image, or open the grid of saved creations. Camera and gallery results both lead to
 * Randy_Rankin_crop_image. The hand-off is through static fields on Randy_Rankin_Util rather than
 * intent extras: a null selectedImageUri tells the crop screen to read the camera's temp.jpg, and
 * a non-null one is the picked gallery image. One interstitial ad is loaded per creation, and each
 * button shows it after launching its screen if loading has finished.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Randy_Rankin_MainActivity extends ActionBarActivity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they are not
	 * Activity result codes.
	 */
	public static final int RESULT_FROM_CAMERA = 1;
	public static final int RESULT_FROM_GALLERY = 2;
	ImageView btn_camera, btn_gallery,btn_mycreation;
	Uri selectedImageUri;
	/**
	 * Target file for the camera; the crop screen builds the same path itself rather than reading
	 * this field.
	 */
	public static File mFileTemp;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_activity_main);

		// Loaded once here; if it has not finished loading when a button is pressed, no ad is
		// shown that time.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btn_camera = (ImageView) findViewById(R.id.btn_camera);
		btn_gallery = (ImageView) findViewById(R.id.btn_gallery);
		btn_mycreation = (ImageView) findViewById(R.id.btn_mycreation);

		// External storage root when it is mounted, else the app's private files dir; the crop
		// screen repeats this exact choice so both point at the same temp.jpg.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		}

		btn_camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to mFileTemp, so the camera
				// result is read from that file and not from the returned intent.
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mFileTemp));
				startActivityForResult(intent,
						RESULT_FROM_CAMERA);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		btn_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it_gallary = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(it_gallary, RESULT_FROM_GALLERY);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		btn_mycreation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(Randy_Rankin_MainActivity.this,
						Randy_Rankin_my_creation.class);
				startActivity(myIntent);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent newIntent;
		// A cancelled or failed capture or pick does nothing, so the user stays on this screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_FROM_CAMERA:
				// Null is the signal that tells the crop screen to decode temp.jpg instead of a
				// URI; the gallery branch below sets a URI instead.
				Randy_Rankin_Util.selectedImageUri = null;
				Randy_Rankin_Util.check = true;
				newIntent = new Intent(this, Randy_Rankin_crop_image.class);
				startActivity(newIntent);

				break;
			case RESULT_FROM_GALLERY:
				// For ACTION_PICK the chosen image's content URI arrives as the result intent's
				// data.
				selectedImageUri = data.getData();
				Randy_Rankin_Util.selectedImageUri = selectedImageUri;
				Randy_Rankin_Util.check = true;

				newIntent = new Intent(this, Randy_Rankin_crop_image.class);
				startActivity(newIntent);

				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
