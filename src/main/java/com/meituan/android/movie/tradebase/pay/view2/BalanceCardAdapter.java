/*
 * Backs the balance-card list and turns taps into new selection lists. setData first rebuilds the
 * selected set from the items' selected flags, then gives the items to the base adapter.
 * bindItemView attaches a CardClickListener2 to each row, and a click on it reaches toggleCard.
 * toggleCard computes the next selection from chosenCards and choseninfo and pushes it through
 * selectionNotifier, which fetchCoupons exposes to subscribers such as BalanceCardDialog.
 * Unavailable cards instead send their reason text to the showMessageAction callback given at
 * construction.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.android.movie.tradebase.pay.source.CouponSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2.ChosenBalanceCardModel;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean.BalanceCardItemBean;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class BalanceCardAdapter extends RecyclerAdapter<BalanceCardItemBean> implements CouponSource<List<ChosenBalanceCardModel>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selected cards as of the last non-empty setData, in list order; toggleCard reads this list
     * but never writes it, and it is null until the first non-empty setData.
     */
    public List<ChosenBalanceCardModel> chosenCards;
    /**
     * Account types of chosenCards, kept in a TreeSet for the contains lookup in toggleCard;
     * repeated account types collapse to one entry here.
     */
    public Set<Integer> choseninfo;
    /**
     * Emits each newly computed selection; as a PublishSubject it delivers only to observers
     * subscribed at the moment of emission, and earlier lists are not replayed.
     */
    public PublishSubject<List<ChosenBalanceCardModel>> selectionNotifier;
    public Action1<String> showMessageAction;

    public BalanceCardAdapter(Context context, Action1<String> action1) {
        super(context);
        Object[] objArr = {context, action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered on changeQuickRedirect, PatchProxy.isSupport returns true and
        // the call is dispatched to it, skipping the body; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6653974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6653974);
            return;
        }
        this.choseninfo = new TreeSet();
        this.selectionNotifier = PublishSubject.create();
        this.showMessageAction = action1;
    }

    @Override
    public final void setData(List<BalanceCardItemBean> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, 13041276)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, 13041276);
            return;
        }
        updateSelection(list);
        super.setData(list);
    }

    private void updateSelection(List<BalanceCardItemBean> list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, 6613411)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, 6613411);
        } else if (!ListUtils.isListEmpty(list)) {
            this.chosenCards = new ArrayList();
            this.choseninfo.clear();
            for (BalanceCardItemBean next : list) {
                // Null entries are skipped rather than failing the loop.
                if (next != null && next.selected) {
                    this.chosenCards.add(new ChosenBalanceCardModel(next.accountType));
                    this.choseninfo.add(Integer.valueOf(next.accountType));
                }
            }
        }
    }

    private void showUnusableReason(BalanceCardItemBean balanceCardItemBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{balanceCardItemBean}, this, changeQuickRedirect2, 10594351)) {
            PatchProxy.accessDispatch(new Object[]{balanceCardItemBean}, this, changeQuickRedirect2, 10594351);
            return;
        }
        String str = balanceCardItemBean.unUsefulReason;
        // A null or empty reason shows nothing.
        if (!TextUtils.isEmpty(str)) {
            this.showMessageAction.call(str);
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect2, 15661191)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect2, 15661191);
        }
        // Every view type gets a BalanceCardView, which bindItemView relies on when it casts the
        // root view back.
        return new BalanceCardView(this.mContext);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{chainViewHolder, new Integer(i)}, this, changeQuickRedirect2, 11886677)) {
            PatchProxy.accessDispatch(new Object[]{chainViewHolder, new Integer(i)}, this, changeQuickRedirect2, 11886677);
            return;
        }
        BalanceCardItemBean item = getItem(i);
        // A null item hides the row instead of binding it.
        if (item == null) {
            chainViewHolder.getRootView().setVisibility(View.GONE);
            return;
        }
        // Visibility is reset here because a recycled holder may have been hidden earlier for a
        // null item.
        chainViewHolder.getRootView().setVisibility(View.VISIBLE);
        ((BalanceCardView) chainViewHolder.getRootView()).setCardData(item);
        ((BalanceCardView) chainViewHolder.getRootView()).setOnClickListener(new CardClickListener2(this, item, chainViewHolder));
    }

    private void toggleCard(BalanceCardItemBean balanceCardItemBean, ChainViewHolder chainViewHolder, View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{balanceCardItemBean, chainViewHolder, view}, this, changeQuickRedirect2, 6006414)) {
            PatchProxy.accessDispatch(new Object[]{balanceCardItemBean, chainViewHolder, view}, this, changeQuickRedirect2, 6006414);
        } else if (balanceCardItemBean != null) {
            // Tapping an unavailable card only shows its reason; the selection and the row's
            // selected state stay as they are.
            if (!balanceCardItemBean.available) {
                showUnusableReason(balanceCardItemBean);
                return;
            }
            // New selection: every chosen card except this one, plus this one if it was not chosen before
            ArrayList arrayList = new ArrayList();
            // Worked example: with chosenCards [1, 3], tapping card 3 yields [1], and tapping card
            // 2 yields [1, 3, 2], because a new pick is appended after the kept ones.
            for (ChosenBalanceCardModel next : this.chosenCards) {
                if (balanceCardItemBean.accountType != next.accountType) {
                    arrayList.add(next);
                }
            }
            if (!this.choseninfo.contains(Integer.valueOf(balanceCardItemBean.accountType))) {
                arrayList.add(new ChosenBalanceCardModel(balanceCardItemBean.accountType));
            }
            // Flips the row's selected state directly instead of rebinding; chosenCards and
            // choseninfo are not updated here, so a later tap still computes from the state of the
            // last setData.
            chainViewHolder.itemView.setSelected(!chainViewHolder.itemView.isSelected());
            // The new list goes only to selectionNotifier subscribers; the adapter's own data
            // changes only through setData.
            this.selectionNotifier.onNext(arrayList);
        }
    }

    @Override
    public final Observable<List<ChosenBalanceCardModel>> fetchCoupons() {
        // Returns the subject itself, so a subscriber sees only the selections emitted after it
        // subscribes.
        return this.selectionNotifier;
    }

    /**
     * Static bridge that lets CardClickListener2 reach the private toggleCard.
     */
    public static void onCardClick(BalanceCardAdapter adapter, BalanceCardItemBean item, ChainViewHolder holder, View view) {
        adapter.toggleCard(item, holder, view);
    }
}
