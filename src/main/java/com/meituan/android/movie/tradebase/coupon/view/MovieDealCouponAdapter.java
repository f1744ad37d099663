/*
 * Feeds coupon rows to MovieCouponViewHolder and turns taps into a proposed new selection. setData
 * takes the available coupons and chosen vouchers from a MovieDealPriceCellItemModel, rebuilds
 * chosenCouponSet from the vouchers' codes and refreshes the list. A tap on a usable row sends a
 * copy of the chosen list with that coupon toggled to chooseCouponListener, while a tap on an
 * unusable row passes unUsefulReason to showSnackBarAction. A tap never changes the adapter's own
 * lists, so what the rows show changes only on the next setData.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.OnItemSelectListener;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action1;

public class MovieDealCouponAdapter extends RecyclerView.Adapter<MovieCouponViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Action1<String> showSnackBarAction;
    /**
     * Chosen vouchers as last given to setData; never null after initChosenMap, and the base that
     * each tap's new list is copied from.
     */
    public List<MovieDrarevelCoupon> chosenCouponModelList;
    public List<MovieCouponModel> couponModelList;
    public OnItemSelectListener<List<MovieDrarevelCoupon>> chooseCouponListener;
    /**
     * Codes of chosenCouponModelList, used for the per-row chosen lookup; as a TreeSet it
     * collapses duplicate codes, and a null code makes add throw NullPointerException.
     */
    public Set<String> chosenCouponSet;

    public MovieDealCouponAdapter(Action1<String> showSnackBarAction) {
        if (PatchProxy.isSupport(new Object[]{showSnackBarAction}, this, changeQuickRedirect, false, "80037f6490369157a96939ed8330fa34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showSnackBarAction}, this, changeQuickRedirect, false, "80037f6490369157a96939ed8330fa34");
        } else {
            this.chosenCouponSet = new TreeSet<>();
            this.showSnackBarAction = showSnackBarAction;
        }
    }

    public void setData(MovieDealPriceCellItemModel trimedModel) {
        if (PatchProxy.isSupport(new Object[]{trimedModel}, this, changeQuickRedirect, false, "e4856f59b619f6a7e28d8407f5066e3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trimedModel}, this, changeQuickRedirect, false, "e4856f59b619f6a7e28d8407f5066e3b");
        } else {
            // The model's lists are kept as given; initChosenMap must run before
            // notifyDataSetChanged so the rebound rows see the new codes.
            this.couponModelList = trimedModel.availableList;
            this.chosenCouponModelList = trimedModel.chosenVoucher;
            initChosenMap();
            notifyDataSetChanged();
        }

    }

    /**
     * Must be set before the first tap on a usable row, since the click handler calls it with no
     * null check.
     */
    public void setChooseCouponListener(OnItemSelectListener<List<MovieDrarevelCoupon>> listener) {
        this.chooseCouponListener = listener;
    }

    public void initChosenMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6df07dae7b54ed75e344c94adab15305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6df07dae7b54ed75e344c94adab15305");
            return;
        }
        if (chosenCouponModelList == null) {
            chosenCouponModelList = new ArrayList<>();
        }
        // Clearing first keeps codes from an earlier setData from lingering.
        chosenCouponSet.clear();
        for (MovieDrarevelCoupon m : chosenCouponModelList) {
            chosenCouponSet.add(m.code);
        }
    }

    @Override
    public MovieCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b9d63f957aa20b25ee63474c5688e71f", 4611686018427387904L)) {
            return (MovieCouponViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "b9d63f957aa20b25ee63474c5688e71f");
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the root's layout params are resolved.
            View bodyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_layout_coupon_list_item_view, parent, false);
            return new MovieCouponViewHolder(bodyView);
        }
    }

    @Override
    public void onBindViewHolder(MovieCouponViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a69e7c41716e5200a8d8cadb4245ed62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a69e7c41716e5200a8d8cadb4245ed62");
        } else {
            final MovieCouponModel model = couponModelList.get(position);
            // Chosen is matched by code alone, so coupons sharing a code show as chosen together.
            final boolean chosen = chosenCouponSet.contains(model.code);
            holder.setData(model, chosen);
            // The handler captures model and chosen from this bind; since taps leave adapter state
            // unchanged, they stay current until setData rebinds.
            holder.itemView.setOnClickListener(v -> {
                if (PatchProxy.isSupport(new Object[]{this, model, new Byte(chosen ? (byte) 1 : (byte) 0), v}, null, changeQuickRedirect, true, "b9e3e8568a7df4c2907d90b94cae4401", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{this, model, new Byte(chosen ? (byte) 1 : (byte) 0), v}, null, changeQuickRedirect, true, "b9e3e8568a7df4c2907d90b94cae4401");
                } else {
                    if (!model.isShowUseful()) {
                        showSnackBarAction.call(model.unUsefulReason);
                        return;
                    }
                    // The new list keeps every chosen voucher with a different code and appends
                    // this coupon only if it was unchosen, so a tap toggles it: with A and B
                    // chosen, tapping B sends [A] and tapping C sends [A, B, C]; TextUtils.equals
                    // treats two null codes as equal.
                    MovieDrarevelCoupon templeteCoupon = new MovieDrarevelCoupon(model.code, model.source);
                    List<MovieDrarevelCoupon> targetList = new ArrayList<>();
                    for (MovieDrarevelCoupon m : chosenCouponModelList) {
                        if (!TextUtils.equals(m.code, templeteCoupon.code)) {
                            targetList.add(m);
                        }
                    }
                    if (!chosen) {
                        targetList.add(templeteCoupon);
                    }
                    chooseCouponListener.onItemSelect(v, targetList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7c01bbc99bc48a4020c3ae5d669831", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a7c01bbc99bc48a4020c3ae5d669831");
        } else
            return couponModelList != null ? couponModelList.size() : 0;
    }
}
