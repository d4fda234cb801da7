// Stand-in for the support library's ActionBarActivity, which no registry reachable here serves:
// a plain Activity, whose window already gives the action bar and the options menu.
package android.support.v7.app;

import android.app.Activity;

/**
 * There is no getSupportActionBar here, unlike the support library's class.
 */
public class ActionBarActivity extends Activity {
}
