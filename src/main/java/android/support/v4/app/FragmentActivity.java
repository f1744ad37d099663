package android.support.v4.app;

import android.app.Activity;

/**
 * The legacy support-library activity that Glide 3 names in an overload of Glide.with; the app's
 * screens are androidx activities.
 */
public class FragmentActivity extends Activity {
}
