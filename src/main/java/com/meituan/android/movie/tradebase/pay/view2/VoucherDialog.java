/*
 * Collects a voucher code and a coupon type and publishes them as a BindCouponModel through
 * fetchStatus. onCreate wires the code field and the close, confirm and type controls to small
 * listener classes, which call the private handlers through the static forward methods, and then
 * picks the initial type in initCouponData. Tapping the type row opens a CouponTypeDialog over the
 * same BindCouponTypeBean. Its choice comes back through CouponTypeSelectForwarder to
 * onCouponSelected, which either updates the shown type or, on null, closes this dialog. Confirm
 * emits on submitSubject and leaves the dialog open; subscribers of fetchStatus decide what
 * happens next.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.StatusSource;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class VoucherDialog extends Dialog implements StatusSource<MoviePaySeatPriceParams2.BindCouponModel> {
    /**
     * Most methods check this first: when PatchProxy.isSupport reports a replacement for the
     * method's id, the arguments go to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * May be replaced in initCouponData by a one-entry default. The same object is then handed to
     * CouponTypeDialog, which writes isSelected flags into it.
     */
    public BindCouponTypeBean couponInfo;
    public TextView couponTypeText;
    public EditText codeInput;
    /**
     * The type sent with the code on confirm. It stays null when no bean has type 1 and the user
     * has not picked one, and confirm then returns without emitting.
     */
    public BindCouponTypeBean.CouponTypeBean selectedCoupon;
    /**
     * Created in the constructor, so fetchStatus can be subscribed before the dialog is shown. As
     * a PublishSubject, it delivers each emission only to the subscribers present at that moment.
     */
    public PublishSubject<MoviePaySeatPriceParams2.BindCouponModel> submitSubject;

    /**
     * The constructor only stores its inputs and creates the subject. The views are bound later,
     * in onCreate.
     */
    public VoucherDialog(Context context, BindCouponTypeBean bindCouponTypeBean) {
        super(context);
        Object[] objArr = {context, bindCouponTypeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2457887)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2457887);
            return;
        }
        this.submitSubject = PublishSubject.create();
        this.context = context;
        this.couponInfo = bindCouponTypeBean;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5819069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5819069);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_verify_voucher);
        // codeInput and couponTypeText must be bound before initCouponData, which writes the
        // default type's name into couponTypeText, and before any confirm tap reads codeInput.
        this.codeInput = (EditText) findViewById(R.id.code_input);
        this.codeInput.setOnFocusChangeListener(new VoucherFocusChangeListener(this));
        this.couponTypeText = (TextView) findViewById(R.id.coupon_type_show_tv);
        findViewById(R.id.add_coupon_close_btn).setOnClickListener(new VoucherCloseClickListener(this));
        findViewById(R.id.confirm_btn).setOnClickListener(new VoucherConfirmClickListener(this));
        findViewById(R.id.coupon_type_layout).setOnClickListener(new VoucherCouponTypeClickListener(this));
        initCouponData();
        // A touch outside the window does not cancel this dialog.
        setCanceledOnTouchOutside(false);
        MovieStatistics.logView(this.context, "b_movie_xpudpbys_mv", this.context.getString(R.string.confirmOrder));
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        // The boolean is boxed as a byte, 1 or 0, for the patch dispatch arguments.
        Object[] objArr = {view, hasFocus ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13624243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13624243);
        } else if (hasFocus) {
            MovieStatistics.logEvent(this.context, "b_movie_5m7ptkg7_me", new HashMap<>(), this.context.getString(R.string.confirmOrder));
        }
    }

    /**
     * Closes without emitting anything on submitSubject.
     */
    private void onCloseClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9335183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9335183);
            return;
        }
        MovieStatistics.logClick(this.context, "b_movie_339n7576_mc", this.context.getString(R.string.confirmOrder));
        dismiss();
    }

    /**
     * Checks run in order. An empty code shows a snackbar prompt and emits nothing. A non-empty
     * code with no selected type returns silently. Otherwise the type is logged and the code is
     * emitted as typed, without trimming, together with the type. Example: code "ABC" with a
     * selected type of 1 emits BindCouponModel("ABC", 1). The dialog is not dismissed here.
     */
    private void onConfirmClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6624265)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6624265);
        } else if (TextUtils.isEmpty(this.codeInput.getText())) {
            showToast(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_please_input_voucher_code));
        } else {
            if (this.selectedCoupon == null) {
                return;
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", this.selectedCoupon.type);
            MovieStatistics.logClick(this.context, "b_movie_kce89du9_mc", hashMap, this.context.getString(R.string.confirmOrder));
            this.submitSubject.onNext(new MoviePaySeatPriceParams2.BindCouponModel(this.codeInput.getText().toString(), this.selectedCoupon.type));
        }
    }

    private void onCouponTypeClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14139997)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14139997);
            return;
        }
        MovieStatistics.logClick(this.context, "b_movie_r7fi5lye_mc", this.context.getString(R.string.confirmOrder));
        showCouponTypeDialog();
    }

    /**
     * Picks the initial type. Every bean of type 1 is flagged selected, and the last one becomes
     * selectedCoupon and sets the shown name. Beans of other types keep whatever isSelected value
     * they arrived with.
     */
    private void initCouponData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4359312)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4359312);
            return;
        }
        // Without any coupon types, fall back to a single default type 1
        if (this.couponInfo == null || ListUtils.isListEmpty(this.couponInfo.couponTypes)) {
            // couponInfo is replaced in place, so the CouponTypeDialog opened later also sees this
            // one-entry list.
            this.couponInfo = new BindCouponTypeBean();
            List<BindCouponTypeBean.CouponTypeBean> arrayList = new ArrayList<>();
            BindCouponTypeBean.CouponTypeBean couponTypeBean = new BindCouponTypeBean.CouponTypeBean();
            couponTypeBean.type = 1;
            couponTypeBean.isSelected = true;
            couponTypeBean.name = "星光优惠券";
            arrayList.add(couponTypeBean);
            this.couponInfo.couponTypes = arrayList;
        }
        for (BindCouponTypeBean.CouponTypeBean couponTypeBean2 : this.couponInfo.couponTypes) {
            if (couponTypeBean2.type == 1) {
                couponTypeBean2.isSelected = true;
                this.couponTypeText.setText(couponTypeBean2.name);
                this.selectedCoupon = couponTypeBean2;
            }
        }
    }

    private void showCouponTypeDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8098462)) {
            // Passes the same couponInfo object. Flags set by row taps there therefore persist,
            // and the next opening highlights the last choice.
            CouponTypeDialog couponTypeDialog = new CouponTypeDialog(getContext(), this.couponInfo);
            // 1 is Window.FEATURE_NO_TITLE. It must be requested before show, because showing runs
            // CouponTypeDialog.onCreate, which sets the content.
            couponTypeDialog.requestWindowFeature(1);
            couponTypeDialog.getWindow().setBackgroundDrawableResource(R.color.movie_transparent);
            couponTypeDialog.setOnCouponSelectedListener(new CouponTypeSelectForwarder(this));
            couponTypeDialog.show();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8098462);
    }

    /**
     * A null choice closes this dialog as well. It comes from the type dialog's close button, or
     * from its back button when nothing is highlighted. Otherwise the new type is stored and its
     * name is shown.
     */
    private void onCouponSelected(BindCouponTypeBean.CouponTypeBean couponTypeBean) {
        Object[] objArr = {couponTypeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11711102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11711102);
        } else if (couponTypeBean == null) {
            dismiss();
        } else {
            this.selectedCoupon = couponTypeBean;
            this.couponTypeText.setText(couponTypeBean.name);
        }
    }

    /**
     * Shows the message as a snackbar anchored on content_view. Nothing is shown when the message
     * is null or empty or when that view cannot be found.
     */
    public final void showToast(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5736892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5736892);
            return;
        }
        View findViewById = findViewById(R.id.content_view);
        if (!TextUtils.isEmpty(str) && findViewById != null) {
            MovieSnackbarUtils.showViewSnackbar(findViewById, str);
        }
    }

    @Override // com.meituan.android.movie.tradebase.pay.source.StatusSource
    public final Observable<MoviePaySeatPriceParams2.BindCouponModel> fetchStatus() {
        return this.submitSubject;
    }

    /**
     * These static forwards let the separate listener classes and CouponTypeSelectForwarder reach
     * the private handlers.
     */
    public static void forwardClose(VoucherDialog voucherDialog, View view) {
        voucherDialog.onCloseClicked(view);
    }

    public static void forwardFocusChange(VoucherDialog voucherDialog, View view, boolean hasFocus) {
        voucherDialog.onCodeFocusChanged(view, hasFocus);
    }

    public static void forwardCouponSelected(VoucherDialog voucherDialog, BindCouponTypeBean.CouponTypeBean couponTypeBean) {
        voucherDialog.onCouponSelected(couponTypeBean);
    }

    public static void forwardConfirm(VoucherDialog voucherDialog, View view) {
        voucherDialog.onConfirmClicked(view);
    }

    public static void forwardCouponTypeClick(VoucherDialog voucherDialog, View view) {
        voucherDialog.onCouponTypeClicked(view);
    }
}
