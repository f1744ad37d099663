/*
 * Shows one user's items for one action type on three tabbed pages (index 0, 1 and 2, logged as
 * "movie", "tv" and "variety"), each a MovieItemDetailListFragment. newInstance puts the action
 * type and user id into the arguments, and onCreate reads them back and builds the
 * MovieDataRepository. onViewCreated fills the tab labels, then bindViews finds the tab strip and
 * pager, and setupPages builds the pages and attaches them. Each page reports its selection to
 * onActionsLoaded, which drives the host WishLookMovieActivity's delete count and delete button
 * and sends the delete request. Most methods first ask PatchProxy.isSupport and, when it returns
 * true, pass the call to PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.movie.mine.wishmovie;

import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.mine.mine.UserActionCallback;
import com.sankuai.movie.data.MovieDataRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity must be a WishLookMovieActivity, because onActionsLoaded casts getActivity()
 * to it to reach the delete button, the count view and exitEditMode.
 */
public class MovieWishLookFragment extends DrareVelBaseFragment implements UserActionCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed unchanged to every page, to the filter reset and to nothing else; it is 0 when the
     * argument is missing.
     */
    public int actionType;
    public TabPagerAdapter pagerAdapter;
    public PagerSlidingTabStrip tabStrip;
    /**
     * The position of each TabItem is also its pager position, so getCurrentItem() and tab click
     * indices index straight into this list.
     */
    public List<TabItem> tabs;
    public PageEnableViewPager viewPager;
    /**
     * Analytics labels keyed by tab index and read by the tab click listener.
     */
    public SparseArray<String> typeNames;
    public MovieDataRepository presenter;
    /**
     * Stays -1 until onCreate reads the "userId" argument.
     */
    public long userId;

    public MovieWishLookFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ed6004e095e75081397ee98c857131e", 4611686018427387904L)) {
            this.tabs = new ArrayList<>();
            this.userId = -1;
            this.typeNames = new SparseArray<>();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ed6004e095e75081397ee98c857131e");
    }

    /**
     * i is the action type and j the user id; the keys used here must match the ones onCreate
     * reads.
     */
    public static MovieWishLookFragment newInstance(int i, long j) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), new Long(j)}, null, patchRedirect, true, "f5dee02a24099fc0cba5f85ecab8b250", 4611686018427387904L)) {
            return (MovieWishLookFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), new Long(j)}, null, patchRedirect, true, "f5dee02a24099fc0cba5f85ecab8b250");
        }
        Bundle bundle = new Bundle();
        MovieWishLookFragment movieWishLookFragment = new MovieWishLookFragment();
        bundle.putInt("movie_action_type", i);
        bundle.putLong("userId", j);
        movieWishLookFragment.setArguments(bundle);
        return movieWishLookFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "b7b265d0cbbed77c7ed82d6a2b309be9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "b7b265d0cbbed77c7ed82d6a2b309be9");
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "movie_action_type" gives 0, and a missing "userId" gives getLong's
            // default of 0. The repository is only built when arguments are present.
            this.actionType = arguments.getInt("movie_action_type", 0);
            this.userId = arguments.getLong("userId");
            this.presenter = new MovieDataRepository(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return !PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "009cf66c70c4bf29b727811f300422db", 4611686018427387904L) ? layoutInflater.inflate(R.layout.fragment_movie_wish_look, viewGroup, false) : (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "009cf66c70c4bf29b727811f300422db");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "e5f35c0b4a20a441fbc4fd5a335cda1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "e5f35c0b4a20a441fbc4fd5a335cda1e");
            return;
        }
        super.onViewCreated(view, bundle);
        // Filled before bindViews sets up the tab listener that reads these labels.
        this.typeNames = new SparseArray<>();
        this.typeNames.put(0, "movie");
        this.typeNames.put(1, "tv");
        this.typeNames.put(2, "variety");
        // bindViews must run first, because setupPages uses the viewPager and tabStrip that it
        // finds.
        bindViews();
        setupPages();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56724e874770aaef9bd7ee7567e875dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56724e874770aaef9bd7ee7567e875dd");
            return;
        }
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
        // Tapping the tab that is already selected does nothing. Tapping any tab reports an
        // analytics click.
        this.tabStrip.setOnCurrentTabClickListener(new PagerSlidingTabStrip.OnCurrentTabClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCurrentTabClicked(int i) {
            }

            @Override
            public final void onTabClicked(int i) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "6f010a5b622bdf860734a262e7709ce5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "6f010a5b622bdf860734a262e7709ce5");
                } else if (i < MovieWishLookFragment.this.tabs.size()) {
                    // Only indices below tabs.size() are reported, so with three tabs index 3 is
                    // ignored. The label comes from typeNames, so tapping tab 1 reports "tv".
                    MovieWishLookFragment.this.trackTabClick(MovieWishLookFragment.this.typeNames.get(i));
                }
            }
        });
    }

    /**
     * Sends a "click" event under a fixed bid, with the tab label as the "type" parameter.
     */
    private void trackTabClick(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "85c7aa5aa9fe2ad71630abe0134604b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "85c7aa5aa9fe2ad71630abe0134604b6");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", str);
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("click").setBid("b_do7i1g6u").setParams(hashMap));
    }

    private void setupPages() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "806a0837a66b82bb30802369ddbf08bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "806a0837a66b82bb30802369ddbf08bd");
            return;
        }
        // Cleared first so that setupPages, which runs on every view creation, does not add a
        // second set of three pages to the list.
        this.tabs.clear();
        // Each page gets its index, the shared action type and user id, and the "all" filter.
        // setCountListener(this) makes this fragment the page's UserActionCallback, so the page's
        // selection changes arrive in onActionsLoaded.
        MovieItemDetailListFragment newInstance = MovieItemDetailListFragment.newInstance(0, this.actionType, this.userId, "all");
        newInstance.setCountListener(this);
        this.tabs.add(new TabItem("电影", newInstance));
        MovieItemDetailListFragment newInstance2 = MovieItemDetailListFragment.newInstance(1, this.actionType, this.userId, "all");
        newInstance2.setCountListener(this);
        this.tabs.add(new TabItem("电视剧", newInstance2));
        MovieItemDetailListFragment newInstance3 = MovieItemDetailListFragment.newInstance(2, this.actionType, this.userId, "all");
        newInstance3.setCountListener(this);
        this.tabs.add(new TabItem("综艺", newInstance3));
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), this.tabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The limit equals the page count (3), so the pager keeps every page alive rather than
        // destroying pages that are off-screen.
        this.viewPager.setOffscreenPageLimit(this.tabs.size());
        // Attached after the adapter is set, so the strip can read the three page titles from the
        // pager.
        this.tabStrip.setViewPager(this.viewPager);
    }

    /**
     * Moves to page 0 and resets that page's filter to type 0, this fragment's action type, "all"
     * and the user id.
     */
    public final void resetToFirstTab() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e018bc50187e48baf1335f6df74ac90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e018bc50187e48baf1335f6df74ac90");
            return;
        }
        this.viewPager.setCurrentItem(0);
        ((MovieItemDetailListFragment) this.pagerAdapter.getItem(0)).resetFilter(0, this.actionType, "all", this.userId);
    }

    // The title shown over the list while editing: the title of the current page's tab.
    public final String getEditTitle() {
        return this.tabs.get(this.viewPager.getCurrentItem()).getTitle();
    }

    /**
     * Part of UserActionCallback; this fragment does nothing when a tab is selected.
     */
    @Override
    public final void onTabSelected(int i) {
    }

    /**
     * Switches select mode on or off only for the current page's adapter. The boolean goes to
     * PatchProxy as byte 1 or 0.
     */
    public final void setAllSelected(boolean z) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, patchRedirect, false, "2263a951c5ebbcb3adde2fd252d21008", 4611686018427387904L)) {
            int currentItem = this.viewPager.getCurrentItem();
            if (this.pagerAdapter.getItem(currentItem) != null) {
                ((MovieItemDetailListFragment) this.pagerAdapter.getItem(currentItem)).getAdapter().setSelectMode(z);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, patchRedirect, false, "2263a951c5ebbcb3adde2fd252d21008");
    }

    @Override
    public final void onActionsLoaded(int i, int i2, List<Long> list, List<Long> list2) {
        MovieItemDetailListFragment movieItemDetailListFragment;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), list, list2}, this, patchRedirect, false, "5e7ef67909e882040811862b5dc543e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), list, list2}, this, patchRedirect, false, "5e7ef67909e882040811862b5dc543e4");
            return;
        }
        // Once the fragment is detached there is no activity whose buttons could be updated, so
        // the callback is dropped.
        if (getActivity() == null) {
            return;
        }
        final WishLookMovieActivity wishLookMovieActivity = (WishLookMovieActivity) getActivity();
        // The old listener is cleared first, so an empty selection leaves the button with no
        // action and a handler from an earlier selection cannot fire.
        wishLookMovieActivity.deleteButton.setOnClickListener(null);
        int i5 = 0;
        // With nothing selected, the count shows a red 0 and the button becomes unclickable with
        // the unselected background.
        if (CollectionUtils2.isEmpty(list)) {
            wishLookMovieActivity.deleteCountView.setText(Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), new Object[]{String.format("<font color=\"#F03D37\">%d</font>", new Object[]{Integer.valueOf(0)})})));
            wishLookMovieActivity.deleteButton.setClickable(false);
            wishLookMovieActivity.deleteButton.setBackgroundResource(R.drawable.user_action_delete_unselect);
            return;
        }
        // The current page's movieType becomes the type of the delete request. If the adapter has
        // no page at that index, the type stays 0 and no page is captured.
        int currentItem = this.viewPager.getCurrentItem();
        if (this.pagerAdapter.getItem(currentItem) != null) {
            movieItemDetailListFragment = (MovieItemDetailListFragment) this.pagerAdapter.getItem(currentItem);
            i5 = movieItemDetailListFragment.movieType;
        } else {
            movieItemDetailListFragment = null;
        }
        final MovieItemDetailListFragment movieItemDetailListFragment2 = movieItemDetailListFragment;
        // Both id lists are flattened into bracketed strings now, so the click sends the selection
        // as it was at this callback. For example, ids 5 and 9 become "[5,9]".
        final String joinIds = joinIds(list);
        final String joinIds2 = joinIds(list2);
        // The count is the size of list, wrapped in a red font tag and passed through
        // Html.fromHtml. For example, two selected items show a red 2.
        wishLookMovieActivity.deleteCountView.setText(Html.fromHtml(String.format(getString(R.string.mine_ugc_delete_count), new Object[]{String.format("<font color=\"#F03D37\">%d</font>", new Object[]{Integer.valueOf(list.size())})})));
        wishLookMovieActivity.deleteButton.setClickable(true);
        wishLookMovieActivity.deleteButton.setBackgroundResource(R.drawable.user_action_delete_selected);
        // i5 is reassigned above, so it is copied into a final local that the anonymous listener
        // can capture.
        final int i6 = i5;
        wishLookMovieActivity.deleteButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "11ab6575b4bfa9003a68ca858e6bb561", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "11ab6575b4bfa9003a68ca858e6bb561");
                    // The click is tracked on both paths, including when the patched dispatch
                    // handles it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The request carries the user id, the captured page type, the action type i2 from
                // the callback, and both joined id strings. The emitted value is cast to
                // SuccessBean in call.
                RxUtils.subscribe(MovieWishLookFragment.this.presenter.deleteUserActions(MovieWishLookFragment.this.userId, i6, i2, joinIds, joinIds2), new Action1() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void call(Object obj) {
                        onResult((SuccessBean) obj);
                    }

                    private void onResult(SuccessBean successBean) {
                        if (!PatchProxy.isSupport(new Object[]{successBean}, this, patchRedirect, false, "65b0b24226239beb565c37c63962d2d6", 4611686018427387904L)) {
                            // On success, the selected rows are removed from the captured page (if
                            // there was one), a toast is shown and the activity leaves edit mode.
                            // On failure, nothing changes and the selection stays.
                            if (successBean.success) {
                                if (movieItemDetailListFragment2 != null) {
                                    movieItemDetailListFragment2.getAdapter().removeSelected();
                                }
                                ToastUtils.show(MovieWishLookFragment.this.getActivity(), "已删除");
                                wishLookMovieActivity.exitEditMode();
                                return;
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{successBean}, this, patchRedirect, false, "65b0b24226239beb565c37c63962d2d6");
                    }
                }, MovieWishLookFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    // Formats the ids as a bracketed, comma-separated list, e.g. "[1,2,3]".
    private String joinIds(List<Long> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "33923d8b037b365b42e709b9e196c585", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "33923d8b037b365b42e709b9e196c585");
        } else if (CollectionUtils2.isEmpty(list)) {
            // An empty list gives the empty brackets and skips the loop.
            return "[]";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // Only the first element is written without a leading comma, so [7, 8] builds "[7",
            // then ",8", then the closing bracket.
            for (int i = 0; i < list.size(); i++) {
                sb.append(i == 0 ? String.valueOf(list.get(0)) : "," + String.valueOf(list.get(i)));
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
