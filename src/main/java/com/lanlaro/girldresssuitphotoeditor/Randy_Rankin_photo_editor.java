/*
 * Composes a dress-up picture: the photo in Randy_Rankin_Util.bmp fills selected_photo, and four
 * overlay layers (suit, hair, mustaki, glass) sit over it inside the frame fl. Each category
 * button gives that asset folder's file names to a new horizontal RecyclerView adapter and enables
 * only its own overlay. suit_image_fill and its siblings take a position into those same name
 * arrays, decode the asset and show it in the overlay. The done button captures fl as one bitmap,
 * writes it as a JPEG and opens Randy_Rankin_save_img, which reads the statics bmp11 and file set
 * here.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlaro.girldresssuitphotoeditor_MultiTouch.MultiTouchListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Randy_Rankin_photo_editor extends Activity {

	Bitmap final_bitmap;
	ImageView selected_photo, btn_suit, btn_hair, btn_mustk, img_suit,
			img_hair, img_mustk, btn_glass, img_glass ,btn_back,btn_done,btn_save,btn_share;

	/**
	 * Last JPEG written by SaveImage; static so the save screen can share or delete it after this
	 * activity has finished.
	 */
	public static File file;
	public static Bitmap bit;
	/**
	 * Composite captured by the done button; Randy_Rankin_save_img displays it.
	 */
	public static Bitmap bmp11;
	FrameLayout fl;
	/**
	 * Folder name under external storage, read by SaveImage, so it must be set before that call.
	 */
	public static String s;

	Randy_Rankin_suit_Adapter suit_adapter;
	Randy_Rankin_mustk_Adapter mustk_adapter;
	Randy_Rankin_hair_Adapter hair_adapter;
	Randy_Rankin_glass_Adapter glass_adapter;

	ArrayList<String> suit_image;
	ArrayList<String> hair_image;
	ArrayList<String> mustk_image;

	ArrayList<String> glass_image;
	/**
	 * Last decoded overlay per category; when an asset read throws, the old bitmap stays and is
	 * set on the view again.
	 */
	public static Bitmap suit_btimap, hair_btimap, mustk_btimap, glass_btimap;

	private File mFileTemp;
	RecyclerView recyclerView;
	RecyclerView.LayoutManager mLayoutManager;
	InterstitialAd entryInterstitialAd;
	/**
	 * Asset file names per category, filled in onCreate; the adapters and the *_image_fill methods
	 * index the same arrays, so a tapped position maps to the same file.
	 */
	String suit_img[] = null;
	String hair_img[] = null;
	String mustk_img[] = null;
	String glass_img[] = null;
	Handler handler;
	Runnable runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randy_rankin_photo_editor);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

		// ########### Create Interstitial request
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		selected_photo = (ImageView) findViewById(R.id.selected_photo);

		btn_suit = (ImageView) findViewById(R.id.btn_suit);
		btn_hair = (ImageView) findViewById(R.id.btn_hair);
		btn_mustk = (ImageView) findViewById(R.id.btn_mustk);
		btn_glass = (ImageView) findViewById(R.id.btn_glass);

		img_suit = (ImageView) findViewById(R.id.img_suit);
		img_glass = (ImageView) findViewById(R.id.img_glass);
		img_mustk = (ImageView) findViewById(R.id.img_mustk);
		img_hair = (ImageView) findViewById(R.id.img_hair);

		// Each overlay gets its own listener instance, so the four layers are handled
		// independently.
		img_glass.setOnTouchListener(new MultiTouchListener());
		img_hair.setOnTouchListener(new MultiTouchListener());
		img_mustk.setOnTouchListener(new MultiTouchListener());
		img_suit.setOnTouchListener(new MultiTouchListener());

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_done = (ImageView) findViewById(R.id.btn_done);

		fl = (FrameLayout) findViewById(R.id.fl);
		// Shows whatever bitmap Randy_Rankin_Util.bmp holds when the editor is created.
		selected_photo.setImageBitmap(Randy_Rankin_Util.bmp);

		// #############Back Button
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// #######Done Button
		btn_done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Set s first: SaveImage builds its folder path from it.
				s = getResources().getString(R.string.Save_folder);

				// Captures the whole frame, the photo plus the overlays currently drawn, as one
				// bitmap.
				bmp11 = convertBitmap(fl);
				if (!SaveImage(bmp11)) {
					Toast.makeText(getApplicationContext(),
							"Error! Image not saved", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(Randy_Rankin_photo_editor.this,
						Randy_Rankin_save_img.class);
				startActivity(intent);
				Toast.makeText(getApplicationContext(),
						"Image Saved successfully To SD-Card/" + s,
						Toast.LENGTH_SHORT).show();
				// The editor is finished before the ad is checked, so back from the save screen
				// doesn't return here.
				finish();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		

		try {
			// list returns bare file names; the folder prefix is added back when a file is opened
			// in the *_image_fill methods.
			suit_img = getAssets().list("suit");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		suit_image = new ArrayList<String>(Arrays.asList(suit_img));

		try {
			hair_img = getAssets().list("hair");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mustk_img = getAssets().list("mustaki");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			glass_img = getAssets().list("glass");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		hair_image = new ArrayList<String>(Arrays.asList(hair_img));
		mustk_image = new ArrayList<String>(Arrays.asList(mustk_img));
		glass_image = new ArrayList<String>(Arrays.asList(glass_img));

		recyclerView.setHasFixedSize(true);
		// Thumbnails scroll sideways; setHasFixedSize tells RecyclerView that adapter changes
		// don't alter its own size.
		mLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(mLayoutManager);

		btn_suit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new adapter is built on every tap from the same array.
				suit_adapter = new Randy_Rankin_suit_Adapter(
						Randy_Rankin_photo_editor.this, suit_img);
				recyclerView.setAdapter(suit_adapter);

				// A disabled view doesn't pass touches to its OnTouchListener, so only the suit
				// layer reacts while suit is chosen; the other three buttons follow the same
				// pattern for their own layer.
				img_hair.setEnabled(false);
				img_mustk.setEnabled(false);
				img_glass.setEnabled(false);
				img_suit.setEnabled(true);

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		btn_hair.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hair_adapter = new Randy_Rankin_hair_Adapter(
						Randy_Rankin_photo_editor.this, hair_img);
				recyclerView.setAdapter(hair_adapter);

				img_hair.setEnabled(true);
				img_mustk.setEnabled(false);
				img_glass.setEnabled(false);
				img_suit.setEnabled(false);

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		btn_mustk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mustk_adapter = new Randy_Rankin_mustk_Adapter(
						Randy_Rankin_photo_editor.this, mustk_img);
				recyclerView.setAdapter(mustk_adapter);

				img_hair.setEnabled(false);
				img_mustk.setEnabled(true);
				img_glass.setEnabled(false);
				img_suit.setEnabled(false);

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		btn_glass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				glass_adapter = new Randy_Rankin_glass_Adapter(
						Randy_Rankin_photo_editor.this, glass_img);
				recyclerView.setAdapter(glass_adapter);

				img_hair.setEnabled(false);
				img_mustk.setEnabled(false);
				img_glass.setEnabled(true);
				img_suit.setEnabled(false);

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

	}

	// final image convert into bitmap
	public Bitmap convertBitmap(FrameLayout frameLayout) {

		// The drawing cache holds what the frame currently renders; createBitmap on it returns an
		// immutable bitmap, kept in the static bit and returned.
		frameLayout.setDrawingCacheEnabled(true);
		frameLayout.buildDrawingCache();
		bit = frameLayout.getDrawingCache();
		bit = Bitmap.createBitmap(frameLayout.getDrawingCache(true));

		return bit;
	}

	// save final image to SD card; false when no complete JPEG was written
	public static boolean SaveImage(Bitmap finalBitmap) {

		// The folder name comes from the static s, so an unset s gives "<external storage>/null".
		File myDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + s);
		// The result of mkdirs isn't checked; if the folder can't be made, opening the stream
		// throws and the method returns false.
		myDir.mkdirs();
		// A millisecond timestamp keeps names distinct between saves; an existing file of the same
		// name is deleted first.
		String fname = "Image-" + System.currentTimeMillis() + ".jpg";
		file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 90 of 100; compress returns false when encoding fails, and that becomes the
			// method's result.
			boolean saved = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// display suit when click on image in recycler view
	public void suit_image_fill(int position) {

		InputStream is = null;
		try {
			is = getAssets().open("suit/" + suit_img[position]);
			suit_btimap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_suit.setImageBitmap(suit_btimap);

	}

	// display hair when click on image in recycler view
	public void hair_image_fill(int position) {

		InputStream is = null;
		try {
			is = getAssets().open("hair/" + hair_img[position]);
			hair_btimap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_hair.setImageBitmap(hair_btimap);

	}

	// display mustaki when click on image in recycler view
	public void mustk_image_fill(int position) {

		InputStream is = null;
		try {
			is = getAssets().open("mustaki/" + mustk_img[position]);
			mustk_btimap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_mustk.setImageBitmap(mustk_btimap);

	}

	// display glass when click on image in recycler view
	public void glass_image_fill(int position) {

		InputStream is = null;
		try {
			is = getAssets().open("glass/" + glass_img[position]);
			glass_btimap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img_glass.setImageBitmap(glass_btimap);

	}

	// scale the cropped image to fit the frame, keeping its aspect ratio
	public Bitmap bitmapResize() {
		// Fits Randy_Rankin_crop_image.bmp1 inside fl with its aspect ratio kept: the longer side
		// takes the frame's matching dimension, then both shrink if the other side overflows. fl
		// must already be laid out, or its size reads as 0.
		int layoutwidth = fl.getWidth();
		int layoutheight = fl.getHeight();
		int imagewidth, imageheight;
		imagewidth = Randy_Rankin_crop_image.bmp1.getWidth();
		imageheight = Randy_Rankin_crop_image.bmp1.getHeight();

		// Example: frame 1080x1440, image 2000x1000 gives width 1080 and height 1080*1000/2000 =
		// 540, which fits. A 1000x3000 image takes the else branch: height 1440, width
		// 1440*1000/3000 = 480.
		if (imagewidth >= imageheight) {
			imagewidth = layoutwidth;
			imageheight = imagewidth * imageheight
					/ Randy_Rankin_crop_image.bmp1.getWidth();

			// Example: frame 1080x900, image 2000x1900: height becomes 1080*1900/2000 = 1026 >
			// 900, so width = 1080*900/1026 = 947 (integer division) and height = 900.
			if (imageheight > layoutheight) {
				imagewidth = imagewidth * layoutheight / imageheight;
				imageheight = layoutheight;
			}
		} else {
			imageheight = layoutheight;
			imagewidth = imageheight * imagewidth
					/ Randy_Rankin_crop_image.bmp1.getHeight();

			if (imagewidth > layoutwidth) {
				imageheight = imageheight * layoutwidth / imagewidth;
				imagewidth = layoutwidth;
			}
		}
		Bitmap bitmap1 = Bitmap.createScaledBitmap(
				Randy_Rankin_crop_image.bmp1, imagewidth, imageheight, true);
		return bitmap1;
	}

	/**
	 * Decodes the full-size image behind uri through the content resolver; read errors propagate
	 * to the caller.
	 */
	public Bitmap useImage(Uri uri) throws FileNotFoundException, IOException {
		Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
				uri);
		return bitmap;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the ad, if loaded, is shown after
		// that.
		super.onBackPressed();
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}

	public Uri bitmapToUriConverter(Bitmap mBitmap) {
		Uri uri = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = calculateInSampleSize(options, 100, 100);
			options.inJustDecodeBounds = false;

			// The output is 200x200 whatever the source's aspect ratio.
			Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, 200, 200,
					true);
			// create a path for the new Bitmap in the files directory
			File file = new File(getFilesDir(), "Image" + new Random().nextInt()
					+ ".jpeg");

			// Save bitmap to the files directory
			FileOutputStream out = openFileOutput(file.getName(),
					Context.MODE_WORLD_READABLE);

			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// return the Uri of the saved Bitmap
			String realPath = file.getAbsolutePath();
			File f = new File(realPath);
			uri = Uri.fromFile(f);
		} catch (Exception e) {
			Log.e("Your Error Message", e.getMessage());
		}
		// Stays null when any step above threw.
		return uri;
	}

	/**
	 * Returns the largest power of two that keeps both halved dimensions above the request. For
	 * 1000 wide, 800 high and 100x100: halves 500 and 400; 1 becomes 2, then 4, then 400/4 = 100
	 * is not > 100, so 4. Images no larger than the request give 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
