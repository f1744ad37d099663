package android.support.v4.app;

/**
 * The legacy support-library fragment that Glide 3 names in an overload of Glide.with; the app's
 * fragments are androidx fragments.
 */
public class Fragment {
}
