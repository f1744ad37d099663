/*
 * Opens a share screen for a topic list. launch starts this activity with a movie id extra, and
 * loadFragment builds the share fragment from the Intent's extras and places it in mc_container
 * under the tag TOPIC_LIST_SHARE. Each method first asks PatchProxy whether a patch is registered
 * on changeQuickRedirect; if so, the arguments go to PatchProxy.accessDispatch and the method's
 * own body is skipped.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYShareTopicListActivity extends MYShareShortCommentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fragmentTag;

    public MYShareTopicListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee408cfed627deecfe459380bf5bdb3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee408cfed627deecfe459380bf5bdb3f");
            return;
        }
        this.fragmentTag = "TOPIC_LIST_SHARE";
    }

    /**
     * The extras are copied into a new Bundle before they go to ShareFragmentFactory with type
     * code 2, where the topic comment screen passes 1. With no extras no fragment is created and
     * the container stays empty. commitAllowingStateLoss lets the replace go through even after
     * the activity's state has been saved.
     */
    @Override
    public final void loadFragment(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed861b2453558657f0d54cd27b724b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed861b2453558657f0d54cd27b724b0a");
        } else if (intent.getExtras() != null) {
            this.shareFragment = ShareFragmentFactory.create(new Bundle(intent.getExtras()), 2);
            getSupportFragmentManager().beginTransaction().replace(R.id.mc_container, this.shareFragment, "TOPIC_LIST_SHARE").commitAllowingStateLoss();
        }
    }

    public static void launch(long j, Context context) {
        Object[] objArr = {new Long(j), context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f0de1c246c73ed59b3550ecf9b129650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f0de1c246c73ed59b3550ecf9b129650");
            return;
        }
        // The id is stored as a long extra, so the receiver must read "movie_id" with a long
        // getter.
        Intent intent = new Intent(context, MYShareTopicListActivity.class);
        intent.putExtra("movie_id", j);
        context.startActivity(intent);
    }
}
