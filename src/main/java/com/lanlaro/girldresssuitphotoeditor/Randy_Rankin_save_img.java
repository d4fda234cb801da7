/*
 * Shows the finished composite and offers share, delete and back. It reads the editor's statics:
 * bmp11 for the picture and file for the saved JPEG, both set by the editor's done button before
 * it starts this screen. A banner ad and an interstitial are loaded on create; the interstitial is
 * shown after each action if it has loaded.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Randy_Rankin_save_img extends Activity {

	ImageView img_final, btn_share, btn_delete, btn_back_save;

	File f;
	InterstitialAd entryInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_final_img);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

		// ########### Create Interstitial request
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		// ############### Banner Request
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		img_final = (ImageView) findViewById(R.id.img_final);
		btn_share = (ImageView) findViewById(R.id.btn_share);
		btn_delete = (ImageView) findViewById(R.id.btn_delete);
		btn_back_save = (ImageView) findViewById(R.id.btn_back_save);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Displays the bitmap captured by the editor, not the JPEG read back from disk.
		img_final.setImageBitmap(Randy_Rankin_photo_editor.bmp11);

		btn_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				// Shares the file written by SaveImage as a file Uri typed image/jpeg, through the
				// system chooser.
				Uri screenshotUri = Uri.fromFile(Randy_Rankin_photo_editor.file);

				sharingIntent.setType("image/jpeg");

				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

				startActivity(Intent.createChooser(sharingIntent,
						"Share image using"));

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		btn_back_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		btn_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						Randy_Rankin_save_img.this);

				alert.setMessage("Do you want to delete ?");
				alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Deletes the saved JPEG, then starts a new editor, which shows
						// Randy_Rankin_Util.bmp again.
						Randy_Rankin_photo_editor.file.delete();
						Intent myIntent = new Intent(
								Randy_Rankin_save_img.this,
								Randy_Rankin_photo_editor.class);
						startActivity(myIntent);
						finish();

					}
				});

				alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				alert.show();
				// Runs as soon as the dialog appears, not after YES or NO is chosen.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});
	}

	@Override
	public void onBackPressed() {

		// Unlike the editor, super.onBackPressed isn't called; finish alone closes the screen
		// before the ad check.
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}

}
