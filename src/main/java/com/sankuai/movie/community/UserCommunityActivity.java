/*
 * Hosts UserCommunityFragment for the user id passed in the "userId" extra. The screen is titled
 * as the viewer's own topics when that id equals the signed-in account's id, and as another user's
 * topics otherwise.
 */
package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import roboguice.inject.InjectExtra;

public class UserCommunityActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectExtra("userId")
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {savedInstanceState},
                this, changeQuickRedirect, false)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_container);
            // accountService comes from BaseActivity; this id comparison is the only thing that
            // picks the title string.
            if (this.accountService.getUserId() == this.userId) {
                getSupportActionBar().setTitle(getString(R.string.my_topic));
            } else {
                getSupportActionBar().setTitle(getString(R.string.other_topic));
            }
            // The same injected id goes to the fragment, so the title and the list always describe
            // one user.
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    UserCommunityFragment.newInstance(this.userId)).commitAllowingStateLoss();
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {savedInstanceState}, this,
                    changeQuickRedirect, false);
        }
    }
}
