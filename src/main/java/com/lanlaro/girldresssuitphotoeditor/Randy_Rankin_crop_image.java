/*
 * Loads the chosen image, shows it in a CropImageView, and sends the cropped result to the photo
 * editor. It relies on the home screen having set Randy_Rankin_Util.selectedImageUri first: a URI
 * is decoded through the orientation helper, and null means decode the camera's temp file and
 * correct its orientation. Either way the bitmap becomes a mutable ARGB_8888 copy held in the
 * static bmp. Done stores the crop in Randy_Rankin_Util.bmp, starts the editor and closes this
 * screen.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class Randy_Rankin_crop_image extends Activity {

	CropImageView img_crop;
	/**
	 * Static, so both bitmaps outlive this screen; bmp1 holds the latest crop.
	 */
	public static Bitmap bmp, bmp1;
	ImageView btn_back, btn_done;
	Uri selectedImageUri;
	InterstitialAd entryInterstitialAd;
	int screenWidth, screenHeight;
	private File mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_crop_image);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btn_back = (ImageView) findViewById(R.id.btn_back1);
		btn_done = (ImageView) findViewById(R.id.btn_done1);
		img_crop = (CropImageView) findViewById(R.id.img_crop);

		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		// Screen size in pixels bounds the decode; the URI path is given only the height, the file
		// path both.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		if (Randy_Rankin_Util.selectedImageUri != null) {
			selectedImageUri = Randy_Rankin_Util.selectedImageUri;

			try {
				bmp = Randy_Rankin_AdjustBitmap.getCorrectlyOrientedImage(
						getApplicationContext(), selectedImageUri, screenHeight);
				// copy(..., true) yields a mutable ARGB_8888 bitmap that can be drawn on in place.
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				// bmp still holds the previous static value, so the screen closes instead of
				// showing an older image.
				e.printStackTrace();
				Toast.makeText(this, "Error! Photo not loaded", Toast.LENGTH_LONG).show();
				finish();
				return;
			}

		} else {

			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// Must match the path chosen on the home screen, or the camera photo would not be
				// found.
				mFileTemp = new File(Environment.getExternalStorageDirectory(),
						"temp.jpg");
			} else {
				mFileTemp = new File(getFilesDir(), "temp.jpg");
			}
			bmp = Randy_Rankin_AdjustBitmap.decodeFile(mFileTemp, screenHeight,
					screenWidth);
			// The helper is given the file as well as the decoded bitmap, and its result replaces
			// bmp.
			bmp = Randy_Rankin_AdjustBitmap.adjustImageOrientation(mFileTemp,
					bmp);
			bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

		}

		img_crop.setImageBitmap(bmp);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		btn_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cropped bitmap goes to the editor through the static Randy_Rankin_Util.bmp,
				// not an intent extra.
				bmp1 = img_crop.getCroppedImage();
				Randy_Rankin_Util.bmp = bmp1;
				Intent intent = new Intent(Randy_Rankin_crop_image.this,
						Randy_Rankin_photo_editor.class);
				startActivity(intent);
				// Finishing here means backing out of the editor skips this crop screen.
				finish();
				
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The ad is shown after this screen has been closed.
		super.onBackPressed();
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}

	}

}
