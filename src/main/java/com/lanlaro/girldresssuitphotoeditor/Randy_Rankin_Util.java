package com.lanlaro.girldresssuitphotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The photo handed from screen to screen: the gallery uri (null for a camera shot) from the main
 * screen to the crop screen, and the cropped bitmap from the crop screen to the editor.
 */
public class Randy_Rankin_Util {

	/**
	 * These are static, so each value is shared by all screens and lost with the process.
	 */
	public static Uri selectedImageUri;
	public static boolean check;
	public static Bitmap bmp;
}
