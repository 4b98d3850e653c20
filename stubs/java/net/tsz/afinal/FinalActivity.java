// Stand-in for afinal's FinalActivity: the app's activities need only a plain Activity.
package net.tsz.afinal;

import android.app.Activity;

public abstract class FinalActivity extends Activity {
}
