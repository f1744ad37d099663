/*
 * Loads one movie's video categories and turns them into a tab strip and a pager of per-category
 * video fragments, keeping the pager, tabs and playback listeners in step. newInstance packs the
 * arguments, and onCreate reads them back before it subscribes to the view model. The list view
 * model's use case queries PgcTrailerApi on an IO thread and delivers on the main thread, and each
 * emission reaches bindCategories through CategoryDataAction. onViewCreated posts HeightAdjustTask
 * so adjustPagerHeight runs after layout. Play events from the child pages pass through
 * innerListener, which marks the video as selected on every page and then forwards the event
 * outward, while selectVideo sends a request from outside to the page that owns the module.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PgcTrailerAnalytics;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.FeedVideosCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one movie's videos split into category tabs: a horizontal tab strip above a pager with one
 * CategoryVideosFragment per category. The tabs are built only when the view model emits a
 * category list.
 */
public class PgcTrailerCategoryFragment extends BaseViewModelFragment<String, FeedVideosCategory> implements ViewPager.OnPageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public RecyclerView tabRecyclerView;

    public ViewPager viewPager;
    public String movieName;
    public long movieId;
    public long videoId;
    public boolean portrait;
    /**
     * Null until the first category list is bound; selectVideo and dispatchVideoChanged return
     * early while it is null, and onPageSelected reads it without a check, so it must only run
     * after binding.
     */
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Module whose tab opens first and whose category receives the starting video; -1 means no
     * preference and matches no category unless one has that id.
     */
    public long moduleId;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> tabAdapter;
    /**
     * Outer receiver of play events, set through setPlaybackListener; it may stay null, which
     * innerListener checks before forwarding.
     */
    public RelatedVideoListener playbackListener;

    /**
     * Shared by every page and by bindCategories, so any play event first updates the selection on
     * all pages and then reaches playbackListener.
     */
    public RelatedVideoListener innerListener;

    /**
     * Builds innerListener and sets moduleId to -1, the same default that onCreate uses when the
     * argument is missing.
     */
    public PgcTrailerCategoryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5931457)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5931457);
            return;
        }
        innerListener = new RelatedVideoListener() {
            @Override
            public void onPlayNext(long moduleId, long videoId, int episodeNumber, boolean needsCaching) {
                dispatchVideoChanged(moduleId, videoId);
                if (playbackListener != null) {
                    playbackListener.onPlayNext(moduleId, videoId, episodeNumber, needsCaching);
                }
            }
        };
        moduleId = -1L;
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14620400)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14620400);
        }
        return new ResourceViewFactory(R.layout.fragment_pgc_trailer_category);
    }

    /**
     * Packs the values under the keys that onCreate reads; the title becomes movieName and is
     * shown in the heading set by onViewCreated.
     */
    public static PgcTrailerCategoryFragment newInstance(String title, long movieId, long videoId, long moduleId, boolean isPortrait) {
        if (PatchProxy.isSupport(new Object[]{title, new Long(movieId), new Long(videoId), new Long(moduleId), isPortrait ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7858624)) {
            return (PgcTrailerCategoryFragment) PatchProxy.accessDispatch(new Object[]{title, new Long(movieId), new Long(videoId), new Long(moduleId), isPortrait ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7858624);
        }
        Bundle args = new Bundle();
        args.putString("movie_name", title);
        args.putLong("movie_id", movieId);
        args.putLong("video_id", videoId);
        args.putLong("module_id", moduleId);
        args.putBoolean("isPortrait", isPortrait);
        PgcTrailerCategoryFragment fragment = new PgcTrailerCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5767576)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5767576);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, the fields keep their defaults and no subscription is made, so no
        // tabs are ever bound.
        if (arguments == null) {
            return;
        }
        movieName = arguments.getString("movie_name", "");
        movieId = arguments.getLong("movie_id");
        videoId = arguments.getLong("video_id");
        portrait = arguments.getBoolean("isPortrait");
        moduleId = arguments.getLong("module_id", -1);
        // Each emission rebuilds the tabs through CategoryDataAction; bindCategories uses
        // viewPager and tabRecyclerView, which are assigned only in onViewCreated.
        viewModel.observeData().subscribe(RxObservers.ofNext(new CategoryDataAction(this)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10552778)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10552778);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up and the title is set whenever the view differs from the stored
        // one.
        if (view.findViewById(R.id.recycler_view_tab) != tabRecyclerView) {
            tabRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_tab);
            viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(String.format("《%s》全部视频", movieName));
        }
        // Deferred so that adjustPagerHeight reads the container, title and tab heights after they
        // have been laid out.
        view.post(new HeightAdjustTask(this, view));
    }

    private void adjustPagerHeight(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2706051)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2706051);
            return;
        }

        // Walk up to the nested scroll container, or the topmost parent if there is none
        ViewParent parent = view.getParent();
        while (parent != null) {
            // Stops at the first PGCTrailerNestedScrollView, or else at the ancestor whose own
            // parent is null, so the loop ends with a null parent only when the view has no parent
            // at all.
            if (parent instanceof PGCTrailerNestedScrollView || parent.getParent() == null) {
                break;
            }
            parent = parent.getParent();
        }
        // Reached only when the view is not attached to a parent, so there is no container height
        // to work from.
        if (parent == null) {
            return;
        }
        ViewGroup.LayoutParams originalParams = viewPager.getLayoutParams();
        // Container height minus the title and tab bottoms, minus 246dp in portrait. For example, a
        // 1800px container, title bottom 60 and tab bottom 120 on a 3x screen in portrait give
        // 1800 - 60 - 120 - 738 = 882px.
        originalParams.height = ((View) parent).getHeight() - titleView.getBottom() - tabRecyclerView.getBottom() - (portrait ? DimensionUtils.dpToPx(246.0F) : 0);
        // Setting the params back makes the pager lay out again at the computed height.
        viewPager.setLayoutParams(originalParams);
    }

    @Override
    public final ViewModel createViewModel() {
        // Returns the category list view model whose data stream onCreate subscribes to.
        return createCategoryViewModel();
    }

    @Override
    public final PageParams<String> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13472493)) {
            return (PageParams<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13472493);
        }
        // The request carries a null parameter; the use case ignores it and builds its query from
        // the fragment's fields.
        return new PageParams<>(null);
    }

    private ListViewModel<String, FeedVideosCategory.VideoCategory> createCategoryViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5535458)) {
            return (ListViewModel<String, FeedVideosCategory.VideoCategory>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5535458);
        }
        return new ListViewModel<>(new PageUseCase<String, FeedVideosCategory.VideoCategory>() {
            @Override
            public Observable<FeedVideosCategory> createObservable(PageParams<String> request) {
                // Queries the categories for movieId, moduleId and videoId with the fixed
                // arguments 10 and 0 and the current time in milliseconds; the call runs on the IO
                // scheduler and results come back on the main thread, where bindCategories touches
                // the views.
                return PgcTrailerApi.getInstance().getFeedVideosCategory(movieId, moduleId, Long.valueOf(videoId),
                        10L, 0L, System.currentTimeMillis())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    private void bindCategories(FeedVideosCategory feedVideosCategory) {
        if (PatchProxy.isSupport(new Object[]{feedVideosCategory}, this, changeQuickRedirect, 10128519)) {
            PatchProxy.accessDispatch(new Object[]{feedVideosCategory}, this, changeQuickRedirect, 10128519);
            return;
        }

        // A missing or empty list returns at once and leaves any tabs from an earlier emission in
        // place.
        if (feedVideosCategory.videoCategories == null || feedVideosCategory.videoCategories.isEmpty()) {
            return;
        }

        // Stays 0 when no category matches moduleId, so the pager opens on the first tab.
        int currentItem = 0;
        final List<Bundle> tabArgs = new ArrayList<>(feedVideosCategory.videoCategories.size());
        final List<String> titles = new ArrayList<>(feedVideosCategory.videoCategories.size());
        List<FeedVideosCategory.VideoCategory> categories = feedVideosCategory.videoCategories;

        // Builds one argument bundle and one label per category in list order, so index i in
        // tabArgs, in titles and in the pager all refer to the same category.
        for (int i = 0; i < categories.size(); i++) {
            FeedVideosCategory.VideoCategory category = categories.get(i);
            Bundle args = new Bundle();
            args.putLong("module_id", category.moduleId);
            args.putLong("movie_id", movieId);
            args.putString("channel", category.moduleName);
            // Only a category whose id equals moduleId gets the starting video and the whole
            // response; if several match, each gets these extras and fires a play event, and the
            // last one sets currentItem.
            if (category.moduleId == moduleId) {
                currentItem = i;
                args.putLong("video_id", videoId);
                args.putSerializable("feed_data", feedVideosCategory);

                // Announces the starting video with episode -1 and whether the category holds more
                // than one video; pagerAdapter is assigned only further down, so on the first bind
                // dispatchVideoChanged returns early and only playbackListener hears this event.
                innerListener.onPlayNext(moduleId, videoId, -1, category.videoCount > 1);
            }
            tabArgs.add(args);
            // The label joins the name and the count, for example a category "Trailers" with 12
            // videos shows "Trailers 12"; the pager title uses only the name.
            titles.add(category.moduleName + " " + category.videoCount);
        }
        // All pages are created up front and kept here, and getItem returns these same instances,
        // which lets selectVideo and dispatchVideoChanged reach each live page.
        final SparseArray<CategoryVideosFragment> fragments = new SparseArray<>();
        for (int i = 0; i < tabArgs.size(); ++i) {
            CategoryVideosFragment fragment = CategoryVideosFragment.newInstance(tabArgs.get(i));
            // Every page reports its plays to innerListener, so a play in one tab updates the
            // selection in all tabs.
            fragment.setListener(innerListener);
            fragments.put(i, fragment);
        }

        // A new adapter is made on each emission, on the child fragment manager, with its page
        // count taken from tabArgs.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabArgs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabArgs.get(position).getString("channel");
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentItem);
        PgcTrailerAnalytics.logSortedEvent("b_movie_0sspsjkc_mv", "view", false, 0);
        // TabAdapter marks as selected the label at the pager's current item, so setCurrentItem
        // must run before the tabs are bound for the starting tab to show as selected.
        tabAdapter = new TabAdapter(this, titles);
        // Removing the listener first keeps this fragment registered only once when categories are
        // bound again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The listener was attached after setCurrentItem, so it heard nothing; the view event for
        // the starting page is sent by hand.
        onPageSelected(currentItem);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter);

        // Clears the decorations from an earlier bind so the spacing is not added twice.
        while (tabRecyclerView.getItemDecorationCount() > 0) {
            tabRecyclerView.removeItemDecorationAt(0);
        }
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10dp to the right of every tab except the last, so the tabs are spaced
                // apart but the strip ends flush.
                if (parent.getChildAdapterPosition(view) < tabAdapter.getItemCount() - 1) {
                    outRect.right = DimensionUtils.dpToPx(10.0F);
                } else {
                    outRect.right = 0;
                }
            }
        });

    }

    /**
     * Sends a play request from outside to the page whose module matches; nothing happens before
     * the first bind, for module -1 or 0, or when no page matches, and only the first matching
     * page is told.
     */
    public void selectVideo(long moduleId, long videoId, int episodeNumber) {
        if (PatchProxy.isSupport(new Object[]{new Long(moduleId), new Long(videoId), new Integer(episodeNumber)}, this, changeQuickRedirect, 14999483)) {
            PatchProxy.accessDispatch(new Object[]{new Long(moduleId), new Long(videoId), new Integer(episodeNumber)}, this, changeQuickRedirect, 14999483);
            return;
        }

        if (pagerAdapter == null) {
            return;
        }

        if (moduleId == -1 || moduleId == 0) {
            return;
        }

        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            // getItem returns the instances stored by bindCategories, so the cast and getModuleId
            // act on the live pages.
            CategoryVideosFragment fragment = (CategoryVideosFragment) pagerAdapter.getItem(i);
            if (fragment.getModuleId() == moduleId) {
                fragment.playNextAfter(moduleId, videoId, episodeNumber);
                break;
            }
        }
    }

    public void setPlaybackListener(RelatedVideoListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Tells every page which video now plays, passing the module as well, so each page can update
     * which video it shows as selected; nothing happens until an adapter exists.
     */
    public void dispatchVideoChanged(long moduleId, long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(moduleId), new Long(videoId)}, this, changeQuickRedirect, 9898501)) {
            PatchProxy.accessDispatch(new Object[]{new Long(moduleId), new Long(videoId)}, this, changeQuickRedirect, 9898501);
            return;
        }

        if (pagerAdapter == null) {
            return;
        }

        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            CategoryVideosFragment fragment = (CategoryVideosFragment) pagerAdapter.getItem(i);
            fragment.updateSelectedVideo(moduleId, videoId);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 244607)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 244607);
            return;
        }

        Mge mge = Analyse.obtainMge();
        mge.eventId = "b_movie_qrlsnv8z_mv";
        mge.action = "view";
        // Capacity 1 with load factor 1 holds the single entry without resizing.
        HashMap<String, Object> map = new HashMap<>(1, 1.0F);
        map.put("channel", pagerAdapter.getPageTitle(i));
        mge.setExtras(map);
        Analyse.sendMge(mge);

    }

    /**
     * Static bridges that let the helper classes reach the private methods.
     */
    public static void relayoutPager(PgcTrailerCategoryFragment owner, View view) {
        owner.adjustPagerHeight(view);
    }

    public static void bindCategoriesFor(PgcTrailerCategoryFragment owner, FeedVideosCategory feedVideosCategory) {
        owner.bindCategories(feedVideosCategory);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
