/*
 * Builds a screen from the message_center_activity layout with a fixed title, places a
 * like-and-comment list fragment in its content area, and returns a constant from getCid.
 */
package com.sankuai.movie.community.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.messagecenter.fragment.LikeAndCommentListFragment;

/**
 * Hosts a LikeAndCommentListFragment in content_layout and keeps a reference to it in the fragment
 * field.
 */
public class LikeAndCommentListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate runs. Each onCreate replaces it with a new instance, which is also the
     * one committed to content_layout.
     */
    public LikeAndCommentListFragment fragment;
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12f065ad06cdcbe6ff63e9cf1c63befa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12f065ad06cdcbe6ff63e9cf1c63befa");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.message_center_activity);
        this.inflater = LayoutInflater.from(this);
        setTitle("赞和评论");
        this.fragment = new LikeAndCommentListFragment();
        // replace removes any fragment already in the container, so after recreation only the new
        // instance remains.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.fragment).commit();
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99eb6ea503a5460b5aada332a2aa3d45", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99eb6ea503a5460b5aada332a2aa3d45") : "c_ynycf90";
    }
}
