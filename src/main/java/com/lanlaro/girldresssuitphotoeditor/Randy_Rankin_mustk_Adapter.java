/*
 * Ties the "mustaki" asset folder to the editor's strip; a tapped thumbnail's position goes to
 * mustk_image_fill.
 */
package com.lanlaro.girldresssuitphotoeditor;

/** The editor's strip of mustaki overlays. */
public class Randy_Rankin_mustk_Adapter extends Randy_Rankin_Asset_Adapter {

	public Randy_Rankin_mustk_Adapter(Randy_Rankin_photo_editor editor, String[] names) {
		super(editor, "mustaki", names);
	}

	@Override
	void fill(int position) {
		editor.mustk_image_fill(position);
	}
}
