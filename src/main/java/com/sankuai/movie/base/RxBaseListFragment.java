/*
 * Builds a full-size frame with three stacked layers (a status container holding empty and error
 * views, a loading indicator and a list) and switches between them by an integer state. During
 * onCreateView the subclass picks the list kind through getListType (0 for ListView, otherwise
 * HeaderFooterRcview) and the layout through getLayoutType. The matching adapter factory, which
 * the subclass must override, is then called, and its adapter is wrapped in a ListHelper and a
 * DataWrapper. setState stores the state and calls updateState, which sets the visibility of each
 * layer and the root background. Item clicks pass through small listener classes that subtract
 * header rows before calling onItemClick, and retry taps run optional Runnables held in
 * loadStatusView before onRetry.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.movie.R;
import com.sankuai.movie.base.list.wrapper.DataWrapper;
import com.sankuai.movie.base.list.wrapper.ListHelper;
import com.sankuai.movie.base.list.wrapper.ListViewDataWrapper;
import com.sankuai.movie.base.list.wrapper.ListViewHelper;
import com.sankuai.movie.base.list.wrapper.RecyclerViewDataWrapper;
import com.sankuai.movie.base.list.wrapper.RecyclerViewHelper;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;

public abstract class RxBaseListFragment<D> extends DrareVelBaseFragment {
	/**
	 * Fixed ids given to the loading, empty and error views, so getEmptyView and getErrorView can
	 * find the last two again by findViewById inside stateContainer.
	 */
	private static final int INTERNAL_LOADING_ID = 0x00ff0002;
	private static final int INTERNAL_EMPTY_ID = 0x00ff0003;
	private static final int INTERNAL_ERROR_ID = 0x00ff0004;

	/**
	 * Set only in createListContainer during onCreateView, so this and listHelper stay null until
	 * the view is built; it wraps the adapter and supplies the item count used to bound click
	 * positions.
	 */
	private DataWrapper<D> dataWrapper;
	/**
	 * Wraps the list view and supplies the header count that dispatchItemClick subtracts from raw
	 * positions.
	 */
	private ListHelper listHelper;
	/** Listeners told when the user retries from the error view or from the empty view. */
	protected final LoadStatusView loadStatusView = new LoadStatusView();
	/**
	 * Read by updateState: 0 shows loading, 1 the empty view, 3 the error view, and any other
	 * value shows the list.
	 */
	protected int state;
	View stateContainer;
	View loadingView;
	View listContainer;
	View rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FragmentActivity activity = getActivity();
		FrameLayout froot = new FrameLayout(activity);
		froot.setBackgroundResource(2131493175);
		// create the empty container
		stateContainer = createStateContainer();

		// Children are added in the order status container, loading view, list, each at full size;
		// only the visibility set by updateState decides which one is seen.
		froot.addView(stateContainer, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// create the loading view container
		FrameLayout fvContainer = createLoadingView();
		loadingView = fvContainer;
		fvContainer.setId(INTERNAL_LOADING_ID);
		froot.addView(fvContainer, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// create the list container
		if (getLayoutType() == 1) {
			listContainer = createListContainer();
			froot.addView(listContainer, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			RelativeLayout listInnerLayout = new RelativeLayout(activity);
			listContainer = listInnerLayout;

			View listView = createListContainer();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			View header = createHeaderView();
			if (null != header) {
				RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				listInnerLayout.addView(header, headerParams);
				// Only when a header exists is the list anchored below the tv_date view; otherwise
				// it fills the whole RelativeLayout.
				params.addRule(RelativeLayout.BELOW, R.id.tv_date);
			}
			listInnerLayout.addView(listView, params);
			froot.addView(listInnerLayout, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		froot.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// Kept for the background changes in the state methods; onDestroyView does not clear it.
		rootLayout = froot;
		return froot;
	}

	private View createHeaderView() {
		// Inflated with no parent, so the caller supplies the header's MATCH_PARENT by
		// WRAP_CONTENT params itself.
		return LayoutInflater.from(getActivity()).inflate(
				2130903724, null);
	}

	@Override
	public void onDestroyView() {
		// Once these are cleared, setState and updateState throw until onCreateView runs again,
		// because every state method touches loadingView; change state only while the view exists.
		listContainer = null;
		loadingView = null;
		stateContainer = null;
		super.onDestroyView();
	}

	/**
	 * 创建真正的列表容器
	 */
	public View createListView() {
		View listView;
		// Both kinds get android.R.id.list, so the setup methods can also find the list when an
		// override returns a container holding it instead of the list itself.
		if (getListType() == 0) {
			ListView lv = new ListView(getActivity());
			listView = lv;
			lv.setId(android.R.id.list);
		} else {
			HeaderFooterRcview recyclerView = new HeaderFooterRcview(
					getActivity());
			listView = recyclerView;
			recyclerView.setId(android.R.id.list);
		}
		return listView;
	}

	/**
	 * 创建列表的适配器的方法子类必须override
	 */
	public BaseListAdapter<D> createAbsListViewAdapter2() {
		// Called from setupAbsListView when getListType returns 0, so a subclass using ListView
		// must override this or onCreateView throws.
		throw new IllegalStateException(
				"You should always override createAbsListViewAdapter() to get a ListAdapter!");
	}

	/**
	 * Called from setupRecyclerView when getListType returns any value other than 0; the same
	 * override rule applies there.
	 */
	public HeaderFooterAdapter<D> createRcViewAdapter2() {
		throw new IllegalStateException(
				"You should always override createRcViewAdapter() to get a HeaderFooterAdapter!");
	}

	/**
	 * 获取列表的辅助对象
	 */
	public final ListHelper getListHelper() {
		return listHelper;
	}

	/**
	 * 设置当前的状态，立即调用更新状态
	 */
	public final void setState(int state) {
		this.state = state;
		// Applies the new state at once, so the views must already exist.
		updateState();
	}

	public final void updateState() {
		switch (state) {
		case 0:
			showLoadingState();
			break;
		case 1:
			showContent();
			break;
		case 3:
			showErrorState();
			break;
		default:
			// Any unrecognised value, including 2, falls through to showing the list.
			showListState();
			break;
		}
	}

	/**
	 * 默认假如的布局
	 */
	public int getLayoutType() {
		// Overriding this to any value other than 1 switches onCreateView to the layout with a
		// header above the list.
		return 1;
	}

	/**
	 * 空界面容器里面的空view界面
	 */
	private void showContent() {
		// Shows the empty view inside the status container and hides the error view, the loading
		// view and the list.
		applyBackground();
		loadingView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.VISIBLE);
		getEmptyView().setVisibility(View.VISIBLE);
		getErrorView().setVisibility(View.GONE);
		listContainer.setVisibility(View.GONE);
	}

	/**
	 * 空界面容器里面的错误界面
	 */
	private void showErrorState() {
		applyBackground();
		loadingView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.VISIBLE);
		getEmptyView().setVisibility(View.GONE);
		getErrorView().setVisibility(View.VISIBLE);
		listContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示加载数据中状态切换
	 */
	private void showLoadingState() {
		applyBackground();
		loadingView.setVisibility(View.VISIBLE);
		// The status container is hidden as a whole, so its empty and error views keep whatever
		// visibility the previous state gave them.
		stateContainer.setVisibility(View.GONE);
		listContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示列表
	 */
	private void showListState() {
		// Only the list state clears the root background; the loading, empty and error states put
		// it back.
		clearBackground();
		loadingView.setVisibility(View.GONE);
		stateContainer.setVisibility(View.GONE);
		listContainer.setVisibility(View.VISIBLE);
	}

	public final DataWrapper<D> getDataWrapper() {
		return dataWrapper;
	}

	public final BaseListAdapter<D> getListAdapter() {
		// Null whenever the adapter is not a BaseListAdapter, so callers in RecyclerView mode must
		// handle null.
		return dataWrapper.getAdapter() instanceof BaseListAdapter ? (BaseListAdapter<D>) dataWrapper
				.getAdapter() : null;
	}

	public void onRetry() {

	}

	/**
	 * 列表item被点击时调用此方法。
	 * 
	 * @param v
	 * @param position
	 */
	public void onItemClick(View v, int position) {
		// Do nothing.
	}

	// ////////////////////////create UI /////////////////////////////////////

	private View createStateContainer() {
		FrameLayout root = new FrameLayout(getActivity());
		root.setId(android.R.id.empty);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		// Empty and error views are stacked full size in one frame; the error view starts GONE, so
		// a fresh container shows the empty view.
		View empty = createEmptyView();
		empty.setId(INTERNAL_EMPTY_ID);
		root.addView(empty, params);

		params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View error = createErrorView();
		error.setId(INTERNAL_ERROR_ID);
		error.setVisibility(View.GONE);
		root.addView(error, params);

		// This container listener receives the clicks its children do not consume.
		root.setOnClickListener(new EmptyClickListener(this));
		return root;
	}

	private View createEmptyView() {
		// The inflated layout must contain id_empty_icon and id_empty_text; otherwise the lookups
		// return null and the calls below throw.
		View containEmpty = View.inflate(getActivity(),
				2130903326, null);
		ImageView iv = (ImageView) containEmpty
				.findViewById(R.id.id_empty_icon);
		iv.setImageResource(getEmptyIcon());
		TextView tv = (TextView) containEmpty.findViewById(R.id.id_empty_text);
		tv.setText(getEmptyText());
		tv.setTextColor(getResources().getColor(2131493120));
		return containEmpty;
	}

	/**
	 * Hook a subclass can override to change the empty message; it is read once when the empty
	 * view is built, so later changes to its result are not shown.
	 */
	public String getEmptyText() {
		return getString(2131101301);
	}

	/**
	 * Hook for the empty-view icon, also read only once in createEmptyView.
	 */
	public int getEmptyIcon() {
		return 2130838215;
	}

	private View createErrorView() {
		// Reuses the empty layout but sets neither icon nor text, and shows the retry button,
		// whose clicks go to RetryClickListener rather than the container's EmptyClickListener.
		View containError = View.inflate(getActivity(),
				2130903326, null);
		TextView tv = (TextView) containError.findViewById(R.id.id_empty_text);
		tv.setTextColor(getResources().getColor(2131493120));
		Button btn = (Button) containError.findViewById(R.id.id_empty_retry);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new RetryClickListener(this));
		return containError;
	}

	private View getErrorView() {
		// Looked up by id on every call rather than cached; stateContainer must be non-null, so
		// this works only while the view exists.
		return stateContainer.findViewById(INTERNAL_ERROR_ID);
	}

	public final View getEmptyView() {
		return stateContainer.findViewById(INTERNAL_EMPTY_ID);
	}

	private FrameLayout createLoadingView() {
		// The loading content keeps its own size and is centred in a frame that fills the root.
		FrameLayout containLoading = new FrameLayout(getActivity());
		FrameLayout.LayoutParams wrapParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		containLoading.addView(
				layoutInflater.inflate(2130903546, null),
				wrapParams);
		return containLoading;
	}

	/**
	 * 创建列表容器
	 */

	private View createListContainer() {
		// 根据设置的类型创建
		View listView = createListView();
		// getListType is asked here and again in createListView; an override must return the same
		// value on each call, or the setup method will not find the list type it casts to.
		if (getListType() == 0) {
			setupAbsListView(listView);
		} else {
			setupRecyclerView(listView);
		}
		return listView;
	}

	/**
	 * 设置ListView列表
	 */
	private void setupAbsListView(View root) {
		ListView abslistview = null;
		// Accepts either the ListView itself or a view holding one with id android.R.id.list; for
		// any other view abslistview stays null and the calls below throw.
		if (root instanceof ListView) {
			abslistview = (ListView) root;
		} else if (root.findViewById(android.R.id.list) instanceof ListView) {
			abslistview = (ListView) root.findViewById(android.R.id.list);
		}
		BaseListAdapter<D> listAdapter = createAbsListViewAdapter2();
		abslistview.setOnItemClickListener(ItemClickListener.create(this));
		abslistview
				.setOnItemLongClickListener(ItemLongClickListener.create(this));
		abslistview.setAdapter(listAdapter);
		// listHelper and dataWrapper are created here, after the adapter is attached, and are what
		// dispatchItemClick reads.
		listHelper = new ListViewHelper(abslistview);
		dataWrapper = new ListViewDataWrapper<D>(listAdapter);
	}

	private void dispatchItemClick(final View view, final int position) {
		// Example: with 1 header and 5 items, raw position 0 gives -1 and is ignored, 3 gives 2
		// and reaches onItemClick, and 6 gives 5, which is not below the count and is ignored, so
		// header and footer rows never reach subclasses.
		int translated = position - listHelper.getHeaderCount();

		if ((translated < dataWrapper.getCount()) && translated >= 0) {
			onItemClick(view, translated);
		}
	}

	private boolean dispatchItemLongClick(final int position) {
		final int translated = position - listHelper.getHeaderCount();

		if ((translated < dataWrapper.getCount()) && translated >= 0) {
		}
		return false;
	}

	private void setupRecyclerView(View root) {
		HeaderFooterRcview recyclerView = null;
		if (root instanceof HeaderFooterRcview) {
			recyclerView = (HeaderFooterRcview) root;
		} else if (root.findViewById(android.R.id.list) instanceof HeaderFooterRcview) {
			recyclerView = (HeaderFooterRcview) root
					.findViewById(android.R.id.list);
		}
		HeaderFooterAdapter<D> listAdapter = createRcViewAdapter2();
		// In RecyclerView mode the click listeners are set on the adapter instead of the view, but
		// they still route through the same dispatch methods.
		listAdapter.setOnItemClickListener(RecyclerItemClickListener
				.create(this));
		listAdapter
				.setOnItemLongClickListener(RecyclerItemLongClickListener
						.create(this));
		recyclerView.setAdapter(listAdapter);
		listHelper = new RecyclerViewHelper(recyclerView);
		dataWrapper = new RecyclerViewDataWrapper<D>(listAdapter);

		// need to set layout manager
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(llm);
	}

	/**
	 * 0为ListView，其他为RecyclerView
	 */
	public int getListType() {
		// The default 0 selects ListView; a subclass returning another value gets
		// HeaderFooterRcview and must then override createRcViewAdapter2.
		return 0;
	}

	public final void setHeaderText(String text) {
		// getView must be non-null, so call this only after onCreateView; when no view with id
		// tv_date is found, the call does nothing.
		TextView updateTime = (TextView) getView().findViewById(R.id.tv_date);
		if (null != updateTime) {
			// A null or empty string hides the text view instead of leaving a blank line.
			if (TextUtils.isEmpty(text)) {
				updateTime.setVisibility(View.GONE);
			} else {
				updateTime.setVisibility(View.VISIBLE);
				updateTime.setText(text);
			}
		}
	}

	private void applyBackground() {
		rootLayout.setBackgroundResource(2131493175);
	}

	private void clearBackground() {
		// Resource id 0 removes the background.
		rootLayout.setBackgroundResource(0);
	}

	public final void restoreBackground() {
		// Public counterpart of applyBackground, for subclasses that need the background back
		// while the list state has cleared it.
		rootLayout.setBackgroundResource(2131493175);
	}

	/**
	 * Forwards ListView item clicks with their raw position, headers included, to
	 * dispatchItemClick.
	 */
	static final class ItemClickListener implements AdapterView.OnItemClickListener {
		private final RxBaseListFragment<?> fragment;

		private ItemClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		static AdapterView.OnItemClickListener create(RxBaseListFragment<?> fragment) {
			return new ItemClickListener(fragment);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			fragment.dispatchItemClick(view, position);
		}
	}

	/**
	 * Whatever dispatchItemLongClick returns is passed back to the ListView as whether the long
	 * click was consumed.
	 */
	static final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		private final RxBaseListFragment<?> fragment;

		private ItemLongClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		static AdapterView.OnItemLongClickListener create(RxBaseListFragment<?> fragment) {
			return new ItemLongClickListener(fragment);
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			return fragment.dispatchItemLongClick(position);
		}
	}

	/**
	 * Same forwarding for HeaderFooterAdapter clicks, so both list kinds share one position
	 * translation.
	 */
	static final class RecyclerItemClickListener implements HeaderFooterAdapter.OnItemClickListener {
		private final RxBaseListFragment<?> fragment;

		private RecyclerItemClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		static HeaderFooterAdapter.OnItemClickListener create(RxBaseListFragment<?> fragment) {
			return new RecyclerItemClickListener(fragment);
		}

		@Override
		public void onItemClick(View view, int position) {
			fragment.dispatchItemClick(view, position);
		}
	}

	static final class RecyclerItemLongClickListener implements HeaderFooterAdapter.OnItemLongClickListener {
		private final RxBaseListFragment<?> fragment;

		private RecyclerItemLongClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		static HeaderFooterAdapter.OnItemLongClickListener create(RxBaseListFragment<?> fragment) {
			return new RecyclerItemLongClickListener(fragment);
		}

		@Override
		public boolean onItemLongClick(View view, int position) {
			return fragment.dispatchItemLongClick(position);
		}
	}

	/**
	 * Holds two optional Runnables; a null one is skipped by the click listeners, and setting one
	 * again replaces the previous one.
	 */
	public static final class LoadStatusView {
		private Runnable onErrorRetryListener;
		private Runnable onEmptyRetryListener;

		public void setOnErrorRetryListener(Runnable listener) {
			this.onErrorRetryListener = listener;
		}

		public void setOnEmptyRetryListener(Runnable listener) {
			this.onEmptyRetryListener = listener;
		}
	}

	/** A click on the empty or error area reloads. */
	static final class EmptyClickListener implements View.OnClickListener {
		private final RxBaseListFragment<?> fragment;

		EmptyClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// The Runnable runs first, and onRetry is called whether or not a Runnable is set.
			if (fragment.loadStatusView.onEmptyRetryListener != null) {
				fragment.loadStatusView.onEmptyRetryListener.run();
			}
			fragment.onRetry();
		}
	}

	static final class RetryClickListener implements View.OnClickListener {
		private final RxBaseListFragment<?> fragment;

		RetryClickListener(RxBaseListFragment<?> fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Same order as the empty case: the error Runnable runs first if set, then onRetry.
			if (fragment.loadStatusView.onErrorRetryListener != null) {
				fragment.loadStatusView.onErrorRetryListener.run();
			}
			fragment.onRetry();
		}
	}
}
