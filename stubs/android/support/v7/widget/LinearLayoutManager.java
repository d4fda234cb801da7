// Stand-in for the support library's LinearLayoutManager: it only carries the orientation that
// the RecyclerView stand-in lays its items out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

	/**
	 * reverseLayout is ignored; the support library lays items out in reverse when it is true.
	 */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		this.orientation = orientation;
	}
}
