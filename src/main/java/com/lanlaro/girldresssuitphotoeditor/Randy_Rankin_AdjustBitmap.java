package com.lanlaro.girldresssuitphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked or shot photo small enough for the screen and turns it upright by its EXIF
 * orientation.
 */
public class Randy_Rankin_AdjustBitmap {

	// Reads the image behind uri no larger than maxSize on its longer side, turned upright.
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri,
			int maxSize) throws IOException {
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream is = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(is, null, options);
		is.close();
		// A stream that does not decode as an image leaves outWidth at or below zero.
		if (options.outWidth <= 0) {
			throw new IOException("Not an image: " + uri);
		}
		options.inSampleSize = Randy_Rankin_photo_editor.calculateInSampleSize(
				options, maxSize, maxSize);
		// The first stream has been read through, so the pixels come from a fresh one.
		options.inJustDecodeBounds = false;
		is = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		is.close();

		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// The power-of-two sample size can leave the image over maxSize, so this scales the rest.
		// E.g. 1000 x 800 with maxSize 800 becomes 800 x 640.
		if (longer > maxSize) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize
					/ longer, bitmap.getHeight() * maxSize / longer, true);
		}
		is = context.getContentResolver().openInputStream(uri);
		// This reads a third stream. An untagged image counts as ORIENTATION_NORMAL and comes back
		// unturned.
		int orientation = new ExifInterface(is).getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		is.close();
		// Turning after scaling works on the smaller bitmap. A quarter turn swaps the sides, so
		// the longer side stays within maxSize.
		return rotate(bitmap, orientation);
	}

	// Decodes the file with the power-of-two sample size that still covers the requested size.
	public static Bitmap decodeFile(File f, int reqHeight, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), options);
		// The parameters arrive height first but are passed on width first.
		options.inSampleSize = Randy_Rankin_photo_editor.calculateInSampleSize(
				options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	}

	// Turns the bitmap upright by the file's EXIF orientation; untagged files leave it as it is.
	public static Bitmap adjustImageOrientation(File f, Bitmap bitmap) {
		try {
			int orientation = new ExifInterface(f.getAbsolutePath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			return rotate(bitmap, orientation);
		} catch (IOException e) {
			// An unreadable file keeps the bitmap as decoded instead of failing the caller.
			e.printStackTrace();
			return bitmap;
		}
	}

	/**
	 * Only the three pure turns are handled. Normal, unknown and mirrored orientations return the
	 * same bitmap, not a copy.
	 */
	private static Bitmap rotate(Bitmap bitmap, int orientation) {
		int degrees;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// For 90 and 270 the sides swap: 300 x 200 comes out 200 x 300.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
