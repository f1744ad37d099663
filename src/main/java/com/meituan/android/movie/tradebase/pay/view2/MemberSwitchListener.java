/*
 * Forwards each checked change of the member switch to MovieMemberCardView.dispatchSwitchChanged,
 * which pushes the new state into that view's checkedSubject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.widget.CompoundButton;

public final class MemberSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MovieMemberCardView owner;

    public MemberSwitchListener(MovieMemberCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        MovieMemberCardView.dispatchSwitchChanged(owner, view, checked);
    }
}
