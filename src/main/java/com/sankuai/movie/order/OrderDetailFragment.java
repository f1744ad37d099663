/*
 * Shows the details of one group order and reloads them when the user pulls down or a refresh
 * event arrives. newInstance puts the order's JSON under the "order" argument. onCreate parses
 * that JSON with Gson into groupOrder, onCreateView finds the pull-to-refresh scroll view, and
 * onActivityCreated picks an adapter by order type, adds its view and wires the pull listener.
 * Each reload goes through loadOrderDetail, which fetches the order by id from the network in a
 * new BaseAsyncTask, stores the result in groupOrder and pushes it into the same adapter. The
 * lifecycle callbacks and the task callbacks share these three fields, so onCreateView and
 * onActivityCreated must run before any reload.
 */
package com.sankuai.movie.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meituan.movie.model.datarequest.order.GetGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.event.data.RefreshEvent;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.order.adapter.AlternateOrderDetailAdapter;
import com.sankuai.movie.order.adapter.ExtendedOrderDetailAdapter;
import com.sankuai.movie.order.adapter.GeneralOrderDetailAdapter;
import com.sankuai.movie.order.adapter.OrderDetailAdapter;

public class OrderDetailFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept after onCreate only as the source of the Gson instance used to parse the argument.
     */
    public GsonProvider gsonHolder;

    /* 订单详情数据 */
    public GroupOrder groupOrder;

    /* 下拉刷新容器 */
    public PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Null until onActivityCreated matches a known order type. Both reload paths depend on it: the
     * pull listener is registered only after it is set, and the event handler checks it.
     */
    public OrderDetailAdapter orderDetailAdapter;

    public static OrderDetailFragment newInstance(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "57a4a979ded1afa976ad6df4dbb7cd5a", 4611686018427387904L)) {
            return (OrderDetailFragment) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "57a4a979ded1afa976ad6df4dbb7cd5a");
        }
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        // This key must match the one onCreate reads back.
        bundle.putString("order", str);
        orderDetailFragment.setArguments(bundle);
        return orderDetailFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0de0d307003bc31154450f67a88b824f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0de0d307003bc31154450f67a88b824f");
            return;
        }
        super.onCreate(bundle);
        // Any exception while parsing is caught, for example malformed JSON or missing arguments,
        // so the fragment is still created with groupOrder null and setHasOptionsMenu is skipped.
        try {
            this.gsonHolder = GsonProvider.getInstance();
            this.groupOrder = this.gsonHolder.get().fromJson(getArguments().getString("order"), GroupOrder.class);
            setHasOptionsMenu(true);
        } catch (Exception e) {
            new StringBuilder("onCreate():").append(e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "0bcc962ee0582232c0cfa66b5d8a97be", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "0bcc962ee0582232c0cfa66b5d8a97be");
        }
        View view = inflater.inflate(R.layout.order_detail_fragment, container, false);
        this.pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.p2r_scroll_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cba9275db79ee25369b5467c2f8a5569", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cba9275db79ee25369b5467c2f8a5569");
            return;
        }
        super.onActivityCreated(bundle);
        // Nothing is shown when onCreate could not parse groupOrder. Types 0, 2/4 and
        // 3/5 each choose an adapter. Any other type leaves orderDetailAdapter null.
        if (this.groupOrder == null) {
            return;
        }
        switch (this.groupOrder.getType()) {
            case 0:
                this.orderDetailAdapter = new GeneralOrderDetailAdapter(getActivity(), this.groupOrder);
                break;
            case 2:
            case 4:
                this.orderDetailAdapter = new AlternateOrderDetailAdapter(getActivity(), this.groupOrder);
                break;
            case 3:
            case 5:
                this.orderDetailAdapter = new ExtendedOrderDetailAdapter(getActivity(), this.groupOrder, OrderDetailHelper.getInstance());
                break;
        }
        if (this.orderDetailAdapter != null) {
            // The pull listener is registered only inside this check, so an order with no matching
            // adapter cannot be reloaded by pulling.
            this.pullToRefreshScrollView.getRefreshableView().addView(this.orderDetailAdapter.getView());
            this.pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                    if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "ac1b9655d57fe0bb43e269f9d4e73eaa", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, "ac1b9655d57fe0bb43e269f9d4e73eaa");
                        return;
                    }
                    // Marks the view as refreshing; onFinish of the task started by
                    // loadOrderDetail calls onRefreshComplete to clear that state.
                    OrderDetailFragment.this.pullToRefreshScrollView.setRefreshing();
                    OrderDetailFragment.this.loadOrderDetail();
                }
            });
        }
    }

    /* 加载订单详情 */
    private void loadOrderDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ff16be5f82c42a29ec3d47acb8c2c76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ff16be5f82c42a29ec3d47acb8c2c76");
        } else {
            // A new task is built on each call, so a pull and a RefreshEvent can overlap;
            // whichever finishes last leaves its order in groupOrder and in the adapter.
            new BaseAsyncTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private GroupOrder loadOrder() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0208527b86b262e3640bc3815504dfa", 4611686018427387904L)) {
                        return (GroupOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0208527b86b262e3640bc3815504dfa");
                    }
                    // Uses the id of the current groupOrder, which an earlier successful load may
                    // already have replaced; Request.Origin.NET asks for the network copy.
                    return new GetGroupOrderDetailRequest(OrderDetailFragment.this.groupOrder.getId()).execute(Request.Origin.NET);
                }

                private void onOrderLoaded(GroupOrder groupOrder) {
                    if (PatchProxy.isSupport(new Object[]{groupOrder}, this, changeQuickRedirect, false, "f1d1ccd62697fac89f5bc3fdefe22c50", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{groupOrder}, this, changeQuickRedirect, false, "f1d1ccd62697fac89f5bc3fdefe22c50");
                        return;
                    }
                    // super.onSuccess calls BaseAsyncTask's version; a plain onSuccess call here
                    // would re-enter the override below and loop back into this method.
                    super.onSuccess(groupOrder);
                    OrderDetailFragment.this.groupOrder = groupOrder;
                    // The adapter chosen in onActivityCreated is updated in place, not rebuilt, so
                    // a reloaded order whose type has changed keeps the original adapter.
                    OrderDetailFragment.this.orderDetailAdapter.update(groupOrder);
                }

                @Override
                public final void onException(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "e4a392e1fee44e0c530ad0201fbcfeee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "e4a392e1fee44e0c530ad0201fbcfeee");
                    } else {
                        // Errors go to the base fragment's handler with a null second argument,
                        // and groupOrder and the adapter keep their previous data.
                        OrderDetailFragment.this.handleException(exc, null);
                    }
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7e37cb1493c03a8379449cde3cbfd94", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7e37cb1493c03a8379449cde3cbfd94");
                    } else {
                        OrderDetailFragment.this.pullToRefreshScrollView.onRefreshComplete();
                    }
                }

                @Override
                public final Object loadData() throws Exception {
                    // loadData and onSuccess only delegate to loadOrder and onOrderLoaded, and the
                    // result is cast back to GroupOrder on the way.
                    return loadOrder();
                }

                @Override
                public final void onSuccess(Object obj) {
                    onOrderLoaded((GroupOrder) obj);
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Reloads only when canGetResourcesAsynchronous() allows it and an adapter exists, so a
     * RefreshEvent that arrives before onActivityCreated, or for an unmatched order type, does
     * nothing.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (PatchProxy.isSupport(new Object[]{refreshEvent}, this, changeQuickRedirect, false, "9628212ba11a3e6aa9913daccad7dbc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{refreshEvent}, this, changeQuickRedirect, false, "9628212ba11a3e6aa9913daccad7dbc8");
        } else if (canGetResourcesAsynchronous() && this.orderDetailAdapter != null) {
            loadOrderDetail();
        }
    }

    public final int getLayoutType() {
        return 1;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
