/*
 * Loads recommendation data for one movie and turns it into observables and lookup tables for a
 * screen of video modules. doLoad zips three requests into one RecommendBundle, and the other
 * public methods each take such a bundle and pick out one part of it: the head card, the module
 * tabs, the flat video list, the footer card or the share module. getVideos flattens the feeds of
 * every module into one list and rebuilds the position maps that the contains and get lookups
 * read, so those lookups only answer after its observable has emitted. bindHeadModule and
 * bindShareModule fill the avatar, movie card and share fields that the plain getters return.
 */
package com.sankuai.movie.recommend.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.recommendvideos.RecommendModuleInfo;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendMovieInfo;
import com.drarevel.rest.model.recommendvideos.RecommendShareModule;
import com.drarevel.rest.model.recommendvideos.RecommendVideoFeeds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.recommend.model.ModuleHasMore;
import com.sankuai.movie.recommend.model.RecommendBundle;
import com.sankuai.movie.recommend.analytics.ShareHelper;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RecommendVideoViewModel extends ViewModel {
    /**
     * Patch redirect shared by the instance methods; each guarded method first asks
     * PatchProxy.isSupport and, when it agrees, returns the accessDispatch result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps the flat list index of a module's first feed to that module's name; filled by
     * buildFeeds.
     */
    public HashMap<Integer, String> moduleHeaderMap;
    /**
     * Maps the flat list index of a module's last feed to its paging data, only for modules whose
     * paging reports hasMore.
     */
    public HashMap<Integer, ModuleHasMore> moduleHasMoreMap;
    /**
     * Every module's feeds concatenated in module order; buildFeeds clears and refills this same
     * instance, which it also emits.
     */
    public List<Feed> feeds;
    public MovieSnsRepository snsService;
    public MovieDetailApi movieDetailService;
    /**
     * Maps both the first and the last flat index of each module to that module's index in the
     * feed result.
     */
    public HashMap<Integer, Integer> tabToListMap;
    /**
     * Maps a module's index in the feed result to the flat index of its first feed, the reverse of
     * tabToListMap for start positions.
     */
    public HashMap<Integer, Integer> listToTapMap;
    /**
     * Head movie card kept by bindHeadModule; may stay null, which getMovieCardVO covers.
     */
    public RecommendMovieInfo movieCardVO;
    public String userAvatarUrl;
    /**
     * Flat index of the last feed of each module, in module order.
     */
    public List<Integer> everyTabLastItemPosition;
    public int movieId;
    public RecommendShareModule shareModule;

    /**
     * Running flat index while buildFeeds walks the modules; after the loop it equals the total
     * feed count.
     */
    public int firstPosition;

    /**
     * Sets up empty lookup tables and the two data sources for the given movie; the maps stay
     * empty until getVideos has emitted.
     */
    public RecommendVideoViewModel(Context context, int movieId) {
        Object[] objArr = {context, movieId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc5dabaa65adde2f1c036c99d3155d88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc5dabaa65adde2f1c036c99d3155d88");
            return;
        }
        // LinkedList for feeds means indexed reads walk the list, while buildFeeds only appends to
        // it.
        this.firstPosition = 0;
        this.moduleHeaderMap = new HashMap<>();
        this.moduleHasMoreMap = new HashMap<>();
        this.everyTabLastItemPosition = new ArrayList<>();
        this.feeds = new LinkedList<>();
        this.movieId = movieId;
        this.snsService = new MovieSnsRepository(context);
        this.movieDetailService = new MovieDetailApi(context);
        this.tabToListMap = new HashMap<>();
        this.listToTapMap = new HashMap<>();
    }

    /**
     * True when the flat index is the first or last position of some module.
     */
    public boolean containsTabKey(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c170cad452b477fe858b28d96882d378", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c170cad452b477fe858b28d96882d378")).booleanValue();
        }
        return this.tabToListMap.containsKey(Integer.valueOf(key));
    }

    /**
     * Returns the module index for a first or last flat position, or 0 when the key is absent, so
     * a missing key and module 0 give the same result; containsTabKey separates the two.
     */
    public int getTabPos(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a1aac7556da0a8207f53ce22e953f48", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a1aac7556da0a8207f53ce22e953f48")).intValue();
        }
        Integer tab = this.tabToListMap.get(Integer.valueOf(key));
        if (tab == null) {
            return 0;
        }
        return tab.intValue();
    }

    /**
     * Returns the flat index of the first feed of module key, or 0 when the module is unknown,
     * which matches module 0's own start.
     */
    public int getRcListPos(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73ede10adade8a4d8070dfd71d61baa2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73ede10adade8a4d8070dfd71d61baa2")).intValue();
        }
        Integer position = this.listToTapMap.get(Integer.valueOf(key));
        if (position == null) {
            return 0;
        }
        return position.intValue();
    }

    /**
     * True when key is the index of a module in the last feed result.
     */
    public boolean containsListPosKey(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b28f2919d992b6afc7bc38a34bec37cd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b28f2919d992b6afc7bc38a34bec37cd")).booleanValue();
        }
        return this.listToTapMap.containsKey(Integer.valueOf(key));
    }

    /**
     * True when a module header belongs above the given flat index.
     */
    public boolean containsHeaderKey(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c148ce18e7382c053dfc7384f4c9c96", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c148ce18e7382c053dfc7384f4c9c96")).booleanValue();
        }
        return this.moduleHeaderMap.containsKey(Integer.valueOf(key));
    }

    /**
     * Returns the module name for a start position, or null for any other index.
     */
    public String getModuleHeaderMap(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55bd7f9cb1f597dabd0084ab3fb44b49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55bd7f9cb1f597dabd0084ab3fb44b49");
        }
        return this.moduleHeaderMap.get(Integer.valueOf(key));
    }

    /**
     * True when the flat index is the last feed of a module that can page further.
     */
    public boolean containsHasMoreKey(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90712d0098bf8fdb0c93b841e7a17c08", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90712d0098bf8fdb0c93b841e7a17c08")).booleanValue();
        }
        return this.moduleHasMoreMap.containsKey(Integer.valueOf(key));
    }

    /**
     * Returns the paging data for a module end position, or null when absent.
     */
    public ModuleHasMore getModuleHasMoreMap(int key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71902c8d45518eb15c0f710399004473", 4611686018427387904L)) {
            return (ModuleHasMore) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71902c8d45518eb15c0f710399004473");
        }
        return this.moduleHasMoreMap.get(Integer.valueOf(key));
    }

    /**
     * Checks whether the flat index ends any module.
     */
    public boolean isTabLastItem(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01efdaae507aadeff33a49ff3802c68a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01efdaae507aadeff33a49ff3802c68a")).booleanValue();
        }
        // Linear scan over one entry per module, so its cost grows with the module count.
        return this.everyTabLastItemPosition.indexOf(Integer.valueOf(position)) != -1;
    }

    public String getUserAvatarUrl() {
        return this.userAvatarUrl;
    }

    /**
     * Never returns null: when bindHeadModule stored nothing, a fresh empty RecommendMovieInfo is
     * returned, and a new one on each such call.
     */
    public RecommendMovieInfo getMovieCardVO() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dd6ee7a4f3732cf2c0f70b16adde772", 4611686018427387904L)) {
            return (RecommendMovieInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dd6ee7a4f3732cf2c0f70b16adde772");
        }
        return this.movieCardVO == null ? new RecommendMovieInfo() : this.movieCardVO;
    }

    /**
     * Null until bindShareModule has seen a bundle with videos.
     */
    public RecommendShareModule getShareModule() {
        return this.shareModule;
    }

    /**
     * Runs the movie card request, the card detail request and the feed request, and combines
     * their first results into one RecommendBundle once all three have emitted.
     */
    public Observable<RecommendBundle> doLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24f8399aa0cc75411b8f542121667f28", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24f8399aa0cc75411b8f542121667f28");
        }
        // Only the movie card source is given a fallback; an error from the detail or feed request
        // still ends the zipped stream with that error.
        return Observable.zip(this.snsService.getRecommendMovieCard(this.movieId).onErrorResumeNext(new Func1<Throwable, Observable<? extends RecommendMovieCard>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends RecommendMovieCard> call(Throwable error) {
                Object[] objArr = {error};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55e91b304bd89a2f963d30f3cced1468", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55e91b304bd89a2f963d30f3cced1468");
                }
                // A failed card request yields an empty card, so the zip can still produce a
                // bundle carrying the other two results.
                return Observable.just(new RecommendMovieCard());
            }
        }), this.movieDetailService.loadCardDetail(this.movieId), this.snsService.getRecommendVideos(this.movieId), (card, movieModel, feedResult) -> {
            // Combines the movie card, movie model and feed results into one bundle
            Object[] lambdaArgs = {card, movieModel, feedResult};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, null, lambdaRedirect, true, "da550d2750820d6cce78b38c3b50e6d8", 4611686018427387904L)) {
                return (RecommendBundle) PatchProxy.accessDispatch(lambdaArgs, null, lambdaRedirect, true, "da550d2750820d6cce78b38c3b50e6d8");
            }
            // The zip function fills a new bundle per emission and does not touch view model
            // state.
            RecommendBundle bundle = new RecommendBundle();
            bundle.videos = card;
            bundle.feedResult = feedResult;
            bundle.movieModel = movieModel;
            return bundle;
        });
    }

    /**
     * Emits the head movie card of the bundle, or completes without emitting when the bundle has
     * no card response.
     */
    public Observable<RecommendMovieInfo> bindHeadModule(RecommendBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "744e995ce4c0ab3da015421258ce38f5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "744e995ce4c0ab3da015421258ce38f5");
        }
        // Observable.just wraps the given bundle, so the filter, map and side effects run only
        // when the result is subscribed.
        return Observable.just(bundle).filter(new Func1<RecommendBundle, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc159bde4b4842593fcb1bb37c089e25", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc159bde4b4842593fcb1bb37c089e25");
                } else if (bundle.videos == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }).map(new Func1<RecommendBundle, RecommendMovieInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final RecommendMovieInfo call(RecommendBundle recommendBundle) {
                Object[] objArr = {recommendBundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22a39cc2a22502a0e1bdf398a9e2f69a", 4611686018427387904L)) {
                    return (RecommendMovieInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22a39cc2a22502a0e1bdf398a9e2f69a");
                }
                // Side effect inside map: the avatar URL is stored as soon as the bundle passes,
                // even when the card inside it is null.
                RecommendVideoViewModel.this.userAvatarUrl = recommendBundle.videos.userAvatar;
                MovieModel movieModel = recommendBundle.movieModel;
                RecommendMovieInfo movieCardVO = recommendBundle.videos.movieCardVO;
                // The button flag is taken from the detail response and written onto the card
                // object itself; with either part null, the card goes on unchanged.
                if (movieCardVO != null && movieModel != null) {
                    movieCardVO.showStateButton = movieModel.showStateButton;
                }
                // May emit null when the card response lacks movieCardVO, and the next step then
                // stores that null.
                return recommendBundle.videos.movieCardVO;
            }
        }).doOnNext(new Action1<RecommendMovieInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(RecommendMovieInfo recommendMovieInfo) {
                Object[] objArr = {recommendMovieInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "124dc28c00e6603d3b16c32c5fa13363", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "124dc28c00e6603d3b16c32c5fa13363");
                } else {
                    // Stored here so getMovieCardVO can serve the last emitted card later.
                    RecommendVideoViewModel.this.movieCardVO = recommendMovieInfo;
                }
            }
        });
    }

    /**
     * Emits each module info of the card response in list order, one item per module.
     */
    public Observable<RecommendModuleInfo> bindTabs(RecommendBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e454ea902db8a8846a4af47f6695496", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e454ea902db8a8846a4af47f6695496");
        }
        return Observable.just(bundle).filter(new Func1<RecommendBundle, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ad8d230f81b9124cec7be0e81530af0", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ad8d230f81b9124cec7be0e81530af0");
                } else if (bundle.videos == null || bundle.videos.videoCommendModuleVOList == null || bundle.videos.videoCommendModuleVOList.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }
        }).flatMap(new Func1<RecommendBundle, Observable<RecommendModuleInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<RecommendModuleInfo> call(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a424114713acd8b11124fc58719cc533", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a424114713acd8b11124fc58719cc533");
                }
                // Observable.from turns the list into separate emissions, for example a list of
                // three modules gives three onNext calls and then completion.
                return Observable.from(bundle.videos.videoCommendModuleVOList);
            }
        });
    }

    /**
     * Emits the flattened feed list and rebuilds every position table, or emits nothing and leaves
     * the tables as they were when the feed result is missing or empty.
     */
    public Observable<List<Feed>> getVideos(RecommendBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cab8c79663f4fc2590aa1c009844056", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cab8c79663f4fc2590aa1c009844056");
        }
        return Observable.just(bundle).filter(new Func1<RecommendBundle, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3d3243bc27b4c371007af8b4da76f28", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3d3243bc27b4c371007af8b4da76f28");
                } else if (bundle.feedResult == null || bundle.feedResult.commonFeedResultVOList == null || bundle.feedResult.commonFeedResultVOList.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }
        }).map(new Func1<RecommendBundle, List<Feed>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final List<Feed> call(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e631ddb666f8755e4ac38436db760115", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e631ddb666f8755e4ac38436db760115");
                }
                // The lookup tables are rebuilt inside map, so they change only when this
                // observable is subscribed and the bundle passes the filter.
                return buildFeeds(bundle);
            }

            // Rebuilds the flat feed list and the position maps of every module
            private List<Feed> buildFeeds(RecommendBundle bundle) {
                Object[] objArr = {bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd63afc78f2492ec9b95f1364be1f031", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd63afc78f2492ec9b95f1364be1f031");
                }
                // All tables are reset first so that a second load does not mix positions from an
                // earlier feed result.
                RecommendVideoViewModel.this.feeds.clear();
                RecommendVideoViewModel.this.moduleHeaderMap.clear();
                RecommendVideoViewModel.this.listToTapMap.clear();
                RecommendVideoViewModel.this.tabToListMap.clear();
                RecommendVideoViewModel.this.firstPosition = 0;
                RecommendVideoViewModel.this.moduleHasMoreMap.clear();
                RecommendVideoViewModel.this.everyTabLastItemPosition.clear();
                // Counts only modules that have more pages, so ModuleHasMore gets a rank among
                // those modules, not the module index.
                int bindTabPos = 0;
                for (int ri = 0; ri < bundle.feedResult.commonFeedResultVOList.size(); ri++) {
                    RecommendVideoFeeds recommendVideoFeeds = bundle.feedResult.commonFeedResultVOList.get(ri);
                    // Worked example with module sizes 3, 2 and 4: feeds becomes one list of 9
                    // items, and the three modules start at flat indexes 0, 3 and 5.
                    RecommendVideoViewModel.this.feeds.addAll(recommendVideoFeeds.feeds);
                    // firstPosition still holds this module's start index here, so the header key
                    // is its first feed; in the example the keys are 0, 3 and 5.
                    RecommendVideoViewModel.this.moduleHeaderMap.put(Integer.valueOf(RecommendVideoViewModel.this.firstPosition), recommendVideoFeeds.moduleName);
                    // In the example this records 0 to 0, 1 to 3 and 2 to 5.
                    RecommendVideoViewModel.this.listToTapMap.put(Integer.valueOf(ri), Integer.valueOf(RecommendVideoViewModel.this.firstPosition));
                    // The start key is written before firstPosition advances; the matching end key
                    // is written after it.
                    RecommendVideoViewModel.this.tabToListMap.put(Integer.valueOf(RecommendVideoViewModel.this.firstPosition), Integer.valueOf(ri));
                    RecommendVideoViewModel recommendVideoViewModel = RecommendVideoViewModel.this;
                    // Advancing by this module's feed count makes firstPosition the next module's
                    // start; in the example it goes 0, 3, 5, then 9.
                    recommendVideoViewModel.firstPosition = recommendVideoViewModel.firstPosition + recommendVideoFeeds.feeds.size();
                    // firstPosition minus one is this module's last flat index, so in the example
                    // tabToListMap becomes 0 and 2 to 0, 3 and 4 to 1, 5 and 8 to 2; a module of
                    // one feed writes the same key twice.
                    RecommendVideoViewModel.this.tabToListMap.put(Integer.valueOf(RecommendVideoViewModel.this.firstPosition - 1), Integer.valueOf(ri));
                    // If modules 0 and 2 of the example have more pages, entries are stored at
                    // flat indexes 2 and 8 with bindTabPos 0 and 1.
                    if (recommendVideoFeeds.paging.hasMore) {
                        ModuleHasMore moduleHasMore = new ModuleHasMore(bindTabPos, recommendVideoFeeds.moduleId, recommendVideoFeeds.moduleName, recommendVideoFeeds.paging.limit);
                        // Keyed by the module's last feed, the same key that
                        // everyTabLastItemPosition gets below.
                        RecommendVideoViewModel.this.moduleHasMoreMap.put(Integer.valueOf(RecommendVideoViewModel.this.firstPosition - 1), moduleHasMore);
                        bindTabPos++;
                    }
                    // In the example this list becomes 2, 4 and 8.
                    RecommendVideoViewModel.this.everyTabLastItemPosition.add(Integer.valueOf(RecommendVideoViewModel.this.firstPosition - 1));
                }
                // The shared feeds field is emitted itself, so a list obtained earlier changes
                // when the next bundle is processed.
                return RecommendVideoViewModel.this.feeds;
            }
        });
    }

    /**
     * Emits the bundle's movie card only when it is present and satisfies the type and showStatus
     * check below, otherwise completes empty.
     */
    public Observable<RecommendMovieInfo> bindFooter(RecommendBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e27ea62d372e9c5a3f8e8e4731fd246b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e27ea62d372e9c5a3f8e8e4731fd246b");
        }
        return Observable.just(bundle).filter(new Func1<RecommendBundle, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(RecommendBundle recommendBundle) {
                Object[] objArr = {recommendBundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4467504d38e6125d22054d68105c9b2", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4467504d38e6125d22054d68105c9b2");
                } else if (recommendBundle.videos == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }).map(new Func1<RecommendBundle, RecommendMovieInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final RecommendMovieInfo call(RecommendBundle recommendBundle) {
                // Any bundle that reaches this map has a non-null videos field, but movieCardVO
                // itself can still be null.
                return recommendBundle.videos.movieCardVO;
            }
        }).filter(new Func1<RecommendMovieInfo, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(RecommendMovieInfo recommendMovieInfo) {
                Object[] objArr = {recommendMovieInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f667d1267a31279b485403e083be6ec", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f667d1267a31279b485403e083be6ec");
                }
                // A null card is dropped here instead of reaching the ShareHelper checks.
                if (recommendMovieInfo == null) {
                    return false;
                }
                // Both checks read the same showStatus value.
                boolean isFirstState = ShareHelper.isTypeThree(recommendMovieInfo.showStatus);
                boolean isSecondState = ShareHelper.isTypeFour(recommendMovieInfo.showStatus);
                // Only type 0 with a showStatus in either ShareHelper state returns true.
                if (recommendMovieInfo.type == 0 && (isFirstState || isSecondState)) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs at once without an observable; a null bundle or missing videos leaves any earlier
     * shareModule in place, while a present response stores its commonShareVO even when that is
     * null.
     */
    public void bindShareModule(RecommendBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6458ed66a2c75552b18b8481d99507b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6458ed66a2c75552b18b8481d99507b0");
        } else if (bundle != null && bundle.videos != null) {
            this.shareModule = bundle.videos.commonShareVO;
        }
    }
}
