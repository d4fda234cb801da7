/*
 * Shows one saved creation and lets the user share or delete it. The grid screen passes its
 * newest-first path array and the tapped position. The image is decoded from filepath[pos], but
 * share and delete act on the static Randy_Rankin_my_creation.listFile[pos], so that array is
 * reversed once to line up with the paths. Deleting after confirmation, or pressing back, restarts
 * the grid screen, which reads the folder again, and closes this one.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.Collections;

public class Randy_Rankin_grid_image_display extends Activity {

	ImageView img_final, btn_share, btn_delete, btn_bac;
	/**
	 * Static index into both the passed path array and the reversed listFile.
	 */
	public static int pos;
	Bitmap bmp;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_final_img);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		img_final = (ImageView) findViewById(R.id.img_final);
		btn_share = (ImageView) findViewById(R.id.btn_share);
		btn_delete = (ImageView) findViewById(R.id.btn_delete);

		// The tapped grid position, which indexes the reversed path array directly.
		pos = getIntent().getExtras().getInt("position");

		btn_bac = (ImageView) findViewById(R.id.btn_back_save);
		String[] filepath = getIntent().getStringArrayExtra("filepath");

		// BitmapFactory.decodeFile returns null for an unreadable file, which leaves the ImageView
		// empty.
		bmp = BitmapFactory.decodeFile(filepath[pos]);
		img_final.setImageBitmap(bmp);

		// Match the reversed order of the paths shown in the grid, once: a recreated screen finds
		// the shared array already reversed.
		if (savedInstanceState == null)
			Collections.reverse(Arrays.asList(Randy_Rankin_my_creation.listFile));

		btn_bac.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				// Example with files a, b, c: the grid shows c, b, a, and tapping 0 decodes
				// filepath[0] = c; listFile, reversed above to c, b, a, also gives c at index 0.
				Uri screenshotUri = Uri
						.fromFile(Randy_Rankin_my_creation.listFile[pos]);

				// Shares the file by URI as a JPEG stream through a system chooser.
				sharingIntent.setType("image/jpeg");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent,
						"Share image using"));
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						Randy_Rankin_grid_image_display.this);
				alert.setMessage("Do you want to delete ?");
				alert.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The boolean result of delete is ignored; the restarted grid
								// rereads the folder, so it shows what actually remains.
								Randy_Rankin_my_creation.listFile[pos].delete();
								Intent myIntent = new Intent(
										Randy_Rankin_grid_image_display.this,
										Randy_Rankin_my_creation.class);
								startActivity(myIntent);
								// Closing this screen keeps only one grid screen on the back
								// stack, since the grid also finished itself when opening this
								// one.
								finish();
							}
						});
				alert.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});
				alert.show();
				// The ad is shown immediately after the confirmation dialog appears, not after the
				// user answers.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

	}

	@Override
	public void onBackPressed() {

		// Back restarts the grid screen instead of returning to it, because the grid finished
		// itself when this screen opened.
		Intent myIntent = new Intent(Randy_Rankin_grid_image_display.this,
				Randy_Rankin_my_creation.class);
		startActivity(myIntent);
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
