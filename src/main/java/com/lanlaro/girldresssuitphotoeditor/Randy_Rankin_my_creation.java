/*
 * Lists the app's saved images from a folder on external storage in a GridView. The folder name
 * comes from a string resource and is also stored in the static Randy_Rankin_photo_editor.s. The
 * static file and listFile fields stay in the order listFiles returns them; the display screen
 * reads listFile later. The path and name arrays given to the adapter are reversed. Tapping an
 * item passes the reversed path array and the position to Randy_Rankin_grid_image_display and
 * closes this screen.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class Randy_Rankin_my_creation extends Activity {
	ImageView btn_back;
	/**
	 * Static so the display screen can share or delete the same File objects; listFile is not
	 * reversed here.
	 */
	public static File file, listFile[];
	GridView gv, grid;
	
	Randy_Rankin_GridViewAdapter adapter;
	/**
	 * Start empty so the adapter always gets arrays, even when the folder cannot be read.
	 */
	private String[] FilePathStrings = new String[0], FileNameStrings = new String[0];
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_my_creation);
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);
		gv = (GridView) findViewById(R.id.gridView1);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		// With no storage mounted, file keeps its earlier static value, or stays null on first
		// use, which leaves the grid empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		} else {
			// The editor sets s only when it saves, so the grid names the folder itself for a
			// first visit.
			Randy_Rankin_photo_editor.s = getString(R.string.Save_folder);
			// mkdirs creates the folder on a first visit; its result is ignored, and the
			// isDirectory check below covers a failure.
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + Randy_Rankin_photo_editor.s);
			file.mkdirs();
		}

		// Skips listing if the folder is missing or the path is not a directory, leaving the
		// arrays empty.
		if (file != null && file.isDirectory()) {
			listFile = file.listFiles();
			// listFiles returns null on an I/O error; an empty array keeps the loop and the
			// adapter working.
			if (listFile == null)
				listFile = new File[0];
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			// Paths and names stay index-aligned, and both are reversed together below.
			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();
			}
		}

		// Show the newest files first
		Collections.reverse(Arrays.asList(FilePathStrings));
		Collections.reverse(Arrays.asList(FileNameStrings));

		adapter = new Randy_Rankin_GridViewAdapter(this, FilePathStrings,
				FileNameStrings);
		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent i = new Intent(Randy_Rankin_my_creation.this,
						Randy_Rankin_grid_image_display.class);
				// The display screen indexes this reversed array with the position, so the two
				// must travel together.
				i.putExtra("filepath", FilePathStrings);
				i.putExtra("position", position);

				startActivity(i);
				// Finishing means this screen is recreated on return, so the folder is reread
				// after a delete.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {

		// The ad is shown after this screen has been closed.
		finish();

		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
