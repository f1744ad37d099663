/*
 * Shows the signed-in user's goods as a paged list. PagedItemListFragment drives the list. This
 * subclass gives it a PageCursor over GetUserGoodsListRequest for the current user id, a
 * UserGoodsAdapter to render rows, and a convertData step that passes the result on as a List.
 * When the list is empty, the base class can show the image and text supplied here. onViewCreated
 * adds a tip banner as the list header, with transparent list background and dividers.
 */
package com.sankuai.movie.mine.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.mine.GetUserGoodsListRequest;
import com.meituan.movie.model.datarequest.mine.bean.UserGoodItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;

import java.util.List;

public class UserGoodsListFragment extends PagedItemListFragment {
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Returns the same list unchanged; the element type is not checked at this point.
     */
    private static List<UserGoodItem> toItems(List<UserGoodItem> list) {
        return list;
    }

    @Override
    public final List convertData(Object result) {
        // The request result is cast straight to List, so a result that is not a List throws
        // ClassCastException here.
        return toItems((List) result);
    }

    @Override
    public final ItemListAdapter<UserGoodItem> createAdapter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "f89591cf356f40fb44de4357650dbcb7", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "f89591cf356f40fb44de4357650dbcb7");
        }
        return new UserGoodsAdapter(getActivity());
    }

    @Override
    public final PageCursor<List<UserGoodItem>> createPager(boolean forceNetwork) {
        // The boolean is boxed as a byte, 1 or 0, for the patch argument array.
        Object[] objArr = {(byte) (forceNetwork ? 1 : 0)};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "300cdd9e8d361ecd86ecded3d531f674", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "300cdd9e8d361ecd86ecded3d531f674");
        }
        // forceNetwork true selects Request.Origin.NET, and false leaves the origin UNSPECIFIED.
        // The user id comes from the inherited accountService when the pager is created, and 10 is
        // passed as PageCursor's third argument.
        return new PageCursor<>(new GetUserGoodsListRequest(accountService.getUserId()), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 10);
    }

    @Override
    public final int getEmptyImage() {
        Object[] objArr = new Object[0];
        // A compact form of the same patch check, returning either the dispatched value or the
        // no-purchase drawable.
        return PatchProxy.isSupport(objArr, this, redirectPatch, false, "17b08bdb418296f7728cd1c6673c564d", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "17b08bdb418296f7728cd1c6673c564d")).intValue() : R.drawable.ic_no_purchase;
    }

    @Override
    public final String getEmptyString() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "14fcfcfa50e376a9968ddb199a35eec2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "14fcfcfa50e376a9968ddb199a35eec2");
        }
        return getString(R.string.txt_page_mygoods);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "8c7c8e83a34d52761e73b627007bf399", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "8c7c8e83a34d52761e73b627007bf399");
            return;
        }
        // super.onViewCreated runs first, so that getListView below returns the list the base
        // class set up.
        super.onViewCreated(view, bundle);
        // Tip banner shown as the list header
        TextView textView = new TextView(getActivity());
        // The value from DimensionUtils.dpToPx(15.0f) is used as padding on all four sides of the
        // banner.
        int padding = DimensionUtils.dpToPx(15.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getString(R.string.order_good_tip));
        textView.setTextSize(13.0f);
        textView.setBackgroundColor(getResources().getColor(R.color.hex_fff3cf));
        textView.setTextColor(getResources().getColor(R.color.hex_f5921e));
        // Header dividers are off, so no line separates the banner from the first row.
        getListView().setHeaderDividersEnabled(false);
        getListView().setBackgroundColor(getResources().getColor(R.color.hex_00000000));
        // A color resource is loaded as the divider drawable, making the dividers transparent like
        // the background.
        getListView().setDivider(getResources().getDrawable(R.color.hex_00000000));
        // The banner is added as a header after the list view exists, so it scrolls with the rows
        // rather than staying fixed above them.
        getListView().addHeaderView(textView);
    }
}
