/*
 * Shows the deals of one cartoon topic as a paged list with two deals per row, and opens a deal's
 * detail screen when a cell is tapped. onCreate reads movieId from the arguments, and createPager
 * builds a CartoonTopicDetailListRequest for it. Each loaded CartoonTopicDetailListBean goes
 * through convertData into buildRows, which pairs the deals. createAdapter hands those rows to
 * CartoonTopicDealLoader together with this fragment, which implements View.OnClickListener.
 * onClick reads the tapped cell's CartoonDealBean tag to start CartoonDetailActivity.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meituan.movie.model.datarequest.cartoon.CartoonTopicDetailListRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicDetailListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.movie.cartoon.adapter.CartoonTopicDealLoader;
import com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CartoonTopicDetailListFragment extends PagedItemListFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Topic id sent with every page request. It is read from the "movieId" argument in onCreate
     * and is 0 when that argument is absent.
     */
    private long movieId;

    @Override
    public final List convertData(Object paramObject) {
        return buildRows((CartoonTopicDetailListBean) paramObject);
    }

    @Override
    public final PageCursor<CartoonTopicDetailListBean> createPager(boolean paramBoolean) {
        // When PatchProxy.isSupport accepts the call, the result comes from
        // PatchProxy.accessDispatch and the body is skipped. Every method below starts with the
        // same check under its own number.
        if (PatchProxy.isSupport(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 23005, new Class[]{Boolean.TYPE}, PageCursor.class)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 23005, new Class[]{Boolean.TYPE}, PageCursor.class);
        }
        // A true argument forces Request.Origin.NET; otherwise the origin is left UNSPECIFIED.
        return new PageCursor<>(new CartoonTopicDetailListRequest(this.movieId), paramBoolean ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    @Override
    public final ItemListAdapter<List<CartoonDealBean>> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 23006, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 23006, new Class[0], ItemListAdapter.class);
        }
        // The adapter receives this fragment as a View.OnClickListener, so onClick below handles
        // whatever clicks the adapter routes to it.
        return new CartoonTopicDealLoader(getActivity(), this);
    }

    /**
     * Groups the deals into rows of at most two, keeping their order. A null bean throws a
     * NullPointerException.
     */
    private List<List<CartoonDealBean>> buildRows(CartoonTopicDetailListBean paramCartoonTopicDetailListBean) {
        if (PatchProxy.isSupport(new Object[]{paramCartoonTopicDetailListBean}, this, changeRedirect, false, 23007, new Class[]{CartoonTopicDetailListBean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{paramCartoonTopicDetailListBean}, this, changeRedirect, false, 23007, new Class[]{CartoonTopicDetailListBean.class}, List.class);
        }
        // Stays empty when the bean reports no deals, so such a page yields an empty list rather
        // than null.
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(paramCartoonTopicDetailListBean.getDeals())) {
            List<CartoonDealBean> dealBeanList = paramCartoonTopicDetailListBean.getDeals();
            int dealCount = dealBeanList.size();
            ArrayList arrayList2 = null;
            int index = 1;
            for (CartoonDealBean dealBean : dealBeanList) {
                // Odd 1-based positions open a new row. That row is committed here only if it
                // holds the last deal; otherwise the next even position completes it and commits
                // it. With 5 deals the result is [d1,d2], [d3,d4], then [d5] alone.
                if (index % 2 == 1) {
                    arrayList2 = new ArrayList();
                    arrayList2.add(dealBean);
                    if (index == dealCount) {
                        arrayList.add(arrayList2);
                    }
                } else {
                    // arrayList2 is set here because position 1 is odd, so a row has always been
                    // opened before any even position.
                    arrayList2.add(dealBean);
                    arrayList.add(arrayList2);
                }
                index++;
            }
        }
        return arrayList;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        if (PatchProxy.isSupport(new Object[]{paramBundle}, this, changeRedirect, false, 23008, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramBundle}, this, changeRedirect, false, 23008, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(paramBundle);
        // getArguments() must be non-null. A missing "movieId" key yields 0, which is then sent in
        // every page request.
        this.movieId = getArguments().getLong("movieId", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle paramBundle) {
        if (PatchProxy.isSupport(new Object[]{view, paramBundle}, this, changeRedirect, false, 23009, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, paramBundle}, this, changeRedirect, false, 23009, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, paramBundle);
        ListView listView = getListView();
        // Each row holds two separately clickable cells, so the list's own item-click and
        // long-click listeners are cleared and taps are handled per cell in onClick.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(null);
        listView.setOnLongClickListener(null);
    }

    @Override
    public void onClick(View paramView) {
        if (PatchProxy.isSupport(new Object[]{paramView}, this, changeRedirect, false, 23010, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramView}, this, changeRedirect, false, 23010, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Both cells of a row carry a CartoonDealBean tag. A view with any other id is ignored.
        switch (paramView.getId()) {
            case R.id.contain_left:
            case R.id.contain_right:
                CartoonDealBean dealBean = (CartoonDealBean) paramView.getTag();
                Intent intent = new Intent(getActivity(), CartoonDetailActivity.class);
                // The detail screen receives the deal id under "id" and its picture under
                // "imgUrl".
                intent.putExtra("id", dealBean.getDealid());
                intent.putExtra("imgUrl", dealBean.getPic());
                startActivity(intent);
                return;
            default:
                return;
        }
    }
}
