/*
 * Shows the share screen for a topic comment. loadFragment builds the share fragment from the
 * Intent's extras with type code 1 and places it in mc_container under the tag
 * TOPIC_COMMENT_SHARE. Each method first defers to a registered PatchProxy patch before running
 * its own body.
 */
package com.drarevel.android.presentation.mc;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMyShareTopicCommentActivity extends MYShareShortCommentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fragmentTag;

    public MovieMyShareTopicCommentActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcdd86c4ca365db7e1dab35b2acae746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcdd86c4ca365db7e1dab35b2acae746");
            return;
        }
        this.fragmentTag = "TOPIC_COMMENT_SHARE";
    }

    /**
     * The extras are copied into a new Bundle for the factory. If the Intent has none, no fragment
     * is added. The replace swaps out any fragment already in mc_container.
     */
    @Override
    public final void loadFragment(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e76faff396b66bf17c11205fee3bdc53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e76faff396b66bf17c11205fee3bdc53");
        } else if (intent.getExtras() != null) {
            this.shareFragment = ShareFragmentFactory.create(new Bundle(intent.getExtras()), 1);
            getSupportFragmentManager().beginTransaction().replace(R.id.mc_container, this.shareFragment, "TOPIC_COMMENT_SHARE").commitAllowingStateLoss();
        }
    }
}
