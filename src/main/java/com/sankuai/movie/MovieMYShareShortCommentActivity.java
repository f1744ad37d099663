/*
 * Extends the shared short-comment share screen so that each completed share is reported. After
 * the parent's handleIntent runs, a listener is attached to shareFragment. When a share fires,
 * that listener reads the ownership flag and the movie, owner and comment ids back from the
 * fragment, then passes them with the share string to ShareEventReporter. The four static getters
 * all return the same shareFragment field, and the anonymous listener reaches the fragment through
 * them.
 */
package com.sankuai.movie;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.mc.MYShareShortCommentActivity;
import com.drarevel.android.presentation.mc.MYShareShortCommentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.report.ShareEventReporter;

import java.util.HashMap;

public class MovieMYShareShortCommentActivity extends MYShareShortCommentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the field as it stands at call time, so the listener sees whatever fragment the
     * activity holds when the share happens, not the one present when the listener was set.
     */
    public static Fragment getFragmentForOwnFlag(MovieMYShareShortCommentActivity movieMYShareShortCommentActivity) {
        return movieMYShareShortCommentActivity.shareFragment;
    }

    public static Fragment getFragmentForMovieId(MovieMYShareShortCommentActivity movieMYShareShortCommentActivity) {
        return movieMYShareShortCommentActivity.shareFragment;
    }

    public static Fragment getFragmentForOwnerUserId(MovieMYShareShortCommentActivity movieMYShareShortCommentActivity) {
        return movieMYShareShortCommentActivity.shareFragment;
    }

    public static Fragment getFragmentForCommentId(MovieMYShareShortCommentActivity movieMYShareShortCommentActivity) {
        return movieMYShareShortCommentActivity.shareFragment;
    }

    @Override
    public final void handleIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9724c21b764fe9be93553a591c23882b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9724c21b764fe9be93553a591c23882b");
            return;
        }
        // shareFragment is read only after the parent call, so a fragment the parent sets up there
        // is the one that gets the listener.
        super.handleIntent(intent);
        Fragment fragment = this.shareFragment;
        // With no fragment, or a fragment of another type, no listener is set and shares are not
        // reported from here.
        if (fragment != null && (fragment instanceof MYShareShortCommentFragment)) {
            // Reports each share with the movie, comment and, for others' comments, the owner id
            ((MYShareShortCommentFragment) fragment).setShareListener(new MYShareShortCommentFragment.ShareListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onShared(int i, String str) {
                    // The int argument is never read; the string is passed unchanged as the first
                    // argument to report.
                    Object[] objArr2 = {Integer.valueOf(i), str};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a4a7c6ecb06c09eafa280a0aa72a47a8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a4a7c6ecb06c09eafa280a0aa72a47a8");
                        return;
                    }
                    // These casts assume shareFragment still holds a MYShareShortCommentFragment
                    // when the share fires.
                    boolean z = ((MYShareShortCommentFragment) MovieMYShareShortCommentActivity.getFragmentForOwnFlag(MovieMYShareShortCommentActivity.this)).isSelfComment;
                    long j = ((MYShareShortCommentFragment) MovieMYShareShortCommentActivity.getFragmentForMovieId(MovieMYShareShortCommentActivity.this)).movieId;
                    long j2 = ((MYShareShortCommentFragment) MovieMYShareShortCommentActivity.getFragmentForOwnerUserId(MovieMYShareShortCommentActivity.this)).userId;
                    long j3 = ((MYShareShortCommentFragment) MovieMYShareShortCommentActivity.getFragmentForCommentId(MovieMYShareShortCommentActivity.this)).commentId;
                    // The type starts as TYPE_OWN and switches to TYPE_OTHERS when isSelfComment
                    // is false. For example, isSelfComment false with userId 7 yields a map of
                    // movieId, commentId and ownerUserId 7, reported as TYPE_OTHERS.
                    int i2 = ShareEventReporter.TYPE_OWN;
                    HashMap hashMap = new HashMap();
                    hashMap.put("movieId", Long.valueOf(j));
                    hashMap.put("commentId", Long.valueOf(j3));
                    if (!z) {
                        i2 = ShareEventReporter.TYPE_OTHERS;
                        hashMap.put("ownerUserId", Long.valueOf(j2));
                    }
                    // A new reporter bound to this activity is built for every share.
                    new ShareEventReporter(MovieMYShareShortCommentActivity.this).report(str, i2, hashMap);
                }
            });
        }
    }
}
