/*
 * Builds a list screen entirely in code: a root FrameLayout holds a centered progress container
 * and a list container, and the list container stacks an empty-state frame, an optional
 * total-count header and a ListView. onCreateView assembles these views with fixed ids, and
 * onViewCreated then calls ensureList, which finds them again by those ids, wires the click
 * listeners, attaches any adapter and starts in the loading state. Subclasses drive the screen
 * through setListAdapter, setListShown and setEmptyState, and supply content by overriding hooks
 * such as refresh, onListItemClick, getTotalStyle, getEmptyString and getEmptyImage. The view
 * fields are usable only between ensureList and onDestroyView, which nulls them. Most methods
 * first pass their arguments to PatchProxy and skip their own body when PatchProxy.isSupport
 * reports true.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Base fragment that owns the list, progress and empty-state views; subclasses load data and call
 * back into it to switch between loading, content and empty or error states.
 */
public class DrareVelBaseListFragment extends DrareVelBaseFragment {
    /**
     * These four ids equal the numbers that onCreateView, ensureList, createEmptyView and the two
     * empty-view getters pass as literals, so each field and its literal have to change together.
     */
    public static final int INTERNAL_DEFAULT_EMPTY_ID = 16711684;
    public static final int INTERNAL_ERROR_EMPTY_ID = 16711685;
    public static final int INTERNAL_LIST_CONTAINER_ID = 16711683;
    public static final int INTERNAL_PROGRESS_CONTAINER_ID = 16711682;
    /**
     * When getTotalStyle returns this value (2), createTotalView inflates the total-count header;
     * any other value, VIEW_TOTAL_NO included, leaves the header out.
     */
    public static final int VIEW_TOTAL_SeatCouponMineActivityDEFAULT = 2;
    public static final int VIEW_TOTAL_NO = 1;
    /**
     * Static and shared by all instances; each guarded method hands it to PatchProxy together with
     * its own arguments and string key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by ensureList from the view carrying defaultListId(), and reset to null in
     * onDestroyView; setListShown does nothing while it is null.
     */
    public AbsListView absListView;
    /**
     * The FrameLayout from createEmptyView, found by ensureList; both empty-view getters search
     * inside it, so they need ensureList to have run first.
     */
    public View emptyView;
    public ListAdapter listAdapter;
    public View listContainer;
    /**
     * Holds the last state passed to setListShown while a list view existed; onDestroyView resets
     * it to false.
     */
    public boolean listShown;
    /**
     * Both listeners are built once in the constructor and attached to each new list view by
     * ensureList, so they outlive view recreation.
     */
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    public View progressContainer;

    public DrareVelBaseListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support, the dispatched call replaces the constructor body and
        // both listener fields stay null.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c76cb5e80fe06bdbc9184413cd581f7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c76cb5e80fe06bdbc9184413cd581f7b");
            return;
        }
        this.onItemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.AdapterView.OnItemClickListener
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object[] objArr = {adapterView, view, new Integer(position), new Long(id)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "7272d56ec003f1b6be6ddf3d3fc9c8d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "7272d56ec003f1b6be6ddf3d3fc9c8d4");
                    return;
                }
                // Header rows count as adapter positions in a ListView, so they are subtracted:
                // with 2 headers, a tap at position 5 becomes item 3, and a tap at position 1
                // becomes -1 and is ignored.
                int itemPosition = position - DrareVelBaseListFragment.this.getHeaderViewsCount();
                // Taps on headers (negative result) and on footers (result at or past getCount())
                // never reach onListItemClick.
                if (DrareVelBaseListFragment.this.getListAdapter() != null && itemPosition < DrareVelBaseListFragment.this.getListAdapter().getCount() && itemPosition >= 0) {
                    DrareVelBaseListFragment.this.onListItemClick((AbsListView) adapterView, view, itemPosition, id);
                }
            }
        };
        this.onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.AdapterView.OnItemLongClickListener
            public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object[] objArr = {adapterView, view, new Integer(position), new Long(id)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "b7f6a37357fd1f4a013e52ef5e967faf", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "b7f6a37357fd1f4a013e52ef5e967faf")).booleanValue();
                }
                // Returns false, so the event is not consumed, when there is no adapter or the
                // adjusted position is at or past the adapter's count; otherwise the subclass's
                // onListItemLongClick decides.
                int headerViewsCount = DrareVelBaseListFragment.this.getHeaderViewsCount();
                if (DrareVelBaseListFragment.this.getListAdapter() == null) {
                    return false;
                }
                int itemPosition = position - headerViewsCount;
                if (itemPosition < DrareVelBaseListFragment.this.getListAdapter().getCount()) {
                    return DrareVelBaseListFragment.this.onListItemLongClick((AbsListView) adapterView, view, itemPosition, id);
                }
                return false;
            }
        };
    }

    public int defaultListId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "68f098c4581601189f7d3a2f9ca5c558", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "68f098c4581601189f7d3a2f9ca5c558")).intValue();
        }
        // Both createListView and ensureList use this id, so a subclass that overrides it and
        // builds its own list view must give that view the same id, or ensureList throws.
        return 16908298;
    }

    public int getTotalStyle() {
        // Default style adds no total-count header; subclasses return
        // VIEW_TOTAL_SeatCouponMineActivityDEFAULT (2) to get one.
        return 1;
    }

    /**
     * Hook for subclasses; the position it receives has already had header rows subtracted and
     * lies inside the adapter's range.
     */
    public void onListItemClick(AbsListView listView, View view, int position, long id) {
    }

    /**
     * Hook for subclasses; the returned value is passed back to the list view as whether the long
     * click was consumed.
     */
    public boolean onListItemLongClick(AbsListView listView, View view, int position, long id) {
        return false;
    }

    /**
     * Attached to the retry button of the error view built by createErrorEmptyView.
     */
    public class RetryClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        RetryClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "22bf389162c81dd53832219cf0317f8a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "22bf389162c81dd53832219cf0317f8a");
                return;
            }
            // Switching to the progress view before refresh() means the spinner shows while the
            // subclass reloads, and the subclass must call setListShown(true) when it is done.
            DrareVelBaseListFragment.this.setListShown(false);
            DrareVelBaseListFragment.this.refresh();
        }
    }

    /**
     * Called by the retry button; subclasses override it to reload their data.
     */
    public void refresh() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7f6cc6409d29758a2cb14f2633c7d4d5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "7f6cc6409d29758a2cb14f2633c7d4d5");
        }
        // Builds the hierarchy root > [progress container, list container > [empty view, optional
        // total header, list view]]; ensureList depends on the ids set here.
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout createProgressContainer = createProgressContainer();
        createProgressContainer.setId(16711682);
        frameLayout.addView(createProgressContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setId(16711683);
        // The empty view is added first so the list view sits above it; AbsListView.setEmptyView,
        // called in ensureList, swaps their visibility according to whether the adapter is empty.
        relativeLayout.addView(createEmptyView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View createListView = createListView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View createTotalView = createTotalView();
        // With a header present, the list is laid out below the view whose id is
        // R.id.list_total_size, the same id updateTotalSizeByStr looks up, so the header occupies
        // the top strip.
        if (createTotalView != null) {
            relativeLayout.addView(createTotalView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.list_total_size);
        }
        relativeLayout.addView(createListView, layoutParams);
        frameLayout.addView(relativeLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Returns the inflated total-count header only when getTotalStyle() is 2, and null otherwise,
     * which tells onCreateView to skip it.
     */
    private View createTotalView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "03b01799e3270d17d91b1fbbdec6cc9d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "03b01799e3270d17d91b1fbbdec6cc9d");
        } else if (getTotalStyle() == 2) {
            // Inflated without a parent, so the layout params given in onCreateView decide its
            // size.
            return LayoutInflater.from(getActivity()).inflate(R.layout.text_view_list_total, (ViewGroup) null);
        } else {
            return null;
        }
    }

    /**
     * Shows str in the total-count header, or hides the header when str is null or empty; it does
     * nothing when the header was never created.
     */
    public void updateTotalSizeByStr(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e2fd927f2a8c47964594c56ddfb3bb40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e2fd927f2a8c47964594c56ddfb3bb40");
            return;
        }
        // getView() must already be non-null, so this may be called only after onCreateView has
        // returned.
        TextView textView = (TextView) getView().findViewById(R.id.list_total_size);
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(str);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "84634efac277cf9ceb8bb717ac922b94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "84634efac277cf9ceb8bb717ac922b94");
            return;
        }
        // ensureList runs after super so the view returned by onCreateView is available through
        // getView().
        super.onViewCreated(view, bundle);
        ensureList();
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2a7c15d2da8cdf06e5c1587aec976806", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2a7c15d2da8cdf06e5c1587aec976806");
            return;
        }
        // Releasing these references lets the old view tree be collected; any later setListShown
        // call returns early because absListView is null, until ensureList runs again.
        this.absListView = null;
        this.listShown = false;
        this.listContainer = null;
        this.progressContainer = null;
        this.emptyView = null;
        super.onDestroyView();
    }

    public AbsListView getAbsListView() {
        return this.absListView;
    }

    /**
     * Gives the number of header rows, or 0 when the list is missing or is not a ListView (a
     * GridView, for instance), so the click listeners then use positions unchanged.
     */
    private int getHeaderViewsCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8d28f5e74342fe6c3d057a84c4e6ae75", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "8d28f5e74342fe6c3d057a84c4e6ae75")).intValue();
        }
        AbsListView currentListView = this.absListView;
        if (currentListView == null || !(currentListView instanceof ListView)) {
            return 0;
        }
        return ((ListView) currentListView).getHeaderViewsCount();
    }

    public void setAbsListAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "02465f23af5e6509d446517a394d9e1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "02465f23af5e6509d446517a394d9e1d");
            return;
        }
        // Attaches the adapter only when both the list view and the adapter exist, so
        // setListAdapter before ensureList just stores the adapter and ensureList attaches it
        // later.
        AbsListView currentListView = this.absListView;
        if (currentListView != null && this.listAdapter != null) {
            // Only ListView and GridView are handled; any other AbsListView subclass receives no
            // adapter from this method.
            if (currentListView instanceof ListView) {
                currentListView.setAdapter(this.listAdapter);
            } else if (currentListView instanceof GridView) {
                currentListView.setAdapter(this.listAdapter);
            }
        }
    }

    /**
     * Returns null instead of throwing when the list is a GridView or has not been created.
     */
    public ListView getListView() {
        AbsListView currentListView = this.absListView;
        if (currentListView == null || !(currentListView instanceof ListView)) {
            return null;
        }
        return (ListView) currentListView;
    }

    /**
     * Changes state without animation.
     */
    public void setListShown(boolean shown) {
        Object[] objArr = {new Byte(shown ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b8a6c16b8e9e6595c926e13ea71e10af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b8a6c16b8e9e6595c926e13ea71e10af");
            return;
        }
        setListShown(shown, false);
    }

    public void setListShown(boolean shown, boolean animate) {
        Object[] objArr = {new Byte(shown ? (byte) 1 : 0), new Byte(animate ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "667c3f83c9b418002ac35e3c5bb27be4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "667c3f83c9b418002ac35e3c5bb27be4");
        } else if (this.absListView != null) {
            this.listShown = shown;
            if (shown) {
                if (animate) {
                    // The two animation ids change places between showing and hiding: progress
                    // gets 17432577 and the list 17432576 here, and the reverse in the hiding
                    // branch below.
                    this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432577));
                    this.listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432576));
                } else {
                    // Clearing animations keeps an earlier animated switch from still playing over
                    // the new state.
                    this.progressContainer.clearAnimation();
                    this.listContainer.clearAnimation();
                }
                // The progress container and list container are always given opposite
                // visibilities, so only one of them is on screen at a time.
                this.progressContainer.setVisibility(View.GONE);
                this.listContainer.setVisibility(View.VISIBLE);
                return;
            }
            if (animate) {
                this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432576));
                this.listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), 17432577));
            } else {
                this.progressContainer.clearAnimation();
                this.listContainer.clearAnimation();
            }
            this.progressContainer.setVisibility(View.VISIBLE);
            this.listContainer.setVisibility(View.GONE);
        }
    }

    public ListAdapter getListAdapter() {
        return this.listAdapter;
    }

    /**
     * Stores the adapter and immediately attaches it if the list view already exists.
     */
    public void setListAdapter(ListAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5c1afc376f0a4848b555610603199304", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5c1afc376f0a4848b555610603199304");
            return;
        }
        this.listAdapter = adapter;
        setAbsListAdapter();
    }

    /**
     * Looks up the views built in onCreateView by their fixed ids and connects them; it must run
     * after the view exists and before any method that uses the view fields.
     */
    public void ensureList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d1f1ce636822601f9630633b335896a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d1f1ce636822601f9630633b335896a6");
            return;
        }
        View view = getView();
        // 16711682 and 16711683 are the ids onCreateView gives the progress and list containers,
        // and 16908292 is the id createEmptyView gives the empty frame.
        this.progressContainer = view.findViewById(16711682);
        this.listContainer = view.findViewById(16711683);
        this.emptyView = view.findViewById(16908292);
        View findViewById = view.findViewById(defaultListId());
        // A subclass that overrides createListView without setting defaultListId() as the id
        // reaches the exception below.
        if (findViewById != null) {
            this.absListView = (AbsListView) findViewById;
            // The AbsListView itself toggles the empty view against the list based on the
            // adapter's contents.
            this.absListView.setEmptyView(this.emptyView);
            this.absListView.setOnItemClickListener(this.onItemClickListener);
            this.absListView.setOnItemLongClickListener(this.onItemLongClickListener);
            setAbsListAdapter();
            // The screen always starts on the progress view; the subclass calls setListShown(true)
            // once its data is ready.
            setListShown(false);
            return;
        }
        throw new RuntimeException("Your content must have a listview");
    }

    /**
     * Shows the error view (with its retry button) when error is true, and the default empty view
     * otherwise; the two are always set to opposite visibilities.
     */
    public void setEmptyState(boolean error) {
        Object[] objArr = {new Byte(error ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ac9215797c04d6094843d47003f522ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ac9215797c04d6094843d47003f522ff");
            return;
        }
        // 8 and 0 are the values of View.GONE and View.VISIBLE, so the error view is hidden unless
        // error is true.
        int errorVisibility = 8;
        getDefaultEmptyView().setVisibility(error ? View.GONE : View.VISIBLE);
        View errorEmptyView = getErrorEmptyView();
        if (error) {
            errorVisibility = 0;
        }
        errorEmptyView.setVisibility(errorVisibility);
    }

    public View getErrorEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4feb29b7f5ac6da7690e8670a2454bde", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "4feb29b7f5ac6da7690e8670a2454bde");
        }
        // Needs emptyView from ensureList; before that, or after onDestroyView, emptyView is null
        // and this throws.
        return this.emptyView.findViewById(16711685);
    }

    public View getDefaultEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0f7b9be9f96e7a50b8e2302424d4712a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "0f7b9be9f96e7a50b8e2302424d4712a");
        }
        // Same precondition as getErrorEmptyView: emptyView must have been set by ensureList.
        return this.emptyView.findViewById(16711684);
    }

    /**
     * Hidden at creation; ensureList's setListShown(false) is what makes it visible.
     */
    public FrameLayout createProgressContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2b3d45517ee1c1d588e896d3c1866bf2", 4611686018427387904L)) {
            return (FrameLayout) PatchProxy.accessDispatch(objArr, this, redirect, false, "2b3d45517ee1c1d588e896d3c1866bf2");
        }
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setVisibility(View.GONE);
        // this.layoutInflater is inherited from DrareVelBaseFragment, not the inflater passed to
        // onCreateView.
        frameLayout.addView(this.layoutInflater.inflate(R.layout.movie_progress, (ViewGroup) null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frameLayout;
    }

    public View createEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5b41374907a270838cc4ceeec9e29e5e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "5b41374907a270838cc4ceeec9e29e5e");
        }
        // The frame gets the id ensureList searches for, and its two children get the ids the
        // empty-view getters look up.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setId(16908292);
        View createDefaultEmptyView = createDefaultEmptyView();
        createDefaultEmptyView.setId(16711684);
        frameLayout.addView(createDefaultEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View createErrorEmptyView = createErrorEmptyView();
        createErrorEmptyView.setId(16711685);
        // The error child starts hidden, so the default empty view is the one shown until
        // setEmptyState(true) is called.
        createErrorEmptyView.setVisibility(View.GONE);
        frameLayout.addView(createErrorEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return frameLayout;
    }

    public View createDefaultEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fda8ad8a9f7cdea81caa8930c16882b3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "fda8ad8a9f7cdea81caa8930c16882b3");
        }
        // Fills the shared error_view layout with the subclass's empty image and text, so
        // overriding getEmptyImage or getEmptyString changes this view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        inflate.setBackgroundColor(getResources().getColor(R.color.hex_ffffff));
        ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(getEmptyImage());
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyString());
        ((TextView) inflate.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        return inflate;
    }

    public String getEmptyString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d0c8561be9f1212bba1467230f7e819b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "d0c8561be9f1212bba1467230f7e819b");
        }
        return getString(R.string.txt_page_empty);
    }

    public View createErrorEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c0713d411dffa83fab071104e171b156", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "c0713d411dffa83fab071104e171b156");
        }
        // Uses the same error_view layout as the default empty view but keeps the layout's own
        // image and text and only recolors the text.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) null);
        inflate.setBackgroundColor(getResources().getColor(R.color.hex_ffffff));
        ((TextView) inflate.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        // The retry button is made visible here, and tapping it goes through RetryClickListener to
        // setListShown(false) and refresh().
        Button button = (Button) inflate.findViewById(R.id.btn_click_refresh);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new RetryClickListener());
        return inflate;
    }

    /**
     * Default list is a plain ListView; overrides may return another AbsListView as long as it
     * carries the defaultListId() id, since ensureList finds it and casts it.
     */
    public View createListView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2159be8fbbc4ec9ef03f5b30ecf5aedd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "2159be8fbbc4ec9ef03f5b30ecf5aedd");
        }
        ListView listView = new ListView(getActivity());
        listView.setId(defaultListId());
        return listView;
    }

    /**
     * Drawable used by createDefaultEmptyView for the empty-state image; subclasses override it to
     * change that image.
     */
    public int getEmptyImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b07ba3a78dd2dc30d514d10c2db53e55", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "b07ba3a78dd2dc30d514d10c2db53e55")).intValue();
        }
        return R.drawable.ic_page_empty;
    }
}
