/*
 * Extends the cinema list adapter so that, when loading ends in any state other than NORMAL, the
 * list is emptied and a single full-width state header built from StateLayout is shown instead.
 * One placeholder MovieCinema marks that header. getViewType gives the placeholder its hash code
 * as its view type, createItemView builds the header for that type, and bindItemView pads the
 * header below the anchor view and reapplies the stored load state. Error clicks on the header run
 * the action passed to the constructor. Regular rows (type 0) go to the superclass, and their
 * distance view is hidden unless location permission is granted.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import rx.functions.Action1;

public final class CinemaListAdapter extends CinemaListAdapter2 {
    /**
     * When PatchProxy.isSupport reports a replacement for a method through this field, that method
     * passes its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The header's top padding follows this view's position in the window. If it stays null, the
     * padding is left unchanged.
     */
    public View anchorView;
    /**
     * Run for each error click from the state header; it is subscribed again each time
     * createHeaderView runs.
     */
    public Action1<Void> clickAction;
    // Placeholder item whose hash code serves as the view type of the state header
    public MovieCinema cinemaItem;
    /**
     * Latest header built by createHeaderView; it is null until the header row is first created.
     */
    public View headerView;
    /**
     * Last state other than LOADING passed to setLoadState; the presenter gets it when the header
     * is created and on every header bind.
     */
    public LoadState loadState;
    /**
     * StateLayout behind the header; it is replaced each time a header view is created.
     */
    public StateLayout presenter;

    public CinemaListAdapter(Context context, MovieBatchesImageManager movieImageManager, AdapterView.OnItemClickListener onItemClickListener, Action1<Void> action1) {
        super(context, movieImageManager, onItemClickListener);
        Object[] objArr = {context, movieImageManager, onItemClickListener, action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8579838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8579838);
            return;
        }
        this.cinemaItem = new MovieCinema();
        this.clickAction = action1;
    }

    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    public final void setLoadState(LoadState loadState) {
        Object[] objArr = {loadState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8843196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8843196);
            return;
        }
        // LOADING is dropped: neither the stored state nor the list changes, so the rows or header
        // already shown stay visible.
        if (loadState == LoadState.LOADING) {
            return;
        }
        this.loadState = loadState;
        // Any other state except NORMAL empties the list and puts the placeholder at position 0,
        // so the header is the only row; for example, 5 cinemas become a count of 1.
        if (loadState != LoadState.NORMAL) {
            clear();
            getData().add(0, this.cinemaItem);
            notifyDataSetChanged();
            return;
        }
        // NORMAL only takes the placeholder out; it does not add any cinema rows itself.
        getData().remove(this.cinemaItem);
        notifyDataSetChanged();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13102825)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13102825);
        } else if (viewType == 0) {
            return super.createItemView(viewGroup, viewType);
        } else {
            // The placeholder's hash code marks the header type; any other non-zero type gets
            // null.
            if (this.cinemaItem.hashCode() == viewType) {
                return createHeaderView(viewGroup);
            }
            return null;
        }
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5319598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5319598);
            return;
        }
        int itemViewType = getViewType(i);
        // Header rows skip the superclass bind and only get padding and the current state. Other
        // non-zero types bind nothing.
        if (itemViewType != 0) {
            if (itemViewType == this.cinemaItem.hashCode()) {
                updateHeaderPadding();
                return;
            }
            return;
        }
        super.bindItemView(chainViewHolder, i);
        // After the regular bind, the distance view is shown only when location permission is
        // granted for the category-list scene. Rows without that view are left alone.
        View findViewById = chainViewHolder.itemView.findViewById(R.id.distance);
        if (findViewById != null) {
            findViewById.setVisibility(!PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location") ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final int getViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The comparison is by identity, so only the placeholder instance gets the header type,
        // never a cinema that merely equals it. Every other position defers to the superclass.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16429502) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16429502)).intValue() : getData().get(i) == this.cinemaItem ? this.cinemaItem.hashCode() : super.getViewType(i);
    }

    private View createHeaderView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6977184)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6977184);
        }
        // The view factory given to the StateLayout returns a bare empty View.
        this.presenter = StateLayout.StateLayoutBuilder.withDefaults(new ViewFactory() {
            @Override
            public final View createView(LayoutInflater inflater, ViewGroup parent) {
                return new View(inflater.getContext());
            }
        }).build();
        this.headerView = this.presenter.createView(viewGroup);
        // The header spans the parent's width and wraps its height.
        this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The state is applied here because setLoadState may have run before this header existed.
        this.presenter.setState(this.loadState);
        // Each call subscribes clickAction to the new presenter's error clicks through
        // RxObservers.ofNext.
        this.presenter.errorClicks().subscribe(RxObservers.ofNext(this.clickAction));
        return this.headerView;
    }

    private void updateHeaderPadding() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4472331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4472331);
            return;
        }
        // The top padding equals the anchor's y in the window; for example, an anchor at window y
        // 240 pushes the header content down 240 pixels. With no anchor or no header, the padding
        // stays as it was.
        if (!(this.anchorView == null || this.headerView == null)) {
            int[] iArr = new int[2];
            this.anchorView.getLocationInWindow(iArr);
            this.headerView.setPadding(0, iArr[1], 0, 0);
        }
        // The state is reapplied on every bind because setLoadState only changes the list. This
        // needs presenter, which createHeaderView sets before the header row is bound.
        this.presenter.setState(this.loadState);
    }
}
