/*
 * Shows a bottom-sheet dialog that loads a list of vouchers, lets the user pick one, and buys it.
 * onCreate starts the voucher request, and its result is stored in vouchers and redrawn by
 * VoucherAdapter. The adapter's selectedPosition marks the chosen row and drives the total price
 * label. Submitting posts an order for the selected voucher through MovieDealApi; on success the
 * order id is forwarded and the cashier screen is opened, otherwise a cancel result is sent.
 * Results reach the host TransitActivity's result forwarder through forwardResult, and closing the
 * dialog also sends a cancel result.
 */
package com.sankuai.movie.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.live.VoucherBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.google.gson.Gson;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieCouponOrderParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.VoucherDataService;
import com.sankuai.movie.transit.TransitActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 优惠券弹层
 */
public class LiveVoucherFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read by each PatchProxy guard in the outer class; when a patch applies, the call is
     * dispatched to it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private VoucherAdapter adapter;

    /**
     * Null until the first load succeeds. The adapter reads it for row count and binding, and
     * submitOrder and updateTotalText read it for the selected item.
     */
    private List<VoucherBean> vouchers;

    private MaxHeightRecyclerView recyclerView;
    private TextView totalView;

    /**
     * Holds the voucher load and every order submit subscription, so that onDestroy can cancel
     * them all with one call.
     */
    private CompositeSubscription subscriptions;
    private MovieDealApi dealService;
    private VoucherDataService voucherService;
    private ILoginSession loginSession;
    private MediumRouter router;

    /**
     * Upper bound for the list height in pixels, fixed once at construction.
     */
    private int maxListHeight;

    public LiveVoucherFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79d46084af6cc2428442b36c8b854b91", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79d46084af6cc2428442b36c8b854b91", new Class[0], Void.TYPE);
            return;
        }
        // Half the screen height, truncated by the int cast: a 1920 px screen gives 960, and a
        // 1081 px screen gives 540.5, which becomes 540.
        maxListHeight = (int) (DimensionUtils.getScreenHeight() * 0.5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "219d4880654c2a3a9c0144792d5ee6d3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "219d4880654c2a3a9c0144792d5ee6d3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LiveBottomSheetDialog);

        subscriptions = new CompositeSubscription();

        // The deal API is obtained with CachePolicy.IGNORE_CACHE and is used only by submitOrder.
        dealService = RetrofitFacadeHolder.getRetrofitFacade(getContext()).forRetrofitService(getContext(), MovieDealApi.class, CachePolicy.IGNORE_CACHE);
        voucherService = new VoucherDataService(getContext());
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);

        // Loading begins in onCreate, so the request is already in flight while the view is being
        // inflated.
        loadVouchers();
    }

    /**
     * Results are delivered through RxUtils.applySchedulers, and the subscription goes into
     * subscriptions so that it ends with the fragment.
     */
    private void loadVouchers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31242e2898133a1b6166b6650e2c9b32", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31242e2898133a1b6166b6650e2c9b32", new Class[0], Void.TYPE);
            return;
        }
        // 加载优惠券，再更新到界面
        subscriptions.add(voucherService.fetchVouchers()
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<List<VoucherBean>>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable t) {
                        // A failed load reports RESULT_CANCELED with an empty message.
                        sendResult(Activity.RESULT_CANCELED, buildResultIntent(""));
                    }

                    @Override
                    public final void onNext(List<VoucherBean> vouchers) {
                        if (PatchProxy.isSupport(new Object[]{vouchers}, this, changeQuickRedirect, false, "851c46f27d9cfcd04d13d87ea95fde23", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{vouchers}, this, changeQuickRedirect, false, "851c46f27d9cfcd04d13d87ea95fde23", new Class[]{List.class}, Void.TYPE);
                            return;
                        }
                        // Replaces the whole list, and the full refresh rebinds every row. Binding
                        // the selected row in turn refreshes the total text.
                        LiveVoucherFragment.this.vouchers = vouchers;
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bea5d0174caa1fb1c06149be91130d16", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bea5d0174caa1fb1c06149be91130d16", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Cancels any pending load or submit, so their callbacks no longer run after the fragment
        // is destroyed.
        subscriptions.unsubscribe();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8bade53cd3c03a7f2b8e0a2c9e7a2ad9", 4611686018427387904L, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8bade53cd3c03a7f2b8e0a2c9e7a2ad9", new Class[]{Bundle.class}, Dialog.class);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 点击弹层外部时关闭
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c688d0f65c3226e24d189ddc7501bb5e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c688d0f65c3226e24d189ddc7501bb5e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The layout must contain live_voucher_total, live_voucher_list, live_voucher_submit and
        // live_voucher_close, because onViewCreated looks each of them up.
        return inflater.inflate(R.layout.live_voucher_dialog, container, false);
    }

    /**
     * The dialog already exists at this point because DialogFragment creates it before inflating
     * the view, so getDialog() can be used directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "25e6b93fd57bbd422066f3accad7e8eb", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "25e6b93fd57bbd422066f3accad7e8eb", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // 去掉默认边距，弹层贴底并铺满宽度
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        totalView = (TextView) view.findViewById(R.id.live_voucher_total);

        recyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.live_voucher_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Passes the half-screen limit computed in the constructor.
        recyclerView.setMaxHeight(maxListHeight);
        // The adapter is created only here, after the view exists. getItemCount reports 0 until
        // vouchers is set.
        adapter = new VoucherAdapter();
        recyclerView.setAdapter(adapter);

        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.live_voucher_submit).setOnClickListener(this);
        view.findViewById(R.id.live_voucher_close).setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "6b1f537f220bc7136314f560e27874ce", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "6b1f537f220bc7136314f560e27874ce", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        // Runs for every dismissal, whether from the close button, a tap outside or back. A cancel
        // result is therefore sent each time the sheet closes.
        super.onDismiss(dialog);
        // 弹层关闭时回传取消结果
        sendResult(Activity.RESULT_CANCELED, buildResultIntent("已取消充值"));
    }

    /**
     * Puts message under the MESSAGE extra. Callers pass an empty string when no text is
     * available.
     */
    private Intent buildResultIntent(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "2d609c9468b171d89018f2d6524c1993", 4611686018427387904L, new Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "2d609c9468b171d89018f2d6524c1993", new Class[]{String.class}, Intent.class);
        }
        Intent data = new Intent();
        data.putExtra("MESSAGE", message);
        return data;
    }

    /**
     * Uses request code 0 for every cancellation; only the order id path in handleSubmitResult
     * uses a different code.
     */
    private void sendResult(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{resultCode, data}, this, changeQuickRedirect, false, "dad8517e571611ca37ad9862ad40e02c", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCode, data}, this, changeQuickRedirect, false, "dad8517e571611ca37ad9862ad40e02c", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        forwardResult(0, resultCode, data);
    }

    /**
     * Delivers the result only when the host activity is a TransitActivity. With any other host,
     * or none (getActivity() null fails instanceof), the result is dropped.
     */
    private void forwardResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "458cd258738a2bf775fa06d5aa7da711", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "458cd258738a2bf775fa06d5aa7da711", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // 把结果交给中转页处理
        if (getActivity() instanceof TransitActivity) {
            ((TransitActivity) getActivity()).getResultForwarder().onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called only from onBindViewHolder when the bound row is the selected one. At that point
     * vouchers is loaded and selectedPosition is a valid index.
     */
    private void updateTotalText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f97ac4f2ba14748cd2d37c49b0420a14", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f97ac4f2ba14748cd2d37c49b0420a14", new Class[0], Void.TYPE);
            return;
        }
        // The price goes through String.valueOf and stripTrailingZeros, and the format call then
        // prefixes it with the yuan sign and a space.
        totalView.setText(String.format("¥ %s", TimeFormatUtils.stripTrailingZeros(String.valueOf(vouchers.get(adapter.selectedPosition).price))));
    }

    private void submitOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "effb8df77c4b9527261266ef172f6733", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "effb8df77c4b9527261266ef172f6733", new Class[0], Void.TYPE);
            return;
        }
        // Nothing is submitted while the list is unloaded or empty, so tapping submit before the
        // load finishes does nothing.
        if (CollectionUtils2.isEmpty(vouchers)) {
            return;
        }
        // selectedPosition starts at 0, so the first voucher is bought unless the user has tapped
        // another row.
        VoucherBean voucher = vouchers.get(adapter.selectedPosition);

        // The order request carries three fields: the logged-in mobile number, a JSON array
        // holding one coupon entry for the voucher's dealId, and the voucher price as text.
        Map<String, String> request = new HashMap<>();
        request.put("mobile", loginSession.getMobile());
        List<MovieCouponOrderParams> couponOrderParams = new ArrayList<>();
        MovieCouponOrderParams couponOrder = new MovieCouponOrderParams(voucher.dealId, 1, 0L);
        couponOrderParams.add(couponOrder);
        // Gson turns the one-element list into a JSON array string, because the request map
        // carries only strings.
        request.put("couponOrderParams", new Gson().toJson(couponOrderParams));
        request.put("price", String.valueOf(voucher.price));

        // Each tap on submit starts a new request, and earlier ones stay in subscriptions without
        // being cancelled.
        subscriptions.add(dealService.submitDealOrder(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<MovieDealOrderSubmitResult>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable t) {
                        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "5f4d42afd31bf7d91b0e64cc3f065013", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "5f4d42afd31bf7d91b0e64cc3f065013", new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // Any error from the submit stream is reported the same way as a failed
                        // load: a cancel result with an empty message.
                        sendResult(Activity.RESULT_CANCELED, buildResultIntent(""));
                    }

                    @Override
                    public final void onNext(MovieDealOrderSubmitResult result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "df6177f3e6aaf904fb13af0eed1dace0", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "df6177f3e6aaf904fb13af0eed1dace0", new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE);
                            return;
                        }
                        handleSubmitResult(result);
                    }
                }));
    }

    private void handleSubmitResult(MovieDealOrderSubmitResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "8ec9177194148f2ba5894c3cd95833e7", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "8ec9177194148f2ba5894c3cd95833e7", new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE);
            return;
        }
        // A result without paymentInfo counts as failure and passes back the result's
        // errorMessage, while a null result sends an empty message. On success, request code 10011
        // keeps the order id result apart from the code 0 cancellations.
        if (result == null || result.paymentInfo == null) {
            sendResult(Activity.RESULT_CANCELED, buildResultIntent(result != null ? result.errorMessage : ""));
        } else {
            // 回传订单号
            forwardResult(10011, Activity.RESULT_OK, buildResultIntent(String.valueOf(result.paymentInfo.disOrderId)));
            // 跳转到收银台
            Intent intent = router.createInnerIntent("movie/maoyancashier", "trade_number", String.valueOf(result.paymentInfo.tradeNo), "pay_token", String.valueOf(result.paymentInfo.payToken));
            // The cashier is started from the host activity with request code 10010, so its result
            // returns to that activity rather than to this fragment.
            getActivity().startActivityForResult(intent, 10010);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5e8e6a80fe4dfc3b4740d24dd60106ab", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5e8e6a80fe4dfc3b4740d24dd60106ab", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.live_voucher_submit) {
            submitOrder();
        } else if (v.getId() == R.id.live_voucher_close) {
            // dismissAllowingStateLoss lets the close button work even after the host has saved
            // its state. The dismissal then reaches onDismiss, which sends the cancel result.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Caches a row's two text views, so binding does not search the item view again.
     */
    private static class VoucherViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView valueView;
        private TextView priceView;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "4f700c85415cc00788aacfb66a4a1867", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "4f700c85415cc00788aacfb66a4a1867", new Class[]{View.class}, Void.TYPE);
                return;
            }
            valueView = (TextView) itemView.findViewById(R.id.live_voucher_value);
            priceView = (TextView) itemView.findViewById(R.id.live_voucher_price);
        }
    }

    private final class VoucherAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LayoutInflater inflater;

        /**
         * Index of the highlighted row, read by the fragment in submitOrder and updateTotalText.
         * It is not reset when loadVouchers replaces the list.
         */
        private int selectedPosition;

        public VoucherAdapter() {
            if (PatchProxy.isSupport(new Object[]{LiveVoucherFragment.this}, this, changeQuickRedirect, false, "c3cb9b40ea95276f2118f001d1a39985", 4611686018427387904L, new Class[]{LiveVoucherFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{LiveVoucherFragment.this}, this, changeQuickRedirect, false, "c3cb9b40ea95276f2118f001d1a39985", new Class[]{LiveVoucherFragment.class}, Void.TYPE);
                return;
            } else {
                selectedPosition = 0;
                // Uses the fragment's context. The adapter is built only in onViewCreated, when
                // the fragment is attached.
                inflater = LayoutInflater.from(getContext());
            }
        }

        @Override
        public final VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "c31502d8d057e14dbe7f33b4ed6bfffe", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, VoucherViewHolder.class)) {
                return (VoucherViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "c31502d8d057e14dbe7f33b4ed6bfffe", new Class[]{ViewGroup.class, Integer.TYPE}, VoucherViewHolder.class);
            }
            return new VoucherViewHolder(inflater.inflate(R.layout.live_voucher_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(VoucherViewHolder holder, final int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "828ff32e15bb74a2253c92ae5e5f26da", 4611686018427387904L, new Class[]{VoucherViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, "828ff32e15bb74a2253c92ae5e5f26da", new Class[]{VoucherViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // RecyclerView binds only positions below getItemCount, so vouchers is non-null here.
            VoucherBean voucher = vouchers.get(position);

            // 显示优惠券面值和售价
            holder.valueView.setTextColor(position == selectedPosition ? 0xFFFAAF00 : 0xFF333333);
            holder.valueView.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(voucher.value)));
            holder.priceView.setTextColor(position == selectedPosition ? 0xFFFAAF00 : 0xFF333333);
            holder.priceView.setText(String.format("¥ %s", TimeFormatUtils.stripTrailingZeros(String.valueOf(voucher.price))));
            // setSelected marks the row view itself, so state-dependent drawables can follow the
            // choice alongside the two opaque ARGB text colours.
            holder.itemView.setSelected(position == selectedPosition);
            if (position == selectedPosition) {
                // 绑定选中项时同步更新总金额
                updateTotalText();
            }

            // A new listener is set on every bind, and it captures that bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2cb823acfa17ab882c70ff3f5eb67839", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2cb823acfa17ab882c70ff3f5eb67839", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // For example, with row 0 selected, tapping row 3 sets selectedPosition to 3
                    // and rebinds rows 0 and 3. Row 0 returns to the default colour, and row 3
                    // rebinds as selected, which refreshes the total.
                    int pre = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(pre);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public final int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ac44a85a7286591244c50ef44faed48", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ac44a85a7286591244c50ef44faed48", new Class[0], Integer.TYPE)).intValue();
            } else {
                // Reports 0 until the first load stores a list, so nothing is bound before
                // vouchers exists.
                return vouchers != null ? vouchers.size() : 0;
            }
        }
    }
}
