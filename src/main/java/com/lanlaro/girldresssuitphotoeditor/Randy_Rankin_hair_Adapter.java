/*
 * Ties the "hair" asset folder to the editor's strip; a tapped thumbnail's position goes to
 * hair_image_fill.
 */
package com.lanlaro.girldresssuitphotoeditor;

/** The editor's strip of hair overlays. */
public class Randy_Rankin_hair_Adapter extends Randy_Rankin_Asset_Adapter {

	public Randy_Rankin_hair_Adapter(Randy_Rankin_photo_editor editor, String[] names) {
		super(editor, "hair", names);
	}

	@Override
	void fill(int position) {
		editor.hair_image_fill(position);
	}
}
