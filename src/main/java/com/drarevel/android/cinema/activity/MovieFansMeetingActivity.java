/*
 * Opens a star-meeting screen: after base creation it builds a StarMeetingPresenter, hands it the
 * saved state and registers it with the activity as a component.
 */
package com.drarevel.android.cinema.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.starmeeting.StarMeetingPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieFansMeetingActivity extends MovieTradeBaseActivity implements MovieBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cd7c6923da385823bc56355f28d6230e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cd7c6923da385823bc56355f28d6230e");
            return;
        }
        super.onCreate(bundle);
        StarMeetingPresenter fansMeetingPresenter = new StarMeetingPresenter(this);
        // Here the presenter gets the bundle before addComponent, the opposite order from the
        // cinema list's setupContent.
        fansMeetingPresenter.onCreate(bundle);
        addComponent(fansMeetingPresenter);
    }
}
