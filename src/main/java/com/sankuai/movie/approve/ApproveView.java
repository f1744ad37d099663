/*
 * Declares what callers need to drive an approve control: setting or stepping the shown count,
 * switching icon state, playing the add-one animation, and selection and click state.
 */
package com.sankuai.movie.approve;

import android.view.View;

public interface ApproveView {
    void addOne();

    boolean isApproveClickable();

    boolean isApproveSelected();

    void playAddOneAnimation();

    void removeOne();

    void setApproveClickListener(View.OnClickListener onClickListener);

    void setApproveClickable(boolean clickable);

    void setApproveNum(int count);

    void setApproveSelected(boolean selected);

    void updateApproveState(boolean animate, boolean isPraise);
}
