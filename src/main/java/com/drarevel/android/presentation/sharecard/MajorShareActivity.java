/*
 * Opens the major share card. The launch extras go unchanged as arguments to a
 * MajorShareCardFragment placed in sc_container. movie_id and comment_id from the same bundle are
 * kept in fields for getPageParams. Leaving with the back button reports RESULT_OK to the caller.
 */
package com.drarevel.android.presentation.sharecard;

import android.os.Bundle;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.topic.MajorShareCardFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a MajorShareCardFragment built from the launch intent's extras.
 */
public class MajorShareActivity extends MovieCompatActivity {

    /**
     * When PatchProxy.isSupport matches, each method forwards to accessDispatch and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both ids default to 0 and stay 0 when the intent is null or carries no extras.
     */
    public long movieId;
    public long commentId;
    public ShareCardFragment shareFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "bee53e1dc4e97afa548e70b659c906df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "bee53e1dc4e97afa548e70b659c906df");
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.drarevel_sc_empty);
        if (getIntent() == null) {
            return;
        } else {
            // Without extras no fragment is created, and the empty layout stays on screen.
            Bundle args = getIntent().getExtras();
            if (args != null) {
                movieId = args.getLong("movie_id", 0L);
                commentId = args.getLong("comment_id", 0L);
                shareFragment = new MajorShareCardFragment();
                shareFragment.setArguments(args);
                // The whole extras bundle is set as the fragment's arguments, so the fragment sees
                // every key, not only the two ids read above. A plain commit is enough here
                // because onCreate runs before any state is saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, shareFragment).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a37bf5742eff95bec58e69af6edd05e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a37bf5742eff95bec58e69af6edd05e4");
            return;
        }
        // setResult must come before super.onBackPressed, which finishes the activity. A result
        // set after finishing would not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2588835e3aa0e7167e58e6ec7031afb8", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2588835e3aa0e7167e58e6ec7031afb8");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        params.put("comment_id", commentId);
        return params;
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20ea01f8e047ad8263d8c92927226b72", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20ea01f8e047ad8263d8c92927226b72");
        }
        // Returns the runtime class name, so a subclass reports its own name.
        return MajorShareActivity.this.getClass().getName();
    }
}
