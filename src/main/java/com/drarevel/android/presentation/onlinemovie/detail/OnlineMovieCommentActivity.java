/*
 * Opens the full comment list for an online movie as a full-screen page. It does this by giving
 * the base activity the component and bundle names it should load. Both names are fixed strings
 * unless a patch supplies others.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 在线电影 - 全部评论.
 */
public final class OnlineMovieCommentActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public String getMainComponentName() {
        return (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "abc8043d95fbda5b8ad2b740f37fc66f", 4611686018427387904L)) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "abc8043d95fbda5b8ad2b740f37fc66f") : "may-online-video-comment-list";
    }

    @Override
    public String getBundleName() {
        return (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8bc931a97ef7b2343163b1143c41908f", 4611686018427387904L)) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8bc931a97ef7b2343163b1143c41908f") : "rn_movie_may-online-video-comment-list";
    }

    @Override
    public boolean isFullScreen() {
        // This is not routed through the patch dispatcher, so it always returns true.
        return true;
    }
}
