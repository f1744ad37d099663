/*
 * Hosts a StarMeetingPresenter whose creation opens the star meeting list for a cinema and then
 * finishes this activity. The activity therefore shows nothing of its own; the presenter is built
 * with only this activity and no separate view. The class is final, so this creation order cannot
 * be changed by a subclass.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.starmeeting.StarMeetingPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieFansMeetingActivity extends MovieTradeBaseActivity implements MovieBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6732880)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6732880);
            return;
        }
        super.onCreate(bundle);
        // Unlike the other activities, onCreate runs before addComponent. It already launches the
        // list page and finishes this activity during creation.
        StarMeetingPresenter starMeetingPresenter = new StarMeetingPresenter(this);
        starMeetingPresenter.onCreate(bundle);
        addComponent(starMeetingPresenter);
    }
}
