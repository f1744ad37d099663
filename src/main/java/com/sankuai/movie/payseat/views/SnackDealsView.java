/*
 * A vertical list of snack deals whose rows are drawn by a SnackDealsAdapter built in setup, with
 * one gray divider decoration between rows. Deals, selected quantities and the quantity listener
 * all pass straight through to that adapter, which holds the shared state, and the two totals read
 * its lists back and pair them by position. setShowItemNum sizes the view to a whole number of
 * fixed-height rows. Most methods first hand the call to patchRedirect when one is set and accepts
 * it, then skip their own body.
 */
package com.sankuai.movie.payseat.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.order.bean.SnackDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.listener.NumChangedListener;
import com.sankuai.movie.recyclerviewlib.decoration.DividerItemDecoration;

import java.util.List;

public class SnackDealsView extends RecyclerView {

    public static ChangeQuickRedirect patchRedirect;
    private SnackDealsAdapter adapter;
    /**
     * Fixed row height in pixels, converted from 122dp once per view; setShowItemNum multiplies it
     * by the row count to get the view height.
     */
    private int itemHeight = DimensionUtils.dpToPx(122.0F);
    private int showItemNum = -2;

    public SnackDealsView(Context context) {
        super(context);
        setup(context);
    }

    // -1 shows every item and turns off nested scrolling
    public void setShowItemNum(int showItemNum) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(showItemNum)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{Integer.valueOf(showItemNum)}, this, patchRedirect, false);
            return;
        }
        // adapter is only null when setup's body was skipped by a patch redirect, and then nothing
        // is resized.
        if (adapter == null) {
            return;
        }

        if (showItemNum == -1) {
            // Example: with 4 deals, -1 becomes 4 and the height becomes 4 * itemHeight, so every
            // row fits and the list does not scroll inside its parent.
            showItemNum = adapter.getItemCount();
            setNestedScrollingEnabled(false);
        } else {
            setNestedScrollingEnabled(true);
        }

        // Relies on layout params already being present, as they are once the view is inflated or
        // added to a parent; writing them back with setLayoutParams makes the new height take
        // effect.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = itemHeight * showItemNum;
        setLayoutParams(params);
        this.showItemNum = showItemNum;
    }

    public SnackDealsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public SnackDealsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, patchRedirect, false);
            return;
        }
        adapter = new SnackDealsAdapter(context);
        setAdapter(adapter);
        setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(mLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(context.getResources().getColor(R.color.line_gray),
                1, 1, null);
        this.addItemDecoration(divider);
    }


    public float getTotalPrice() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false);
        }
        float totalPrice = 0;
        List<SnackDeal> deals = adapter.getDeals();
        List<Integer> nums = adapter.getSelectNums();
        // Returns 0 when either list is empty, so having no deals and having no quantities both
        // give a zero total.
        if (CollectionUtils.isEmpty(deals) || CollectionUtils.isEmpty(nums)) {
            return totalPrice;
        }
        // Quantities are matched to deals by position, so nums must hold at least one entry per
        // deal. Example: prices 20 and 15 with nums [2, 1] give 20*2 + 15*1 = 55.
        for (int i = 0; i < deals.size(); i++) {
            totalPrice += (deals.get(i).getPrice() * nums.get(i));
        }
        return totalPrice;
    }

    public int getTotalCount() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false);
        }
        int totalCount = 0;
        List<SnackDeal> deals = adapter.getDeals();
        List<Integer> nums = adapter.getSelectNums();
        // Only nums is summed below, but an empty deals list still gives 0.
        if (CollectionUtils.isEmpty(deals) || CollectionUtils.isEmpty(nums)) {
            return totalCount;
        }
        // Example: nums [2, 0, 3] give a count of 5.
        for (Integer i : nums) {
            totalCount += i;
        }
        return totalCount;
    }

    public List<SnackDeal> getDeals() {
        return adapter.getDeals();
    }

    public void setDeals(List<SnackDeal> deals) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{deals}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{deals}, this, patchRedirect, false);
            return;
        }
        // The view stores no copy of the list; getDeals reads it back from the adapter.
        adapter.setDeals(deals);
    }

    public List<Integer> getSelectNums() {
        return adapter.getSelectNums();
    }

    public void setSelectNums(List<Integer> selectNums) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{selectNums}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{selectNums}, this, patchRedirect, false);
            return;
        }
        // Quantities must line up by index with the deals for getTotalPrice to pair them
        // correctly.
        this.adapter.setSelectNums(selectNums);
    }

    public void setNumChangedListener(NumChangedListener listener){
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{listener}, this, patchRedirect, false);
            return;
        }
        // The listener is registered on the adapter, which owns the quantity state.
        this.adapter.setNumChangedListener(listener);
    }

}
