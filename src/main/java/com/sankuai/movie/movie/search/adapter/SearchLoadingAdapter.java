/*
 * Shows one state footer in a recycler list in place of search results. setLoadState calls clear()
 * and inserts a single marker object, and getViewType maps that marker to a view type equal to its
 * hash code. createFooterView builds a StateLayout for that view type. bindItemView then routes
 * the layout's error clicks to the retry listener and applies the stored state. A NORMAL state
 * removes the marker, and LOADING is ignored.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieTagFilterView;

import rx.Subscription;
import rx.functions.Action1;

public class SearchLoadingAdapter extends RecyclerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchLoadingAdapter(Context context) {
        super(context);
        // When changeQuickRedirect accepts this call, the dispatched handler replaces the body,
        // and the marker is not created here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7433445)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7433445);
            return;
        }
        // getViewType compares items with this object by identity, so only this exact instance
        // yields the footer view type.
        this.loadingMarker = new Object();
    }

    /**
     * The parent is ignored; the result is a blank View in the inflater's context, used as the
     * state layout's content.
     */
    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, null, changeQuickRedirect, 7745101)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, null, changeQuickRedirect, 7745101);
        }
        return new View(inflater.getContext());
    }

    /**
     * Public entry used by LoadingViewFactory to reach the private createView.
     */
    public static View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public View createFooterView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11432677)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 11432677);
        } else if (viewType != this.loadingMarker.hashCode()) {
            // Any view type other than the marker's hash code gets no footer from this adapter.
            return null;
        } else {
            // Each call builds a new StateLayout and overwrites loader and footerView, so
            // bindItemView always acts on the most recently created footer.
            this.loader = StateLayout.StateLayoutBuilder.withDefaults(LoadingViewFactory.INSTANCE).build();
            this.footerView = this.loader.createView(parent);
            // Width fills the list; height wraps the content, so the top padding added in
            // bindItemView grows the footer instead of being clipped.
            this.footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this.footerView;
        }
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int pos) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, 2094484)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, 2094484);
        } else if (getViewType(pos) == loadingMarker.hashCode()) {
            // Only the marker row is bound here. Its top padding equals the header's current
            // height, which is 0 if the header has not been laid out yet.
            if (headerView != null && footerView != null) {
                footerView.setPadding(0, headerView.getHeight(), 0, 0);
            }
            // The previous subscription is dropped so that repeated binds do not stack several
            // retry callbacks on one click.
            if (errorClickSubscription != null) {
                errorClickSubscription.unsubscribe();
            }
            // Each error click calls retryListener with a null view. It does nothing while no
            // listener is set.
            errorClickSubscription = loader.errorClicks().subscribe(RxObservers.ofNext((Action1) new Action1<Void>() {
                @Override
                public final void call(Void aVoid) {
                    if (retryListener != null) {
                        retryListener.onClick(null);
                    }
                }

            }));
            // Pushes the last accepted state into the layout that createFooterView built. loader
            // must already exist at this point.
            loader.setState(loadState);
        }
    }

    public final void setRetryListener(View.OnClickListener retryListener2) {
        this.retryListener = retryListener2;
    }

    public final void setHeaderView(MovieTagFilterView headerView2) {
        this.headerView = headerView2;
    }

    public final void setLoadState(LoadState loadState2) {
        if (PatchProxy.isSupport(new Object[]{loadState2}, this, changeQuickRedirect, 10388333)) {
            PatchProxy.accessDispatch(new Object[]{loadState2}, this, changeQuickRedirect, 10388333);
        } else if (this.loadState != loadState2 && loadState2 != LoadState.LOADING) {
            this.loadState = loadState2;
            if (loadState2 != LoadState.NORMAL) {
                // For any state other than NORMAL, the adapter is cleared and the marker is placed
                // at index 0. notifyDataSetChanged then rebuilds the list around it.
                clear();
                getData().add(0, this.loadingMarker);
                notifyDataSetChanged();
                return;
            }
            // NORMAL only removes the marker. Removing it when it is absent leaves the data
            // unchanged.
            getData().remove(this.loadingMarker);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getViewType(int location) {
        if (PatchProxy.isSupport(new Object[]{new Integer(location)}, this, changeQuickRedirect, 12201335)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(location)}, this, changeQuickRedirect, 12201335)).intValue();
        } else if (getData().get(location) == this.loadingMarker) {
            // Identity match, so the marker's view type is its hash code. All other items fall
            // back to the parent's type.
            return this.loadingMarker.hashCode();
        } else {
            return super.getViewType(location);
        }
    }

    /**
     * Retry callback for error clicks. It may stay null.
     */
    public View.OnClickListener retryListener;
    // placeholder item; its hash code is the view type of the state footer
    public Object loadingMarker;
    /**
     * Filter header whose height becomes the footer's top padding. It may be null, in which case
     * no padding is applied.
     */
    public MovieTagFilterView headerView;
    /**
     * Last state accepted by setLoadState. It is null until the first accepted call.
     */
    public LoadState loadState;
    /**
     * Set only in createFooterView and read in bindItemView.
     */
    public StateLayout loader;
    /**
     * The view created by loader, kept so its padding can be adjusted.
     */
    public View footerView;
    /**
     * Current error-click subscription. It is replaced on each bind of the marker row.
     */
    private Subscription errorClickSubscription;
}
