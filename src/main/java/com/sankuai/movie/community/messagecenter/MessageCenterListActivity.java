/*
 * Builds a screen from the message_center_activity layout with a fixed title and a message list
 * fragment in its content area. It refreshes that fragment whenever the activity restarts and
 * returns a constant from getPageName. The fragment created in onCreate is kept in a field, so
 * onRestart can reach it.
 */
package com.sankuai.movie.community.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * Hosts a MessageCenterListFragment and reloads it each time the activity returns from the stopped
 * state.
 */
public class MessageCenterListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and used by onRestart, so it must be assigned before the activity can be
     * stopped and restarted.
     */
    public MessageCenterListFragment fragment;
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb715c627806e06d86f3ade5a5f74659", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb715c627806e06d86f3ade5a5f74659");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.message_center_activity);
        this.inflater = LayoutInflater.from(this);
        setTitle("消息中心");
        this.fragment = new MessageCenterListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.fragment).commit();
    }

    @Override
    public void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1aca8d00f46f7ccc7989bbd8842112e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1aca8d00f46f7ccc7989bbd8842112e1");
            return;
        }
        super.onRestart();
        // Relies on the fragment field having been set in onCreate. Calling this before onCreate
        // would dereference null.
        this.fragment.refresh();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e81a87ccca283d76c96b158296b83b1f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e81a87ccca283d76c96b158296b83b1f") : "c_ynycf90";
    }
}
