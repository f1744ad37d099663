/*
 * Shows the device's videos in a three-column grid and lets the user pick at most one, which the
 * hosting activity reads through getSelectedVideo. VideoCursorLoader feeds two streams: load
 * states go to a StateLayout, and item lists go through update() into SelectVideoAdapter. The
 * selection is kept both in mSelectedAdapterPosition and in the adapter; clicks reach
 * onItemSelected, and both it and update() call notifySelectedStateChanged so the activity
 * refreshes its title. onCreate must run before onCreateView, because the view code uses the
 * loader, adapter and stateView built there.
 */
package com.drarevel.android.vpublish;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SelectVideoFragment extends RxFragment implements PublishPage {
    /**
     * Passed to each PatchProxy check: when PatchProxy.isSupport holds, a method returns
     * accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached on the first onCreateView and handed back on later calls, so the grid, decoration and
     * item subscription are set up only once.
     */
    public View fragmentView;
    public StateLayout stateView;
    public RecyclerView recyclerView;
    public SelectVideoAdapter mAdapter;
    public VideoCursorLoader loader;
    // -1 means no video is selected
    public int NO_SELECTED;
    /**
     * Mirrors the adapter's selected position; update() compares it with the adapter's value after
     * new data to detect a change.
     */
    public int mSelectedAdapterPosition;

    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffa0160dcbfb49fc7c4b35ce9fea1e2c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffa0160dcbfb49fc7c4b35ce9fea1e2c");
        } else {
            // A fixed identifier string, the same on every call.
            return "c_movie_mv0guvtt";
        }
    }

    @Override
    public Map<String, Object> getValLab() {
        return null;
    }

    /**
     * Adds spacing around grid items by column; with includeEdge only the left, right and bottom
     * keys are read, with top only for the first row, and without it only right and bottom, so
     * those keys must be present or unboxing a missing value throws NullPointerException.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int spanCount;
        public HashMap<String, Integer> spaceValue;
        public boolean includeEdge;

        public static final String LEFT_SPACE = "left_space";
        public static final String RIGHT_SPACE = "right_space";
        public static final String TOP_SPACE = "top _space";
        public static final String BOTTOM_SPACE = "bottom_space";

        public SpacesItemDecoration(int spanCount, HashMap<String, Integer> spaceValue, boolean includeEdge) {
            if (PatchProxy.isSupport(new Object[]{SelectVideoFragment.this, spanCount, spaceValue, includeEdge ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "624d9e49d404eafa521652986fe66fdf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SelectVideoFragment.this, spanCount, spaceValue, includeEdge ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "624d9e49d404eafa521652986fe66fdf");
            } else {
                this.spanCount = spanCount;
                this.spaceValue = spaceValue;
                this.includeEdge = includeEdge;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "74a532480a269c6cb9b3b1248a5d2d3d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, "74a532480a269c6cb9b3b1248a5d2d3d");
            } else {
                int position = parent.getChildAdapterPosition(view); // item position
                // Example with spanCount 3: position 7 gives column 1.
                int column = position % spanCount; // item column

                if (includeEdge) {
                    // With left and right spacing 30 and spanCount 3, columns 0, 1 and 2 get left
                    // 30, 20, 10 and right 10, 20, 30, so every gap between neighbours adds up to
                    // 30; the division is integer division.
                    outRect.left = spaceValue.get(LEFT_SPACE) - column * spaceValue.get(LEFT_SPACE) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spaceValue.get(RIGHT_SPACE) / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    // Only the first row (positions 0 to spanCount-1) gets top spacing.
                    if (position < spanCount) { // top edge
                        outRect.top = spaceValue.get(TOP_SPACE);
                    }
                    outRect.bottom = spaceValue.get(BOTTOM_SPACE); // item bottom
                } else {
                    // Integer division is 0 for every column but the last: with spanCount 3,
                    // columns 0 and 1 give 1/3 and 2/3, both 0, and get right spacing, while
                    // column 2 gives 3/3 = 1 and gets none.
                    if ((column + 1) / spanCount == 0) {
                        outRect.right = spaceValue.get(RIGHT_SPACE);
                    } else {
                        outRect.right = 0;
                    }
                    outRect.bottom = spaceValue.get(BOTTOM_SPACE); // item bottom
                }
            }
        }
    }

    public SelectVideoFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d536ca45ebbe89185f27012137862043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d536ca45ebbe89185f27012137862043");
        } else {
            // Selection starts empty.
            NO_SELECTED = -1;
            mSelectedAdapterPosition = NO_SELECTED;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0048f554457e54a54cb38fcb5383261e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0048f554457e54a54cb38fcb5383261e");
            return;
        }
        super.onCreate(savedInstanceState);
        // The loader is built first because the adapter takes it.
        loader = new VideoCursorLoader(getContext(), this);
        // Item clicks from the adapter are routed to onItemSelected.
        mAdapter = new SelectVideoAdapter(getContext(), v -> onItemSelected(v), loader);
        // stateView is built here but creates its view only in onCreateView.
        stateView = StateLayout.StateLayoutBuilder.withDefaults(new ResourceViewFactory(R.layout.drarevel_vpublish_select_video_fragment)).build();

        // This subscription lasts until DESTROY. Its predicate is true only while stateView.getNormalView() is
        // non-null.
        loader.observeState()
                .filter(new Func1<LoadState, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Boolean call(LoadState state) {
                        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "bf3fa411c782b6aff8c6fd06207d3c18", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "bf3fa411c782b6aff8c6fd06207d3c18");
                        } else {
                            return stateView.getNormalView() != null ? true : false;
                        }
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(stateView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "68f2ff076d891aac9cd37caba17c3ef2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "68f2ff076d891aac9cd37caba17c3ef2");
        } else {
            // The view is built once and reused; the item subscription below is made only on that
            // first pass, so repeated view creation adds no second subscriber.
            if (fragmentView == null) {
                fragmentView = stateView.createView(container);
                recyclerView = fragmentView.findViewById(R.id.rc);

                // Three columns, matching the spanCount of 3 given to the decoration below.
                GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(mAdapter);

                HashMap<String, Integer> valueMap = new HashMap<>();
                valueMap.put(SpacesItemDecoration.LEFT_SPACE, 0);
                // Only right and bottom spacing matter, since includeEdge is false below.
                valueMap.put(SpacesItemDecoration.RIGHT_SPACE, getResources().getDimensionPixelSize(R.dimen.vpublish_select_item_margin_right));
                valueMap.put(SpacesItemDecoration.TOP_SPACE, 0);
                valueMap.put(SpacesItemDecoration.BOTTOM_SPACE, getResources().getDimensionPixelSize(R.dimen.vpublish_select_item_margin_bottom));
                recyclerView.addItemDecoration(new SpacesItemDecoration(3, valueMap, false));
                // Removing the item animator makes data and selection updates redraw without
                // animation.
                recyclerView.setItemAnimator(null);

                // Items are delivered on the main thread because update() touches the adapter and
                // RecyclerView.
                loader.observeItems()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(RxObservers.ofNext(datas -> update(datas)));

            } else {
                // A reused view may still be attached to its old parent; Android refuses to add a
                // view that already has a parent, so it is detached first.
                if (fragmentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
                }
            }
            return fragmentView;
        }
    }

    private void update(List<VideoCursorLoader.VideoItem> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, "eb230926a4508d273181cbdcfc1d49fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, "eb230926a4508d273181cbdcfc1d49fc");
            return;
        }
        // The adapter gets the new list first, so the position read next reflects the new data.
        mAdapter.setData(datas);
        int lastSelectedAdapterPosition = mSelectedAdapterPosition;
        mSelectedAdapterPosition = mAdapter.getSelectedAdapterPosition();

        // Scroll to the top when nothing is selected, or to the selection when it moved later:
        // last 2 and new 5 scrolls to 5, last 5 and new 2 does not scroll, new -1 scrolls to 0.
        if (mSelectedAdapterPosition == NO_SELECTED || lastSelectedAdapterPosition < mSelectedAdapterPosition) {
            recyclerView.scrollToPosition(mSelectedAdapterPosition >= 0 ? mSelectedAdapterPosition : 0);
        }

        // The host is told only when the selected position actually changed.
        if (lastSelectedAdapterPosition != mSelectedAdapterPosition) {
            notifySelectedStateChanged();
        }
    }

    private void notifySelectedStateChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38e4141a24a663dd3dcdee06bebe7059", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38e4141a24a663dd3dcdee06bebe7059");
            return;
        }
        // Does nothing unless hosted by PublishVideoActivity; the title is refreshed on every
        // change, and the selected video is invalidated only when the selection was cleared.
        if (getActivity() instanceof PublishVideoActivity) {
            ((PublishVideoActivity) getActivity()).refreshTitle();
            if (mSelectedAdapterPosition == NO_SELECTED) {
                ((PublishVideoActivity) getActivity()).inValidateSelectedVideo();
            }
        }
    }

    private void onItemSelected(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8e8a879ac759f7bb0ca72be0d0bf5cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8e8a879ac759f7bb0ca72be0d0bf5cde");
        } else {
            // Null when the clicked view is no longer inside a holder of this list, in which case
            // the click is ignored.
            SelectVideoAdapter.ViewHolder viewHolder = (SelectVideoAdapter.ViewHolder) recyclerView.findContainingViewHolder(view);
            if (viewHolder == null) {
                return;
            }

            int newAdapterPosition = viewHolder.getAdapterPosition();
            // A different item moves the selection; clicking the selected item again clears it
            // (else branch).
            if (newAdapterPosition != mSelectedAdapterPosition) {
                if (mSelectedAdapterPosition >= 0) {
                    // The old holder is found only while it is still laid out; if it is null, only
                    // the adapter's stored position is updated.
                    final SelectVideoAdapter.ViewHolder lastViewHolder = (SelectVideoAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(mSelectedAdapterPosition);
                    if (lastViewHolder != null)
                        lastViewHolder.setSelected(false);
                }
                mSelectedAdapterPosition = newAdapterPosition;
                viewHolder.setSelected(true);
                mAdapter.setSelectedAdapterPosition(mSelectedAdapterPosition);

                VideoCursorLoader.VideoItem video = mAdapter.getSelectedVideo();
                if (video != null) {
                    // 100 * 1024 * 1024 is 104,857,600 bytes; larger videos only trigger a warning
                    // toast, and the selection stays.
                    if (video.size > 100 * 1024 * 1024) {
                        ToastUtils.show(getContext(), "视频文件过大可能会卡顿，不影响最终生成");
                    }
                }
                notifySelectedStateChanged();
            } else {
                // Deselecting resets both this field and the adapter to NO_SELECTED, which
                // disables the action.
                mSelectedAdapterPosition = NO_SELECTED;
                viewHolder.setSelected(false);
                mAdapter.setSelectedAdapterPosition(mSelectedAdapterPosition);
                notifySelectedStateChanged();
            }
        }
    }

    public void onPermissionGranted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ae60472705d2cc26f9eff458e3396ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ae60472705d2cc26f9eff458e3396ab");
        } else {
            // Asks the loader to load; loadIfNeeded decides whether a load actually runs.
            loader.loadIfNeeded();
        }
    }

    /**
     * Returns null before onCreate has built the adapter; otherwise the adapter decides which
     * video is selected.
     */
    public VideoCursorLoader.VideoItem getSelectedVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47d752be3e99ff7baa3bfbdcd774db97", 4611686018427387904L)) {
            return (VideoCursorLoader.VideoItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47d752be3e99ff7baa3bfbdcd774db97");
        } else if (mAdapter != null) {
            return mAdapter.getSelectedVideo();
        } else {
            return null;
        }
    }

    @Override
    public boolean getActionEnable() {
        // The action is enabled only while a video is selected.
        return mSelectedAdapterPosition != NO_SELECTED;
    }

    @Override
    public CharSequence getActionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fe885b19b837490304208c3141a5b16", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fe885b19b837490304208c3141a5b16");
        } else {
            // Fixed label for the action button.
            return "下一步";
        }
    }

    @Override
    public CharSequence getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64553b3ea2cf7206d659b92a32307b6d", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64553b3ea2cf7206d659b92a32307b6d");
        } else {
            // Fixed page title.
            return "选择视频";
        }
    }
}
