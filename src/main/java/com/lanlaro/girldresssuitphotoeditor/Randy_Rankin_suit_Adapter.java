/*
 * Ties the "suit" asset folder to the editor's strip; a tapped thumbnail's position goes to
 * suit_image_fill.
 */
package com.lanlaro.girldresssuitphotoeditor;

/** The editor's strip of suit overlays. */
public class Randy_Rankin_suit_Adapter extends Randy_Rankin_Asset_Adapter {

	public Randy_Rankin_suit_Adapter(Randy_Rankin_photo_editor editor, String[] names) {
		super(editor, "suit", names);
	}

	@Override
	void fill(int position) {
		editor.suit_image_fill(position);
	}
}
