/*
 * Hosts a topic share screen whose fragment is chosen by the integer sharePageType query parameter
 * of the launch URI. onCreate hides any action bar, sets an empty layout and passes the intent to
 * handleIntent. onNewIntent sends later intents down the same path, so a reused instance can swap
 * its fragment. The fragment kept in shareFragment is also read by getPageParams, which reports
 * its movie_id argument.
 */
package com.drarevel.android.presentation.mc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MYShareTopicActivity extends MovieCompatActivity {
    /**
     * When PatchProxy.isSupport matches a method against this hook, the method forwards its
     * arguments through accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Fragment shareFragment;
    public int sharePageType;
    public String fragmentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a031771e50522395fb62b12763752e96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a031771e50522395fb62b12763752e96");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.drarevel_mc_empty);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "8252c827dbf636399fd8d539beb4a431", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "8252c827dbf636399fd8d539beb4a431");
            return;
        }
        // The parameter is read before the null check. When the intent has no URI the method
        // returns right after, so no fragment is created.
        sharePageType = UriParamUtils.getIntParam(intent.getData(), 0, new String[]{"sharePageType"});
        if (intent.getData() == null) {
            return;
        }
        // Type 1 builds a comment share fragment and type 2 a list share fragment, each under its
        // own fragment tag. Any other value creates nothing and leaves shareFragment and
        // fragmentTag as they were.
        if (sharePageType == 1) {
            shareFragment = TopicFragmentFactory.create(intent.getData(), 1);
            fragmentTag = "TOPIC_COMMENT_SHARE";
        } else if (sharePageType == 2) {
            shareFragment = TopicFragmentFactory.create(intent.getData(), 2);
            fragmentTag = "TOPIC_LIST_SHARE";
        }

        if (shareFragment != null) {
            // Replacing rather than adding keeps at most one fragment in mc_container across
            // repeated intents. commitAllowingStateLoss avoids the IllegalStateException that
            // commit throws when this runs from onNewIntent after state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.mc_container, shareFragment, fragmentTag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "f98108aebc40f8becfbe1b4b1a2af548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "f98108aebc40f8becfbe1b4b1a2af548");
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final Map<String, Object> getPageParams() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b1856d39c945fb87f075159b5de327d", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b1856d39c945fb87f075159b5de327d");
        }
        Map<String, Object> params = new HashMap<>();
        // Any failure, such as no fragment yet or a fragment without arguments, falls through to
        // an id of 0. The fallback is stored as an Integer, while the normal value is a boxed
        // Long.
        try {
            params.put("id", shareFragment.getArguments().getLong("movie_id"));
        } catch (Exception e) {
            params.put("id", 0);
        }
        return params;
    }

    @Override
    public final String getPageName() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5cd9b05d1145f3a58ecb68407cf293c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5cd9b05d1145f3a58ecb68407cf293c");
        }
        // A fixed page identifier, unlike MajorShareActivity, which reports its runtime class
        // name.
        return "c_7ep91fbn";
    }
}
