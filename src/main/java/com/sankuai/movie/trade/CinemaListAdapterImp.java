/*
 * Extends the cinema list adapter so that, whenever the load state is anything but NORMAL, the
 * list holds a single placeholder MovieCinema whose row is drawn by a StateLayout instead of a
 * cinema block. setLoadState swaps the placeholder in or out of the data. getDataViewType gives
 * the placeholder its own hashCode as view type, which createDataItemView and bindDataItem use to
 * choose between the parent's cinema rows (type 0) and the state row. The state row shares
 * mStateView, emptyView and mLoadState between creation and binding, and is padded below the
 * header view given by setAdView. Every method except setAdView first offers the call to
 * PatchProxy and skips its own body when the call is taken.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adds one placeholder row for load states other than NORMAL and draws it through a StateLayout. Its
 * retry taps are forwarded to the retry action passed in.
 */
public class CinemaListAdapterImp extends MyCinemaListAdapter {
    /**
     * When PatchProxy.isSupport reports a replacement for a method through this redirect,
     * accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in createEmptyTipItem and used again in bindEmptyDataItem, so the state row must be
     * created before it is bound.
     */
    public StateLayout mStateView;

    /**
     * Set only through setAdView and read only for its position in the window; while it is null
     * the state row gets no top padding.
     */
    public View headerView;
    // Placeholder item that stands in the list for the empty/error state row
    public MovieCinema emptyObj;
    /**
     * The view returned by createEmptyTipItem; null until then, which bindEmptyDataItem checks
     * before padding it.
     */
    public View emptyView;
    /**
     * Subscribed to the StateLayout's error clicks each time a state row is created.
     */
    public rx.functions.Action1<Void> retry;

    /**
     * Last state passed to setLoadState other than LOADING; null before that, and applied to
     * mStateView on both create and bind.
     */
    public LoadState mLoadState;

    public CinemaListAdapterImp(Context context, MovieBatchesImageManager imgManager,
                                AdapterView.OnItemClickListener malOnScrollListener, rx.functions.Action1<Void> retry) {
        super(context, imgManager, malOnScrollListener);
        Object[] objects = {context, imgManager, malOnScrollListener, retry};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "f5dd1a0c86290a6d7737e40bd837bc8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "f5dd1a0c86290a6d7737e40bd837bc8a");
            return;
        }
        emptyObj = new MovieCinema();
        this.retry = retry;
    }

    public void setAdView(View adView) {
        headerView = adView;
    }

    public void setLoadState(LoadState loadState) {
        Object[] objects = {loadState};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "7c316344c5d100c9fadedfc78a9a7fdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "7c316344c5d100c9fadedfc78a9a7fdb");
            return;
        }
        // LOADING neither stores the state nor touches the rows, so whatever is on screen stays
        // until the next state arrives.
        if (loadState == LoadState.LOADING) {
            return;
        }
        this.mLoadState = loadState;
        // Any state other than NORMAL wipes the data and leaves exactly one item, the placeholder
        // at index 0; for example, an error state turns a list of 20 cinemas into a single state
        // row.
        if (loadState != LoadState.NORMAL) {
            clear();
            getData().add(0, emptyObj);
            notifyDataSetChanged();
        } else {
            // NORMAL only drops the placeholder, and no notifyDataSetChanged follows here, so the
            // refresh depends on what remove itself does.
            remove(emptyObj);
        }
    }

    @Override
    public View createDataItemView(ViewGroup container, int dataViewType) {
        Object[] objects = {container, dataViewType};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "97657e82b891ef39508b971050610731", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "97657e82b891ef39508b971050610731");
        }
        // Type 0 builds the parent's cinema block, the placeholder's hashCode builds the state
        // row, and any other type yields null.
        if (dataViewType == 0) {
            return super.createDataItemView(container, dataViewType);
        }
        if (emptyObj.hashCode() == dataViewType) {
            return createEmptyTipItem(container);
        }
        return null;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objects = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "15517c32665f6bef447ad2e421b3d6e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "15517c32665f6bef447ad2e421b3d6e0");
            return;
        }
        // The type is recomputed from the position, so the placeholder at index 0 is recognised
        // here the same way as in getDataViewType.
        int dataViewType = getDataViewType(position);
        if (dataViewType == 0) {
            super.bindDataItem(holder, position);
            return;
        }

        // The holder is not used for the state row; bindEmptyDataItem works on the shared
        // emptyView and mStateView instead.
        if (dataViewType == emptyObj.hashCode()) {
            bindEmptyDataItem();
            return;
        }

    }

    @Override
    public int getDataViewType(int position) {
        Object[] objects = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "05f37699b2c3450aff42c8bb95e86cc4", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "05f37699b2c3450aff42c8bb95e86cc4");
        }
        // The placeholder is checked by identity before the parent decides, so the parent's type
        // logic never sees it; after setLoadState with an error state, position 0 returns
        // emptyObj.hashCode().
        Object data = getData().get(position);
        if (data == emptyObj) {
            return ((MovieCinema) data).hashCode();
        }
        return super.getDataViewType(position);
    }

    private View createEmptyTipItem(ViewGroup container) {
        Object[] objects = {container};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "6ce593b30f78fa16069333142ff6dec8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "6ce593b30f78fa16069333142ff6dec8");
        }
        // Builds a StateLayout with default state views, keeps it in mStateView, and its view in
        // emptyView. Each call overwrites both fields and adds another subscription to retry.
        mStateView = StateLayout.StateLayoutBuilder.withDefaults(new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objects = {layoutInflater, viewGroup};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirect,
                        false, "3fdd0f0c05b1cfc5d61e9c43a1129a9c", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objects, this, redirect,
                            false, "3fdd0f0c05b1cfc5d61e9c43a1129a9c");
                }
                // The content view is a bare View, so nothing is drawn for the content state.
                return new View(layoutInflater.getContext());
            }
        }).build();
        emptyView = mStateView.createView(container);
        // Full width and content height, so the row spans the list without forcing its own height.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStateView.setState(mLoadState);
        // Clicks on the error view go to retry, wrapped by SubscriberWrapper.
        mStateView.errorClicks().subscribe(SubscriberWrapper.wrap(retry));
        return emptyView;
    }

    private void bindEmptyDataItem() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapterImp.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "1007c64575e5e2eb5439cd2115b04ced", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "1007c64575e5e2eb5439cd2115b04ced");
            return;
        }
        // Push the empty view below the header by its on-screen offset
        if(headerView != null && emptyView != null) {
            // local[1] is the header's top y in window coordinates; a header whose top is at 300
            // px gives the state row 300 px of top padding.
            int[]  local = new int[2];
            headerView.getLocationInWindow(local);
            emptyView.setPadding(0, local[1],0,0);
        }
        // Applying mLoadState again on every bind lets a state change reach a row that was already
        // created.
        mStateView.setState(mLoadState);
    }
}
