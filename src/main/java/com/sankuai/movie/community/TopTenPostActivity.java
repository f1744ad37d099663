/*
 * Hosts the top-ten post list screen: on creation it inflates an empty container layout, titles
 * the action bar and places a TopTenPostFragment in that container. All loading and rendering of
 * posts happen in the fragment.
 */
package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

public class TopTenPostActivity extends BaseActivity {
    /**
     * Hook that PatchProxy consults at the start of each method below; when PatchProxy reports
     * support, the call is forwarded through accessDispatch instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "75eb7fea9d4ce599c01d8e0870fe197b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "75eb7fea9d4ce599c01d8e0870fe197b", new Class[0], Void.TYPE);
        }
    }

    public TopTenPostActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "463d7a27cc7486c7479e882d29551bc4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "463d7a27cc7486c7479e882d29551bc4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "74d6bdd18fa48f30143b47acfd936779", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "74d6bdd18fa48f30143b47acfd936779", new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips the normal setup, so super.onCreate and the fragment
            // transaction run only when no dispatch took over.
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        getSupportActionBar().setTitle(R.string.top_ten_post);
        // Replace leaves a single fragment in content_layout even when recreation restored one.
        // commitAllowingStateLoss lets the commit go through after state was saved instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new TopTenPostFragment()).commitAllowingStateLoss();
    }
}
