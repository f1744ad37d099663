/*
 * Abstract base for payment-success dialogs without a picture. It passes both long arguments
 * unchanged to the PaySuccessBaseDialog constructor. It overrides initDialog to set the no-picture
 * layout and stretch the window, and subclasses supply the content view and data binding.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NoPictureBaseDialog extends PaySuccessBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoPictureBaseDialog(Context context, int type, MovieOrderDialogWrapper.MovieOrderDialogData dialogData, long duration, long target) {
        super(context, type, dialogData, duration, target);
        Object[] objArr = new Object[5];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(type);
        objArr[2] = dialogData;
        objArr[3] = Long.valueOf(duration);
        objArr[4] = Long.valueOf(target);
        // This check has no early return, but nothing follows it in the constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1368209)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1368209);
        }
    }

    @Override
    public final void initDialog() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14332505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14332505);
            return;
        }
        setContentView(R.layout.movie_pay_success_no_picture_base_dialog);
        // -1 is MATCH_PARENT, so the window spans the full width and height.
        getWindow().setLayout(-1, -1);
    }
}
