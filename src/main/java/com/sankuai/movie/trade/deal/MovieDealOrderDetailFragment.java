/*
 * Shows the detail of one deal order under a pull-to-refresh layout, identified by the id that
 * newInstance puts in the arguments and onCreate reads back. Data arrives through DealService
 * observables instead of a loader: onStart, onRefresh and refresh all run loadDetail, which
 * subscribes a fresh PageInfoSubscriber, while submitOrder sends the order id and reports to the
 * shared SubmitResultSubscriber. onActivityResult either schedules a delayed reload or posts an
 * order event. Most methods first hand the call to patchRedirect when one is set and accepts it,
 * then skip their own body.
 */
package com.sankuai.movie.trade.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PullToRefreshFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.events.order.OrderEvent;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

public class MovieDealOrderDetailFragment extends PullToRefreshFragment{

    public static ChangeQuickRedirect patchRedirect;

    @Inject
    private DealService mDealService;

    @Inject
    protected GsonProvider gsonProvider;

    /**
     * Read from the arguments in onCreate; Bundle.getLong gives 0 if the key is absent.
     */
    private long dealOrderId;

    /**
     * Replaced with a new subscriber for every load.
     */
    private rx.Subscriber<MovieDealOrderPageInfo> pageInfoSubscriber = new PageInfoSubscriber(this);

    /**
     * Unlike the page-info subscriber, this one is created once with the fragment and used for
     * every submit.
     */
    private rx.Subscriber<MovieDealOrderSubmitResult> submitResultSubscriber = new SubmitResultSubscriber(this);

    public static MovieDealOrderDetailFragment newInstance(long dealOrderId){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Long(dealOrderId)}, null, patchRedirect, true)) {
            return (MovieDealOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(dealOrderId)}, null, patchRedirect, true);
        }
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putLong("dealOrderId", dealOrderId);
        MovieDealOrderDetailFragment fragment = new MovieDealOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments is non-null when the fragment was built through newInstance.
        dealOrderId = getArguments().getLong("dealOrderId");
    }

    @Override
    public final View createContentScrollView(){
        // Inflated with a null root, so no layout params from a parent are applied here.
        return View.inflate(getContext(), R.layout.list_layout_with_header, null);
    }

    @Override
    protected final androidx.loader.content.Loader createLoader(boolean isLoading){
        // No loader is used because data comes from the Rx calls in loadDetail, which is also why
        // onLoadFinished below is left empty.
        return null;
    }

    @Override
    public void onStart(){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        super.onStart();
        // Runs each time the fragment starts again, so returning from another screen reloads the
        // order.
        loadDetail();
    }

    @Override
    public final void onLoadFinished(Object obj, Exception exception){

    }

    protected final void onRefresh(){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            loadDetail();
        }
    }

    private void loadDetail(){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{Boolean.valueOf(false)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Boolean.valueOf(false)}, this, patchRedirect, false);
            return;
        }
        // A new subscriber is made per load, since an RxJava 1 Subscriber that has completed or
        // been unsubscribed stays unsubscribed and cannot take a second stream.
        pageInfoSubscriber = new PageInfoSubscriber(this);
        mDealService.loadOrderPageInfo(dealOrderId, false).asObservable().compose(RxUtils.<MovieDealOrderPageInfo>applySchedulers()).subscribe(pageInfoSubscriber);
    }

    private void submitOrder(MovieDealOrder dealOrder){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{dealOrder}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{dealOrder}, this, patchRedirect, false);
            return;
        }
        // Only the order id is sent; the result goes to the single submitResultSubscriber.
        mDealService.submitOrder(dealOrder.id).asObservable().compose(RxUtils.<MovieDealOrderSubmitResult>applySchedulers()).subscribe(submitResultSubscriber);
    }

    final void dismissProgress(){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // reload the order one second after a successful result
                if (resultCode == Activity.RESULT_OK) {
                    // RefreshAction is built around this fragment and receives the timer's single
                    // tick.
                    rx.Observable.timer(1L, TimeUnit.SECONDS).subscribe(RefreshAction.create(this));
                }
                break;

            case 1000:
                // Request 1000 posts an OrderEvent with code 100 on the default EventBus whatever
                // the result code is.
                EventBus.getDefault().post(new OrderEvent(100));
                break;

            default:
                break;
        }
    }

    @Override
    public final void refresh(){
        // Public entry that runs the same reload as a pull-to-refresh.
        onRefresh();
    }
}
