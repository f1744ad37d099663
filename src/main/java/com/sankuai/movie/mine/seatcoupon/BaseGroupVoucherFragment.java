/*
 * Lets the user choose at most one group voucher for a deal, or verify a typed code, and returns
 * the chosen code and amount to the host activity. onCreate reads dealId, total and an optional
 * code from the arguments. loadData restarts a loader that fetches the voucher list, and each
 * delivery goes through refreshList, which rebuilds the adapter and preselects that code.
 * selectedVoucher is the shared state read by list clicks, getRemainingAmount, submitSelection and
 * the subclass tips. Each method first asks PatchProxy.isSupport about a redirect in
 * changeQuickRedirect; if one applies, the call goes to accessDispatch instead of the body.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.movie.model.datarequest.group.GroupVoucherListRequest;
import com.meituan.movie.model.datarequest.group.GroupVoucherVerifyRequest;
import com.meituan.movie.model.datarequest.group.bean.GroupVoucher;
import com.meituan.movie.model.datarequest.group.bean.GroupVoucherVerifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.mine.seatcoupon.adapter.GroupVoucherAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class BaseGroupVoucherFragment extends BaseCouponFragment<GroupVoucher> {
    
    /**
     * Redirect holder passed to every PatchProxy check in this class; each anonymous inner class
     * below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Order amount from the arguments; it is sent with both the list and verify requests and is
     * the upper bound in getRemainingAmount.
     */
    public double total;

    /**
     * Code to preselect once the list arrives; while it is empty, refreshList skips preselection.
     */
    public String voucherCode;

    public String dealId;

    /**
     * The single chosen voucher, or null; handleItemClick keeps it to at most one, and
     * submitSelection returns it.
     */
    public GroupVoucher selectedVoucher;

    /**
     * Replaced by a new instance on every refreshList call through setupAdapter.
     */
    public GroupVoucherAdapter voucherAdapter;

    public BaseGroupVoucherFragment() {
        // Starts with no selection and an empty code, so nothing is preselected until onCreate
        // reads the arguments.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34b31d3fe1c1990c1bd90f1822970711", 4611686018427387904L)) {
            this.selectedVoucher = null;
            this.voucherCode = "";
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34b31d3fe1c1990c1bd90f1822970711");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b50662ea2ce6415a2691924294feb779", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            // getArguments() must be non-null here, so the caller has to set arguments before the
            // fragment is created.
            this.dealId = getArguments().getString("dealId");
            // getDouble yields 0.0 when "total" is absent.
            this.total = getArguments().getDouble("total");
            // A missing "code" falls back to empty, which turns off preselection in refreshList.
            this.voucherCode = getArguments().getString("code", "");
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b50662ea2ce6415a2691924294feb779");
    }

    @Override
    public final void onSureClick(View v) {
        if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "33adbb349e50b230ff2de32f9a223646", 4611686018427387904L)) {
            // Typed codes go through checkInputCode first, so empty input never reaches the verify
            // request.
            checkInputCode();
        } else {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "33adbb349e50b230ff2de32f9a223646");
        }
    }

    /**
     * Runs the verify request on BaseAsyncTask. onStart shows a progress message, loadData
     * executes the request, onFinish hides the progress, and onSuccess passes the result to
     * onVerifyResult. The code parameter is final so the anonymous task can capture it.
     */
    private void verifyVoucher(final String code) {
        if (!PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "1859fee8d296d057841f847ade843aa2", 4611686018427387904L)) {
            new BaseAsyncTask() {
                
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStart() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "151de9f3b02e474d5966860f90b8be3d", 4611686018427387904L)) {
                        // The progress message is shown before the request starts, and onFinish
                        // hides it again.
                        super.onStart();
                        BaseGroupVoucherFragment.this.showProgress("\u6b63\u5728\u9a8c\u8bc1\u4ee3\u91d1\u5238...");
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "151de9f3b02e474d5966860f90b8be3d");
                }

                private GroupVoucherVerifyResult requestVerify() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "712b23e1109c7243db7b9bd8496d2c2e", 4611686018427387904L)) {
                        return (GroupVoucherVerifyResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "712b23e1109c7243db7b9bd8496d2c2e");
                    }
                    // dealId and total are read when the task runs, so they carry the values
                    // onCreate stored from the arguments.
                    return new GroupVoucherVerifyRequest(code, BaseGroupVoucherFragment.this.dealId, BaseGroupVoucherFragment.this.total).execute();
                }

                @Override
                public final Object loadData() throws Exception {
                    return requestVerify();
                }

                @Override
                public final void onFinish() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64d32266e1b4995a887fe1b7348de5b6", 4611686018427387904L)) {
                        super.onFinish();
                        BaseGroupVoucherFragment.this.hideProgress();
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64d32266e1b4995a887fe1b7348de5b6");
                }

                // When the result is isOk, the subclass's onVerifySuccess decides what to do with
                // the code. Otherwise the server's error message is shown in a dialog titled with
                // voucher_verifier_invalid.
                private void onVerifyResult(GroupVoucherVerifyResult voucherVerifyResult) {
                    if (!PatchProxy.isSupport(new Object[]{voucherVerifyResult}, this, changeQuickRedirect, false, "b24d9efa7bc75c97a9710fca186224c1", 4611686018427387904L)) {
                        super.onSuccess(voucherVerifyResult);
                        // The task can finish after the fragment has been detached; getActivity
                        // and getString need it attached, so the result is dropped then.
                        if (!BaseGroupVoucherFragment.this.isAdded()) {
                            return;
                        }
                        if (voucherVerifyResult.isOk()) {
                            ToastUtils.show(BaseGroupVoucherFragment.this.getActivity(), "验证成功");
                            BaseGroupVoucherFragment.this.onVerifySuccess(code, voucherVerifyResult);
                            return;
                        }
                        DialogUtils.showDialog(BaseGroupVoucherFragment.this.getActivity(), BaseGroupVoucherFragment.this.getString(R.string.voucher_verifier_invalid), voucherVerifyResult.getErrorMsg(), 0);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{voucherVerifyResult}, this, changeQuickRedirect, false, "b24d9efa7bc75c97a9710fca186224c1");
                }

                @Override
                public final void onSuccess(Object obj) {
                    // The task's generic result is cast back to the type returned by
                    // loadData.
                    onVerifyResult((GroupVoucherVerifyResult) obj);
                }
            }.execute(new Void[0]);
        } else {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "1859fee8d296d057841f847ade843aa2");
        }
    }

    private void checkInputCode() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70aa2ad7a33a3d3450dacc24bdf1d504", 4611686018427387904L)) {
            String code = this.editCoupon.getText().toString();
            // TextUtils.isEmpty also treats null as empty. Input made only of spaces still passes
            // and is sent as typed.
            if (!TextUtils.isEmpty(code)) {
                verifyVoucher(code);
            } else {
                ToastUtils.show(getActivity(), getString(R.string.group_voucher_code_empty));
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70aa2ad7a33a3d3450dacc24bdf1d504");
        }
    }

    @Override
    public final void loadData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c61b952b1cbf75a7401886a2833df08", 4611686018427387904L)) {
            loadVoucherList();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c61b952b1cbf75a7401886a2833df08");
        }
    }

    /**
     * Shows the loading state, then restarts loader id 8001 on the activity's loader manager.
     * Restarting drops any earlier loader with that id, so each call fetches the list anew, and
     * the callbacks arrive on the main thread.
     */
    private void loadVoucherList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e8c9fbc6719db8a0de9680adc0b52ac", 4611686018427387904L)) {
            showLoading();
            getActivity().getSupportLoaderManager().restartLoader(8001, null, new LoaderManager.LoaderCallbacks<List<GroupVoucher>>() {
                
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadFinished(Loader<List<GroupVoucher>> loader, List<GroupVoucher> list) {
                    deliverVouchers(loader, list);
                }

                @Override
                public final Loader<List<GroupVoucher>> onCreateLoader(int i, Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, false, "1acd3b286d7964c960b663710a3e5c95", 4611686018427387904L)) {
                        return (Loader<List<GroupVoucher>>) PatchProxy.accessDispatch(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, false, "1acd3b286d7964c960b663710a3e5c95");
                    }
                    // Builds the list request from the current dealId and total, with the network
                    // as the origin.
                    return new RequestLoader<>(BaseGroupVoucherFragment.this.getActivity(), new GroupVoucherListRequest(BaseGroupVoucherFragment.this.dealId, BaseGroupVoucherFragment.this.total), Request.Origin.NET, "");
                }

                @Override
                public final void onLoaderReset(Loader<List<GroupVoucher>> loader) {
                }

                // Stores the delivered list in coupons. A null or empty list shows the empty
                // state, any other list shows the coupons. refreshList then rebuilds the adapter
                // in both cases, so the adapter follows the last delivery.
                private void deliverVouchers(Loader<List<GroupVoucher>> loader, List<GroupVoucher> vouchers) {
                    if (!PatchProxy.isSupport(new Object[]{loader, vouchers}, this, changeQuickRedirect, false, "8c50dd6aa6b7a2299cd2c509bf5297cf", 4611686018427387904L)) {
                        BaseGroupVoucherFragment.this.coupons = vouchers;
                        if (CollectionUtils.isEmpty(BaseGroupVoucherFragment.this.coupons)) {
                            BaseGroupVoucherFragment.this.showEmptyState();
                        } else {
                            BaseGroupVoucherFragment.this.showCoupons();
                        }
                        BaseGroupVoucherFragment.this.refreshList();
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{loader, vouchers}, this, changeQuickRedirect, false, "8c50dd6aa6b7a2299cd2c509bf5297cf");
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e8c9fbc6719db8a0de9680adc0b52ac");
        }
    }

    /**
     * Returns the current selection, or null when none is chosen.
     */
    public final GroupVoucher bindClickListeners() {
        return this.selectedVoucher;
    }

    /**
     * Creates a fresh adapter over the current coupons and attaches it to couponList. Item clicks
     * go to handleItemClick, and SensorsDataAutoTrackHelper.trackViewOnClick runs on both the
     * normal and the redirected branch.
     */
    private void setupAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ce1d1d6d8a2afd3d1695afe959a8e10", 4611686018427387904L)) {
            this.voucherAdapter = new GroupVoucherAdapter(getActivity(), this.coupons, this);
            this.voucherAdapter.setOnItemClickListener(new View.OnClickListener() {
                
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "de58fb2e2ac9b1ce7c1758d7061bd8f5", 4611686018427387904L)) {
                        BaseGroupVoucherFragment.this.handleItemClick(view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "de58fb2e2ac9b1ce7c1758d7061bd8f5");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
            });
            this.couponList.setAdapter(this.voucherAdapter);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ce1d1d6d8a2afd3d1695afe959a8e10");
    }

    /**
     * Called only after a typed code verifies with isOk; the subclass decides how the code and
     * result are used.
     */
    public abstract void onVerifySuccess(String str, GroupVoucherVerifyResult groupVoucherVerifyResult);

    /**
     * Called whenever selectedVoucher may have changed, so subclasses can redraw their text from
     * it and from getRemainingAmount.
     */
    public abstract void updateUseTips();

    @Override
    public final void refreshList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22076c1a14046753f2b8c326be11dfa2", 4611686018427387904L)) {
            setupAdapter();
            // Preselect the voucher whose code was passed in the arguments
            if (!TextUtils.isEmpty(this.voucherCode)) {
                // Stops at the first voucher whose code matches. If none matches, selectedVoucher
                // keeps whatever it held before, including a voucher from an earlier list.
                for (int i = 0; i < this.voucherAdapter.getCount(); i++) {
                    if (TextUtils.equals(this.voucherAdapter.getVoucher(i).getCode(), this.voucherCode)) {
                        this.selectedVoucher = this.voucherAdapter.getVoucher(i);
                        this.voucherAdapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
            // Tips are refreshed here only when something is selected; with no selection the
            // current tip text stays as it is.
            if (this.selectedVoucher != null) {
                updateUseTips();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22076c1a14046753f2b8c326be11dfa2");
        }
    }

    private void handleItemClick(View v) {
        if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a269c1d9bea4d4112c711fa5ef171a32", 4611686018427387904L)) {
            // Each row view carries its ViewHolder as the default tag and its adapter position
            // under R.id.tv_tag. The adapter must set both tags, or these casts fail.
            GroupVoucher voucher = ((GroupVoucherAdapter.ViewHolder) v.getTag()).voucher;
            ImageView selector = ((GroupVoucherAdapter.ViewHolder) v.getTag()).checkIcon;
            int position = (Integer) v.getTag(R.id.tv_tag);
            // There are three cases. With nothing selected, this voucher becomes the selection.
            // Clicking the selected voucher again clears it. Clicking a different voucher while
            // one is selected only shows a toast, so at most one voucher is ever chosen.
            if (this.selectedVoucher == null) {
                this.selectedVoucher = voucher;
                this.selectedVoucher.setChecked(true);
                selector.setImageResource(R.drawable.ic_multi_choose_select);
                updateUseTips();
                this.voucherAdapter.setSelectedPosition(position);
            } else if (TextUtils.equals(this.selectedVoucher.getCode(), voucher.getCode())) {
                voucher.setChecked(false);
                this.selectedVoucher = null;
                selector.setImageResource(R.drawable.ic_choose_unselect);
                updateUseTips();
            } else {
                ToastUtils.show(getActivity(), getString(R.string.group_voucher_have_used));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a269c1d9bea4d4112c711fa5ef171a32");
        }
    }

    public final double getRemainingAmount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eed7df0d509b1b3d908644c3cc01b897", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eed7df0d509b1b3d908644c3cc01b897")).doubleValue();
        }
        // Example: a total of 50 with a selected voucher worth 30 gives 20. A voucher worth 60
        // gives -10, which is clamped to 0. With no selection the result is 50.
        double used = 0.0d;
        if (this.selectedVoucher != null) {
            used = this.selectedVoucher.getValue();
        }
        double remaining = this.total - used;
        if (remaining < 0.0d) {
            return 0.0d;
        }
        return remaining;
    }

    @Override
    public void onAddCouponClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4ce56c83158c8a13e27d847a6a50e430", 4611686018427387904L)) {
            submitSelection();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4ce56c83158c8a13e27d847a6a50e430");
        }
    }

    public final void submitSelection() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40bd40c84c2e8549a0c60a96a20a9933", 4611686018427387904L)) {
            // With no selection the activity still finishes with RESULT_OK, carrying an empty key
            // and 0.0.
            if (this.selectedVoucher == null) {
                setResultAndFinish("", 0.0d);
            } else {
                setResultAndFinish(this.selectedVoucher.getCode(), this.selectedVoucher.getValue());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40bd40c84c2e8549a0c60a96a20a9933");
        }
    }

    public final void setResultAndFinish(String key, double value) {
        if (!PatchProxy.isSupport(new Object[]{key, new Double(value)}, this, changeQuickRedirect, false, "dc2bfe8f8e316b79f3691aba459ca503", 4611686018427387904L)) {
            // The caller reads the code from the "key" extra and the amount from "value".
            // getActivity() must be non-null, because the host activity is given the result and
            // then finished.
            Intent intent = new Intent();
            intent.putExtra("key", key);
            intent.putExtra("value", value);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, new Double(value)}, this, changeQuickRedirect, false, "dc2bfe8f8e316b79f3691aba459ca503");
    }
}
