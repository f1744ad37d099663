/*
 * Builds the whole screen in code as a FrameLayout: a progress overlay at the bottom and, above
 * it, a RelativeLayout list container that holds an empty-state frame and the list view.
 * onViewCreated looks these views up again by fixed ids, then wires the empty view and click
 * listeners to the list and attaches any stored adapter. It ends in the loading state. Callers
 * then switch to the list with setForceRefresh(true). Inside the empty state, setErrorShown flips
 * between the plain empty page and the retry page. The retry button shows the progress overlay
 * again and then calls refresh. The adapter may be set before or after the view exists, because
 * applyAdapter runs at both points.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.movie.R;

/**
 * Builds a progress overlay plus a list container with empty and retry states, and switches
 * between them. Subclasses react to rows through onItemClick4 and to the refresh button through
 * refresh.
 */
public class LoadingListFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView. While it is null, applyAdapter and
     * updateLoading do nothing.
     */
    public AbsListView absListView; // 列表控件
    public View progressContainer; // Progress View
    public ListAdapter adapter; // ListView Adapter
    public View listContainer; // 列表容器
    public View emptyView; // Empty View
    /**
     * Holds the last value given to updateLoading: true while the list container is visible. It is
     * reset to false when the view is destroyed.
     */
    public boolean listShown; // 列表内容是否显示
    public AdapterView.OnItemClickListener itemClickListener; // item click call back
    public AdapterView.OnItemLongClickListener itemLongClickListener; // item long click call back

    public LoadingListFragment() {
        // Converts the list's raw position into an adapter position by subtracting the ListView
        // header count. For example, with 2 headers a tap at position 5 reaches onItemClick4 as 3.
        // Taps on headers give a negative value, and taps past the adapter give a value at or
        // above getCount; both are dropped.
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                int headerCountOf2 = i - headerCountOf(LoadingListFragment.this);
                if (getListAdapter() != null && headerCountOf2 < getListAdapter().getCount() && headerCountOf2 >= 0) {
                    onItemClick4((AbsListView) adapterView, view, headerCountOf2, j);
                }
            }
        };
        itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                int headerCountOf = headerCountOf(LoadingListFragment.this);
                if (getListAdapter() != null && i - headerCountOf < getListAdapter().getCount()) {
                    // 长按事件不被消费
                }
                return false;
            }
        };
    }

    /**
     * header count
     *
     * @param containerFragment header count 所属fragment
     * @return header count
     */
    public static int headerCountOf(LoadingListFragment containerFragment) {
        return containerFragment.unsubscribeAll();
    }

    /**
     * 实际listView上加的headerView数量
     */
    private int unsubscribeAll() {
        if (absListView != null && (absListView instanceof ListView)) {
            return ((ListView) absListView).getHeaderViewsCount();
        }
        return 0;
    }

    /**
     * Apply Adapter.
     */
    public void applyAdapter() {
        if (absListView != null && adapter != null) {
            if (absListView instanceof ListView) {
                ((ListView) absListView).setAdapter(adapter);
            } else if (absListView instanceof GridView) {
                ((GridView) absListView).setAdapter(adapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout;
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout createProgressView = createProgressView();
        // These fixed ids are what onViewCreated and the error/retry lookups search for, so any
        // change must be made in both places.
        createProgressView.setId(16711682);
        frameLayout.addView(createProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout relativeLayout2 = new RelativeLayout(activity);
        relativeLayout2.setId(16711683);
        // The empty-state frame is added before the list, so the list draws over it. The frame
        // carries android.R.id.empty, which is how onViewCreated finds it as emptyView.
        relativeLayout2.addView(createStateContainer(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createViewModel = createViewModel();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View onUserProfileOpened = onUserProfileOpened();
        // When a header view is returned, it takes its own height at the top. The list is anchored
        // below the view with id list_total_size, so the anchor only works if that id is present
        // among the container's children.
        if (onUserProfileOpened != null) {
            relativeLayout2.addView(onUserProfileOpened, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.list_total_size);
            relativeLayout = relativeLayout2;
        } else {
            relativeLayout = relativeLayout2;
        }
        relativeLayout.addView(createViewModel, layoutParams);
        frameLayout.addView(relativeLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View view2 = getView();
        if (view2 != null) {
            progressContainer = view2.findViewById(16711682);
            listContainer = view2.findViewById(16711683);
            emptyView = view2.findViewById(android.R.id.empty);
            View findViewById = view2.findViewById(getListViewId());
            if (findViewById != null) {
                absListView = (AbsListView) findViewById;
                // With an empty view set, the AbsListView hides itself and shows emptyView
                // whenever its adapter is missing or has no items.
                absListView.setEmptyView(emptyView);
                absListView.setOnItemClickListener(this.itemClickListener);
                absListView.setOnItemLongClickListener(this.itemLongClickListener);
                applyAdapter();
                // Starts in the loading state, with the progress overlay visible and the list
                // container gone. Nothing here switches back, so the list only appears after
                // setForceRefresh(true) is called.
                setForceRefresh(false);
                return;
            }
            throw new RuntimeException("Your content must have a listview");
        }
    }

    @Override
    public void onDestroyView() {
        // Clears only the view references. The adapter field is kept, so the next onViewCreated
        // re-attaches it to the new list.
        this.absListView = null;
        this.listShown = false;
        this.listContainer = null;
        this.progressContainer = null;
        this.emptyView = null;
        super.onDestroyView();
    }

    public void onItemClick4(AbsListView absListView, View view, int i, long j) {
    }

    /**
     * true hides the progress overlay and shows the list container; false does the opposite.
     * Animations are cleared first so that a running animation does not keep a view on screen
     * after its visibility changes. Calls made before onViewCreated or after onDestroyView are
     * ignored.
     */
    private void updateLoading(boolean isLoading, boolean animate) {
        if (this.absListView != null) {
            this.listShown = isLoading;
            if (isLoading) {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
                progressContainer.setVisibility(View.GONE);
                this.listContainer.setVisibility(View.VISIBLE);
                return;
            }
            progressContainer.clearAnimation();
            listContainer.clearAnimation();
            progressContainer.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call before the view exists. The adapter is stored and then attached in
     * onViewCreated.
     */
    public final void setAdapter2(ListAdapter listAdapter) {
        this.adapter = listAdapter;
        applyAdapter();
    }

    /**
     * 创建列表视图
     *
     * @return list view
     */
    public View createViewModel() {
        ListView listView = new ListView(getActivity());
        listView.setId(getListViewId());
        return listView;
    }

    public final ListAdapter getListAdapter() {
        return this.adapter;
    }

    /**
     * Returns null before the view is created, after it is destroyed, or when the list is a
     * GridView.
     */
    public ListView getListView() {
        if (this.absListView == null || !(this.absListView instanceof ListView)) {
            return null;
        }
        return (ListView) this.absListView;
    }

    public final int getListViewId() {
        return 16908298;
    }

    /**
     * 切换进度视图与列表内容的显示
     *
     * @param isLoading 为 true 时隐藏进度视图并显示列表内容
     */
    public final void setForceRefresh(boolean isLoading) {
        updateLoading(isLoading, false);
    }

    /**
     * 点击刷新按钮时调用
     */
    public void refresh() {
    }

    /**
     * true hides the empty-page child and shows the retry child; false restores the empty page.
     * This needs emptyView, so it only works between onViewCreated and onDestroyView.
     */
    public final void setErrorShown(boolean isErrorShown) {
        getErrorView().setVisibility(isErrorShown ? View.GONE : View.VISIBLE);
        getRetryView().setVisibility(isErrorShown ? View.VISIBLE : View.GONE);
    }

    /**
     * getRetryView
     *
     * @return retry view
     */
    private View getRetryView() {
        return emptyView.findViewById(16711685);
    }

    /**
     * 获取emptyView
     *
     * @return error view
     */
    private View getErrorView() {
        return emptyView.findViewById(16711684);
    }

    /**
     * create progress view
     *
     * @return progress view
     */
    private FrameLayout createProgressView() {
        // The overlay starts hidden. onViewCreated makes it visible through
        // setForceRefresh(false).
        FrameLayout overlay = new FrameLayout(getActivity());
        overlay.setVisibility(View.GONE);
        View view = inflater.inflate(R.layout.movie_progress, null);
        overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }

    /**
     * 创建空状态容器
     *
     * @return empty view
     */
    private View createStateContainer() {
        // Both children fill the frame and sit on top of each other. The retry child starts
        // hidden, so the plain empty page shows until setErrorShown(true) is called.
        FrameLayout emptyView = new FrameLayout(getActivity());
        emptyView.setId(android.R.id.empty);
        View errorView = createErrorView();
        errorView.setId(16711684);
        emptyView.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View retryView = createRetryView();
        retryView.setId(16711685);
        retryView.setVisibility(View.GONE);
        emptyView.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return emptyView;
    }

    /**
     * 创建空数据视图
     *
     * @return view
     */
    private View createErrorView() {
        // Inflated without a parent, so its layout parameters come from the addView call in
        // createStateContainer.
        View noInfoContainer = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        noInfoContainer.setBackgroundColor(getResources().getColor(R.color.hex_ffffff));
        ImageView noInfoImg = noInfoContainer.findViewById(R.id.no_info_img);
        int emptyIcon = getEmptyIcon();
        noInfoImg.setImageResource(emptyIcon);
        TextView noInfoText = noInfoContainer.findViewById(R.id.no_info_text);
        noInfoText.setText(getEmptyText());
        ((TextView) noInfoContainer.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        return noInfoContainer;
    }

    private String getEmptyText() {
        return getString(R.string.txt_page_empty);
    }

    /**
     * 点击刷新
     *
     * @return retry view
     */
    private View createRetryView() {
        // Uses the same layout as the empty page. Here the image and text are left at the layout's
        // defaults, and only the refresh button is made visible.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        view.setBackgroundColor(getResources().getColor(R.color.hex_ffffff));
        ((TextView) view.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        Button retryButton = (Button) view.findViewById(R.id.btn_click_refresh);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setForceRefresh(false);
                refresh();
            }
        });
        return view;
    }

    /**
     * 空页面图标
     *
     * @return error icon
     */
    private int getEmptyIcon() {
        return R.drawable.ic_page_empty;
    }

    /**
     * 列表上方的视图，默认为空
     *
     * @return header view
     */
    private View onUserProfileOpened() {
        return null;
    }
}
