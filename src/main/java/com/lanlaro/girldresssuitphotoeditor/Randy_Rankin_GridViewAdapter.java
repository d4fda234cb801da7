/*
 * Gives a GridView one center-cropped ImageView per file path, in the order of the paths given.
 * The item is the path string and the id is the position. Every call to getView decodes the file
 * again through Randy_Rankin_AdjustBitmap.decodeFile, with THUMB_SIZE as the requested height and
 * width.
 */
package com.lanlaro.girldresssuitphotoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * The creations grid: one thumbnail per saved file, in the order of the paths given.
 */
public class Randy_Rankin_GridViewAdapter extends BaseAdapter {

	/**
	 * Serves both as the cell height in pixels and as the size asked of the decoder, so each
	 * decoded bitmap is about as large as its cell.
	 */
	private static final int THUMB_SIZE = 200;
	private final Context context;
	private final String[] filePaths;

	public Randy_Rankin_GridViewAdapter(Context context, String[] filePaths,
			String[] fileNames) {
		this.context = context;
		this.filePaths = filePaths;
	}

	@Override
	public int getCount() {
		return filePaths.length;
	}

	@Override
	public Object getItem(int position) {
		return filePaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already has its layout params and scale type, so only a new view
		// gets them.
		ImageView thumb = (ImageView) convertView;
		if (thumb == null) {
			thumb = new ImageView(context);
			thumb.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.MATCH_PARENT, THUMB_SIZE));
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		thumb.setImageBitmap(Randy_Rankin_AdjustBitmap.decodeFile(new File(
				filePaths[position]), THUMB_SIZE, THUMB_SIZE));
		return thumb;
	}
}
