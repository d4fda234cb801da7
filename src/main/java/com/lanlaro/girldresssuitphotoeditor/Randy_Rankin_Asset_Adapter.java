package com.lanlaro.girldresssuitphotoeditor;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The editor's strip for one overlay category: a thumbnail per file of the category's asset
 * folder, and a tap puts that file in the category's overlay.
 */
public abstract class Randy_Rankin_Asset_Adapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final Randy_Rankin_photo_editor editor;
	final String folder;
	final String[] names;

	Randy_Rankin_Asset_Adapter(Randy_Rankin_photo_editor editor, String folder,
			String[] names) {
		this.editor = editor;
		this.folder = folder;
		this.names = names;
	}

	// Fills the category's overlay with the file at position.
	abstract void fill(int position);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		ImageView thumb = new ImageView(editor);
		// Thumbnails are square and as tall as the strip. The strip needs a fixed height in its
		// layout, since MATCH_PARENT or WRAP_CONTENT would give -1 or -2 here.
		int size = parent.getLayoutParams().height;
		thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		return new RecyclerView.ViewHolder(thumb) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		ImageView thumb = (ImageView) holder.itemView;
		try {
			// Names are file names within folder, so the path is folder/name.
			InputStream is = editor.getAssets().open(folder + "/" + names[position]);
			thumb.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			// An unreadable asset only leaves this thumbnail without its image; the tap is still
			// set.
			e.printStackTrace();
		}
		thumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// position is the one bound here, so a tap fills the file this cell shows.
				fill(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return names.length;
	}
}
