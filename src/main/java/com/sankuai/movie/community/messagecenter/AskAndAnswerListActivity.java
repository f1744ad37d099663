/*
 * Builds a screen from the message_center_activity layout with a fixed title, places an invitation
 * fragment in its content area, and returns a constant from getCid.
 */
package com.sankuai.movie.community.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.messagecenter.fragment.MessageInvitationFragment;

/**
 * Hosts a MessageInvitationFragment in content_layout. The fragment is created anew on every onCreate.
 */
public class AskAndAnswerListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate from this activity's context.
     */
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14fd6bac7726f509831f56509e1faec5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14fd6bac7726f509831f56509e1faec5");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.message_center_activity);
        this.inflater = LayoutInflater.from(this);
        setTitle("问答邀请");
        MessageInvitationFragment askAndAnswerFragment = new MessageInvitationFragment();
        // replace removes any fragment already in content_layout, so a recreated activity shows
        // only the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, askAndAnswerFragment).commit();
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffd9a070426a91a285b4162c9a84c0ab", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffd9a070426a91a285b4162c9a84c0ab") : "c_ynycf90";
    }
}
