/*
 * Ties the "glass" asset folder to the editor's strip; a tapped thumbnail's position goes to
 * glass_image_fill.
 */
package com.lanlaro.girldresssuitphotoeditor;

/** The editor's strip of glass overlays. */
public class Randy_Rankin_glass_Adapter extends Randy_Rankin_Asset_Adapter {

	public Randy_Rankin_glass_Adapter(Randy_Rankin_photo_editor editor, String[] names) {
		super(editor, "glass", names);
	}

	@Override
	void fill(int position) {
		editor.glass_image_fill(position);
	}
}
