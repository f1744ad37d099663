/*
 * Shows a single full-width load-state row in place of the list's data whenever the load state is
 * anything but normal. setState swaps the adapter's data for one private sentinel object.
 * getDataViewType maps that sentinel to a view type equal to its hashCode, and createDataItemView
 * builds a StateLayout for that type. bindDataItem then pads the row under the tag header, wires
 * error clicks and pushes the stored state into it. The StateLayout and its root view live in
 * fields shared by creation and binding, so the row must be created before it is bound.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieLibraryTagHeaderView;

import java.util.List;

import rx.functions.Action1;

public class MovieSearchStateAdapter extends HeaderFooterAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener errorViewClick;
    /**
     * Sentinel put into the data list to stand for the state row; it is matched by identity, and
     * its hashCode doubles as the row's view type.
     */
    public Object object;
    public MovieLibraryTagHeaderView movieLibraryTagHeaderView;
    /**
     * Last state accepted by setState; bindDataItem replays it into the StateLayout.
     */
    public LoadState loadState;
    /**
     * Only one StateLayout and root view are held; each call of createDataItemView for the
     * sentinel type replaces both.
     */
    public StateLayout stateView;
    public View view;

    public MovieSearchStateAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a registered redirect, the call is dispatched through
        // changeQuickRedirect and the body below is skipped; most methods here open with this
        // guard.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b147c0310af4ebadc02b25b09d588a6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b147c0310af4ebadc02b25b09d588a6a");
            return;
        }
        // A fresh Object per adapter instance, so the identity check in getDataViewType matches
        // only this adapter's sentinel.
        this.object = new Object();
    }

    public MovieSearchStateAdapter(Context context, List<Object> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5f0f20e2f683e016a5764a3b60f074be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5f0f20e2f683e016a5764a3b60f074be");
            return;
        }
        this.object = new Object();
    }


    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d585a8aefb9fc01d7bf74d645eba60ff", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "d585a8aefb9fc01d7bf74d645eba60ff");
        } else if (i != this.object.hashCode()) {
            return null;
        } else {
            // The normal-content slot of the StateLayout is filled by createEmptyContentView, so
            // only the state visuals carry anything.
            this.stateView = StateLayout.StateLayoutBuilder.withDefaults(MovieSearchStateAdapter::createEmptyContentView).build();
            this.view = this.stateView.createView(viewGroup);
            // Full width with height taken from the content, so the state row uses only the height
            // its state needs.
            this.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this.view;
        }
    }

    private static View createEmptyContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, null, changeQuickRedirect, true, "9b5d0b80801d329b34dcc29b0b99264d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, null, changeQuickRedirect, true, "9b5d0b80801d329b34dcc29b0b99264d");
        }
        // A bare View with no content, used as the placeholder for the normal-content slot.
        return new View(layoutInflater.getContext());
    }

    /**
     * Setter sharing its name with the field; the listener is invoked from the error-click
     * subscription made in bindDataItem.
     */
    public void errorViewClick(View.OnClickListener onClickListener) {
        this.errorViewClick = onClickListener;
    }

    /**
     * The header's measured height becomes the state row's top padding; while it is null the
     * padding is left unchanged.
     */
    public void setHeaderView(MovieLibraryTagHeaderView headerView) {
        this.movieLibraryTagHeaderView = headerView;
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f7845dae5726af39e871c9c53a686f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f7845dae5726af39e871c9c53a686f8f");
        } else if (getDataViewType(i) == this.object.hashCode()) {
            // Push the state view below the tag header so it stays visible
            if (!(this.movieLibraryTagHeaderView == null || this.view == null)) {
                // getHeight is 0 until the header has been laid out, and in that case no visible
                // padding is added.
                this.view.setPadding(0, this.movieLibraryTagHeaderView.getHeight(), 0, 0);
            }
            // Each error click in the StateLayout is forwarded to errorViewClick with a null View,
            // so the listener must not rely on its argument.
            this.stateView.errorClicks().subscribe(SubscriberWrapper.wrap(new Action1<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Void aVoid) {
                    Object[] objArr = {aVoid};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "4e34d89653ff61f09fe80e57757c7e0c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "4e34d89653ff61f09fe80e57757c7e0c");
                    } else if (MovieSearchStateAdapter.this.errorViewClick != null) {
                        MovieSearchStateAdapter.this.errorViewClick.onClick(null);
                    }
                }
            }));
            // Applied after the click wiring, using the state last accepted by setState.
            this.stateView.setState(this.loadState);
        }
    }

    public void setState(LoadState viewState) {
        Object[] objArr = {viewState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "63ceefb49a7b5848fd4d82b91ef2795b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "63ceefb49a7b5848fd4d82b91ef2795b");
        } else if (this.loadState != viewState && viewState != LoadState.LOADING) {
            this.loadState = viewState;
            if (viewState != LoadState.NORMAL) {
                // Any state other than NORMAL discards every data item and leaves just the
                // sentinel at index 0; e.g. three results become one state row.
                clear();
                getData().add(0, this.object);
                notifyDataSetChanged();
                return;
            }
            // NORMAL only drops the sentinel; items cleared earlier are not restored here, so the
            // caller has to supply fresh data.
            remove(this.object);
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public int getDataViewType(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9e8881bdd3d4128824a5f66d07992ac4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "9e8881bdd3d4128824a5f66d07992ac4")).intValue();
        } else if (getData().get(i) == this.object) {
            return this.object.hashCode();
        } else {
            return super.getDataViewType(i);
        }
    }
}
