/*
 * Shows the signed-in user's seat coupons in a pull-to-refresh list loaded from the network, and
 * lets the user add a coupon by typing its code. onCreateView wraps the superclass list between a
 * header holding the code input and a bottom bar that opens the film list. A typed code first goes
 * through verifyCoupon, which asks the trade service for its code type. A type-1 code with
 * supported coupon types opens a dialog, and the selected index becomes an extra argument to
 * verifyCodes; any other non-null type goes straight to verifyCodes. Both requests share the
 * subscriptions field, which onDestroy ends. A successful bind clears the input and reloads the
 * list, and every failure ends in a toast from showErrorMessage.
 */
package com.sankuai.movie.mine.seatcoupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.pay.model.MovieBindVoucher;
import com.meituan.android.movie.tradebase.pay.model.MovieCodeType;
import com.meituan.android.movie.tradebase.service.MovieTradeService;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.datarequest.coupon.MineSeatCouponGetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderPullToRefreshListFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.event.bus.coupon.SeatCouponEvent;
import com.sankuai.movie.mine.seatcoupon.adapter.SeatCouponAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 我的优惠券列表
 */
public class SeatCouponMineFragment extends LoaderPullToRefreshListFragment<List<SeatCoupon>, SeatCoupon> {

    /**
     * Consulted by every PatchProxy guard in this class; the nested click listeners use their own
     * patchRedirect field instead.
     */
    public static ChangeQuickRedirect patchRedirect5;

    /*package*/ static final int TOKEN_REQUEST = 1;
    /**
     * Suffix joined to the user id to form the per-user preference key that onEventMainThread sets
     * to false, so user id 42 gives the key "42flag_new_icon".
     */
    private static final String NEW_ICON_FLAG = "flag_new_icon";

    /**
     * Holds both verification requests. It is created in the constructor and unsubscribed in
     * onDestroy, and in RxJava 1 anything added after that is unsubscribed at once.
     */
    public CompositeSubscription subscriptions;
    /**
     * Bound in onViewCreated; the add button reads it and onVerifySuccess clears it, so it is null
     * until the view exists.
     */
    public EditText couponEdit;
    /**
     * Assigned in onCreateView and used in onViewCreated, which relies on onCreateView having run
     * first.
     */
    public View headView;
    public View bottomView;

    public SeatCouponMineFragment() {
        // When PatchProxy.isSupport reports a redirect for this method, the call is handed to
        // accessDispatch and the body is skipped; here that would leave subscriptions null. The
        // same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "0b939294f2800c30f1f192a8e8533b17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "0b939294f2800c30f1f192a8e8533b17");
            return;
        }
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final List<SeatCoupon> convertData(List<SeatCoupon> data) {
        // Passes the loaded list through unchanged, so a null result stays null.
        return asCouponList(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect5, false, "198cdb62c269bfda6b77d7c1c7d4b3fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect5, false, "198cdb62c269bfda6b77d7c1c7d4b3fe");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect5, false, "8307e8802d28efa97a3bb6b0606c2070", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect5, false, "8307e8802d28efa97a3bb6b0606c2070");
        }
        // The superclass view is the pull-to-refresh list; it is re-parented into a RelativeLayout
        // so a fixed header and footer can frame it.
        View returnView = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Inflating with the parent but without attaching gives the header RelativeLayout params,
        // while addView decides the order of children.
        headView = inflater.inflate(R.layout.seatcoupon_head, relativeLayout, false);
        relativeLayout.addView(headView);
        RelativeLayout.LayoutParams headLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // The one-pixel line is placed below the header by id, so this depends on the header
        // layout's root carrying an id.
        headLineParams.addRule(RelativeLayout.BELOW, headView.getId());
        View headLineView = inflater.inflate(R.layout.line_one_px, relativeLayout, false);
        headLineView.setLayoutParams(headLineParams);
        relativeLayout.addView(headLineView);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 55dp bottom margin matches the 55dp bottom bar set below, so the last list rows are
        // not hidden behind the bar; the top margin leaves room for the header.
        listParams.setMargins(0, DimensionUtils.dpToPx(55.0f), 0, DimensionUtils.dpToPx(55.0f));
        if (returnView != null) {
            returnView.setLayoutParams(listParams);
            // Gives the list's empty view the same light grey page background.
            returnView.findViewById(android.R.id.empty).setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
        }
        relativeLayout.addView(returnView);
        bottomView = inflater.inflate(R.layout.view_seatcoupon_mine_bottom, relativeLayout, false);
        RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(55.0f));
        // The bar is pinned to the bottom of the wrapper and sits over the strip the list margin
        // left free.
        bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomViewParams);
        relativeLayout.addView(bottomView);
        // The wrapper, not the superclass view, becomes the fragment's root view.
        return relativeLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect5, false, "9f0927bdff4e165f51479c77321fbe98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect5, false, "9f0927bdff4e165f51479c77321fbe98");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Looked up through headView because the input lives in the header, not in the list view.
        couponEdit = (EditText) headView.findViewById(R.id.edit_coupon);
        headView.findViewById(R.id.add_coupon).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5ab1f9eecac17109766ec2a18d5d7fc9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5ab1f9eecac17109766ec2a18d5d7fc9");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Reads the text at click time, so whatever is currently typed is sent.
                verifyCoupon(couponEdit.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            public static ChangeQuickRedirect patchRedirect;
        });
        bottomView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d7a134074e15233f82f8afc82cae6df0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d7a134074e15233f82f8afc82cae6df0");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // buildPageIntent(1) resolves to the "filmlist" path; finishing the activity keeps
                // this page out of the back stack.
                SeatCouponMineFragment.this.startActivity(buildPageIntent(1));
                SeatCouponMineFragment.this.getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            public static ChangeQuickRedirect patchRedirect;
        });
        getListView().setDivider(null);
        // The gap between cards is 12dp in pixels, so a density of 2.0 gives 24 px.
        getListView().setDividerHeight((int) (12.0f * DeviceInfo2.density));
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        getListView().setBackgroundResource(R.color.hex_00000000);
        // Called only to apply the 34dp bottom padding; the returned view is discarded.
        getContentView();
    }

    private Intent buildPageIntent(int flag) {
        // Maps the flag to a path: 1 gives "filmlist", 2 "movielist", 4 "mine", and any other
        // value, such as 3, keeps "main".
        if (PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, patchRedirect5, false, "ee9ec4c17932c169621122e24b41bff3", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, patchRedirect5, false, "ee9ec4c17932c169621122e24b41bff3");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String path = "main";
        switch (flag) {
            case 1:
                path = "filmlist";
                break;
            case 2:
                path = "movielist";
                break;
            case 4:
                path = "mine";
                break;
        }
        intent.setData(MovieIntents.buildUri(path, new String[0]));
        return intent;
    }

    public final View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "3634cc979660db7edcdf70830f0c0c51", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "3634cc979660db7edcdf70830f0c0c51");
        }
        // listContainer comes from the superclass. setPadding replaces all four sides, so left,
        // top and right become zero.
        View contentView = listContainer;
        contentView.setPadding(0, 0, 0, DimensionUtils.dpToPx(34.0f));
        return contentView;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), args}, this, patchRedirect5, false, "8a26ed554b094dc285ddb875829cc5fb", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), args}, this, patchRedirect5, false, "8a26ed554b094dc285ddb875829cc5fb");
        }
        // Ignores id and args and always builds a network-origin request for the user's coupons.
        return new RequestLoader<>(getActivity(), new MineSeatCouponGetRequest(), Request.Origin.NET, "");
    }

    @Override
    public final ItemListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "4f1a49d04f8f004e128ad3b47fd25f4a", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "4f1a49d04f8f004e128ad3b47fd25f4a");
        }
        // The adapter renders each SeatCoupon row of the list.
        return new SeatCouponAdapter(getActivity());
    }

    private void verifyCoupon(final String inputString) {
        if (PatchProxy.isSupport(new Object[]{inputString}, this, patchRedirect5, false, "9b378015e804816b135e0756e4bd62d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inputString}, this, patchRedirect5, false, "9b378015e804816b135e0756e4bd62d0");
        } else if (TextUtils.isEmpty(inputString)) {
            // TextUtils.isEmpty covers both null and "", but a code made only of spaces still goes
            // on to the server.
            ToastUtils.show(getActivity(), "优惠券密码不能为空");
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the progress dialog appears, so the dialog is not
            // covered.
            imm.hideSoftInputFromWindow(couponEdit.getWindowToken(), 0);
            // The first request only classifies the code. Its progress is closed in doOnNext or
            // doOnError before the subscriber runs, because handleCodeType may open a dialog or
            // start a second request with its own progress.
            showProgress("正在验证优惠券...");
            // The request is added to subscriptions, the object onDestroy unsubscribes after
            // super.onDestroy().
            subscriptions.add(MovieTradeService.getInstance(getContext()).verifyCoupon(inputString)
                    .compose(RxUtils.<MovieCodeType>mainThread())
                    .doOnNext(codeType -> dismissVerifyProgress())
                    .doOnError(t -> dismissVerifyProgress())
                    .subscribe(codeType -> handleCodeType(inputString, codeType), t -> handleVerifyError(t))
            );
        }
    }

    /**
     * Dismisses the progress shown by verifyCoupon; it does not reload the list.
     */
    private void dismissVerifyProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "f7bc175a71fd63d4cd7198c1fae872a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "f7bc175a71fd63d4cd7198c1fae872a5");
        } else {
            // Closes only the first-step progress.
            hideProgress();
        }
    }

    private void handleCodeType(String inputString, MovieCodeType codeType) {
        if (PatchProxy.isSupport(new Object[]{inputString, codeType}, this, patchRedirect5, false, "a2e33d532271287093923711640b3605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inputString, codeType}, this, patchRedirect5, false, "a2e33d532271287093923711640b3605");
        } else if (codeType == null) {
            // A null answer is reported with the generic failure toast.
            showErrorMessage(null);
        } else if (codeType.getCodeType() != 1) {
            // For every code type other than 1, the code is bound at once with no extra argument.
            verifyCodes(inputString);
        } else if (codeType.getSupportedCouponType() == null || codeType.getSupportedCouponType().size() == 0) {
            // A type-1 code with a null or empty list of supported coupon types cannot be bound,
            // so it fails with the generic toast.
            showErrorMessage(null);
        } else {
            // 类型为1时需先让用户选择券类型
            CouponTypeDialog dialog = new CouponTypeDialog(getContext(), codeType.getSupportedCouponType());
            dialog.requestWindowFeature(1);
            // Only a selection in the dialog continues the flow; dismissing the dialog without a
            // choice sends nothing.
            dialog.setOnCouponSelectedListener(couponIndex -> verifyWithIndex(inputString, couponIndex));
            dialog.show();
        }
    }

    private void verifyWithIndex(String inputString, int index) {
        if (PatchProxy.isSupport(new Object[]{inputString, new Integer(index)}, this, patchRedirect5, false, "7e9eeea6d491e02ff60c3e3a4fa893d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inputString, new Integer(index)}, this, patchRedirect5, false, "7e9eeea6d491e02ff60c3e3a4fa893d7");
        } else {
            // The index becomes the only extra argument, so index 2 calls verifyCodes(inputString,
            // "2").
            verifyCodes(inputString, String.valueOf(index));
        }
    }

    private void handleVerifyError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect5, false, "1b765111aa027bc5dcd9ef8770923410", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect5, false, "1b765111aa027bc5dcd9ef8770923410");
            return;
        }
        // Progress was already closed by doOnError in verifyCoupon, so this only shows the
        // message.
        showErrorMessage(t);
    }

    private void verifyCodes(final String inputString, final String... optionalArgs) {
        if (PatchProxy.isSupport(new Object[]{inputString, optionalArgs}, this, patchRedirect5, false, "52ffd50a2dba69d7d3b70373aa06b092", 4611686018427387904L)) {
            // optionalArgs is empty when called from handleCodeType and holds one string when
            // called from verifyWithIndex.
            PatchProxy.accessDispatch(new Object[]{inputString, optionalArgs}, this, patchRedirect5, false, "52ffd50a2dba69d7d3b70373aa06b092");
            return;
        }
        // Opens a fresh progress, since the first step closed its own. doAfterTerminate then hides
        // it after either success or error, on the main thread set by mainThread().
        showProgress("正在验证优惠券...");
        subscriptions.add(MovieTradeService.getInstance(getContext()).verifyCodes(inputString, optionalArgs)
                .compose(RxUtils.<MovieBindVoucher>mainThread())
                .doAfterTerminate(() -> dismissLoading())
                .subscribe(voucher -> onVerifySuccess(voucher), t -> onVerifyFailed(t))
        );
    }

    private void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "92c8c41d6d48a0ffd636441efd14bdfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "92c8c41d6d48a0ffd636441efd14bdfc");
        } else {
            // Closes the progress opened by verifyCodes once that request ends.
            hideProgress();
        }
    }

    private void onVerifySuccess(MovieBindVoucher voucher) {
        if (PatchProxy.isSupport(new Object[]{voucher}, this, patchRedirect5, false, "d1f20b57563adbecc0fb96e21f435755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voucher}, this, patchRedirect5, false, "d1f20b57563adbecc0fb96e21f435755");
            return;
        }
        // Clearing the input keeps the same code from being sent again, and refresh() shows the
        // newly bound coupon.
        couponEdit.setText("");
        // Runs on the main thread because of the mainThread() transform applied to the bind
        // request.
        ToastUtils.show(getActivity(), "优惠券添加成功");
        // Restarts the coupon loader so the list is fetched again from the network.
        refresh();
    }

    private void onVerifyFailed(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect5, false, "180bcd213c725d98239295e2e2b51c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect5, false, "180bcd213c725d98239295e2e2b51c45");
        } else {
            // Bind failures use the same message rule as classification failures.
            showErrorMessage(t);
        }
    }

    private void showErrorMessage(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect5, false, "fa6588396b9534f944fb2b5f6e49f00e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect5, false, "fa6588396b9534f944fb2b5f6e49f00e");
        } else if (t == null) {
            // A null throwable comes from the null or empty code-type branches and always gets the
            // generic text.
            ToastUtils.show(getActivity(), "优惠券添加失败");
        } else {
            // Searches the throwable's cause chain for a server exception, whose message is used
            // when it is not empty; otherwise the generic text is shown.
            MovieServerException exception = MovieExceptionUtils.findCause(t, MovieServerException.class);
            if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                ToastUtils.show(getActivity(), exception.getMessage());
            } else {
                ToastUtils.show(getActivity(), "优惠券添加失败");
            }
        }
    }

    public final void onRefreshData() {
        // A pull-to-refresh restarts the same loader through refresh().
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "46f267c81a570f2a3b050fd1f524a74d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "46f267c81a570f2a3b050fd1f524a74d");
        } else {
            refresh();
        }
    }

    public void onEventMainThread(SeatCouponEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect5, false, "29fc50b2a2abf197c26669dceffc955c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect5, false, "29fc50b2a2abf197c26669dceffc955c");
            return;
        }
        // Stores false under the per-user key before reloading. dataStore and accountService come
        // from the superclass.
        SharedPreferencesUtils.apply(dataStore.edit().putBoolean(accountService.getUserId() + NEW_ICON_FLAG, false));
        // A coupon event from elsewhere in the app reloads the list so it shows the current
        // coupons.
        refresh();
    }

    public final String getPageTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "92f7765774bd85c6b090ebea3a91352a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "92f7765774bd85c6b090ebea3a91352a");
        }
        // The page title comes from a string resource.
        return getString(R.string.txt_page_seatcoupon);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "67fddf38ec71b74a10b05f082b7939f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "67fddf38ec71b74a10b05f082b7939f2");
            return;
        }
        // The superclass teardown runs first; unsubscribing then drops any pending verification,
        // so its callbacks are not delivered.
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private static List<SeatCoupon> asCouponList(List<SeatCoupon> list) {
        // Identity helper used by convertData; it neither copies nor filters the list.
        return list;
    }

    public final int getLoaderId() {
        // Must match the id the superclass uses for its loader.
        return TOKEN_REQUEST;
    }

    @Override
    public final int getEmptyImage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, "514329202120eabd470f3e608650ac36", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, "514329202120eabd470f3e608650ac36")).intValue();
        }
        // Image shown by the superclass when the list is empty.
        return R.drawable.ic_page_order;
    }

    @Override
    public int configDefaultRigsterFlags() {
        // Returns the constant 1 to the superclass hook.
        return 1;
    }
}
