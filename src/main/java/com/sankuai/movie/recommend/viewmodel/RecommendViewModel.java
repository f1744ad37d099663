/*
 * Loads the recommendation page for one source id and keeps the state that later lookups read
 * back. loadCards requests the movie card, the movie detail and the recommended videos and
 * combines them into a RecommendAllModel; callers then pass that bundle to loadMovieInfo,
 * loadModules, loadFeeds, shareMovieInfo and setShareModule. loadFeeds flattens every module's
 * feeds into one list and fills position maps, which the has and get lookups query by flat
 * position or module index, so those lookups answer only for the bundle last run through
 * loadFeeds. Most methods first offer the call to PatchProxy and return its dispatched result when
 * it accepts.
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
import com.drarevel.rest.model.recommendvideos.RecommendVideos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.recommend.analytics.ShareHelper;
import com.sankuai.movie.recommend.model.RecommendAllModel;
import com.sankuai.movie.recommend.model.RecommendItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RecommendViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the movie card and the recommended videos, both requested with sourceId.
     */
    public MovieSnsRepository cardRepository;
    /**
     * Source of the movie detail model that loadCards fetches alongside the card.
     */
    public MovieDetailApi videoRepository;
    /**
     * Feeds of all modules concatenated in module order; buildFeeds clears and refills this same
     * list and returns it.
     */
    public List<Feed> feeds;
    /**
     * Running position while buildFeeds walks the modules; afterwards it equals the total number
     * of feeds.
     */
    public int feedOffset;
    /**
     * Module index to the flat position of that module's first feed.
     */
    public Map<Integer, Integer> moduleFeedOffset;
    /**
     * Flat position of a module's first feed to that module's name.
     */
    public Map<Integer, String> moduleNames;
    /**
     * Flat positions of each module's first and last feed to the module index; positions in the
     * middle of a module have no entry.
     */
    public Map<Integer, Integer> feedModuleIndex;
    /**
     * Flat position of a module's last feed to the paging request for that module, present only
     * when the module reports more pages.
     */
    public Map<Integer, RecommendItem> moduleMoreInfo;
    /**
     * Flat position of each module's last feed, in module order.
     */
    public List<Integer> feedIndexes;
    /**
     * Copied from the card by loadMovieInfo; null until that Observable has emitted.
     */
    public String userAvatar;
    /**
     * Last card info stored by loadMovieInfo; it may be null, which getMovieInfo hides from
     * callers.
     */
    public RecommendMovieInfo movieInfo;
    /**
     * Share data copied from the card by setShareModule; null until that runs.
     */
    public RecommendShareModule shareModule;
    /**
     * Id passed to all three requests in loadCards.
     */
    public int sourceId;

    public final boolean hasFeedModule(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // True only at a module's first or last flat position, as recorded by buildFeeds.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4520930) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4520930)).booleanValue() : this.feedModuleIndex.containsKey(Integer.valueOf(i));
    }

    /**
     * Returns 0 when the position has no entry, which looks the same as module 0, so check
     * hasFeedModule first.
     */
    public final int getFeedModule(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9301904)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9301904)).intValue();
        }
        Integer num = this.feedModuleIndex.get(Integer.valueOf(i));
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Module index in, flat start position out; an unknown module also yields 0, the same as the
     * first module's start.
     */
    public final int getModuleFeedOffset(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15965502)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15965502)).intValue();
        }
        Integer num = this.moduleFeedOffset.get(Integer.valueOf(i));
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public final boolean hasModuleFeedOffset(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // After buildFeeds, true for each module index from 0 to one less than the number of
        // modules.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7680785) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7680785)).booleanValue() : this.moduleFeedOffset.containsKey(Integer.valueOf(i));
    }

    /**
     * Keys are flat start positions, not module indexes; in the example under buildFeeds, only
     * positions 0 and 3 have names.
     */
    public final boolean hasModuleName(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13617995) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13617995)).booleanValue() : this.moduleNames.containsKey(Integer.valueOf(i));
    }

    /**
     * Returns null for a position that does not start a module.
     */
    public final String getModuleName(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15252987) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15252987) : this.moduleNames.get(Integer.valueOf(i));
    }

    /**
     * True only at the last position of a module that reported more pages.
     */
    public final boolean hasModuleMoreInfo(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10281621) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10281621)).booleanValue() : this.moduleMoreInfo.containsKey(Integer.valueOf(i));
    }

    /**
     * Returns null unless hasModuleMoreInfo is true for the same position.
     */
    public final RecommendItem getModuleMoreInfo(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2989917) ? (RecommendItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2989917) : this.moduleMoreInfo.get(Integer.valueOf(i));
    }

    public final boolean hasFeedIndex(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Linear scan of feedIndexes: true when the position is the last feed of some module.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15914387) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15914387)).booleanValue() : this.feedIndexes.indexOf(Integer.valueOf(i)) != -1;
    }

    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final RecommendMovieInfo getMovieInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7461278)) {
            return (RecommendMovieInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7461278);
        }
        RecommendMovieInfo recommendMovieInfo = this.movieInfo;
        // When nothing has been stored, a fresh empty RecommendMovieInfo is made on each call and
        // is not kept, so callers never get null here.
        return recommendMovieInfo == null ? new RecommendMovieInfo() : recommendMovieInfo;
    }

    public final RecommendShareModule getShareModule() {
        return this.shareModule;
    }

    public RecommendViewModel(Context context, int i) {
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13655751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13655751);
            return;
        }
        // Collections are created up front so the lookups work before any feeds load; each stays
        // empty until loadFeeds runs.
        this.feedOffset = 0;
        this.moduleNames = new HashMap<>();
        this.moduleMoreInfo = new HashMap<>();
        this.feedIndexes = new ArrayList<>();
        this.feeds = new LinkedList<>();
        this.sourceId = i;
        this.cardRepository = new MovieSnsRepository(context);
        this.videoRepository = new MovieDetailApi(context);
        this.feedModuleIndex = new HashMap<>();
        this.moduleFeedOffset = new HashMap<>();
    }

    public final Observable<RecommendAllModel> loadCards() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4159341)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4159341);
        }
        // Only the card request falls back, to an empty card, on error; the detail and video
        // sources are passed on as they are. The three sources are listed in the order
        // CardBundleCombiner casts its arguments: card, detail model, videos.
        return ZipUtils.zip3(this.cardRepository.getRecommendMovieCard(this.sourceId).onErrorResumeNext(new Func1<Throwable, Observable<? extends RecommendMovieCard>>() {
            @Override
            public Observable<? extends RecommendMovieCard> call(Throwable th) {
                // Fall back to an empty card so the other sources still load
                return Observable.just(new RecommendMovieCard());
            }
        }), this.videoRepository.loadCardDetail(this.sourceId), this.cardRepository.getRecommendVideos(this.sourceId), CardBundleCombiner.INSTANCE);
    }

    private static RecommendAllModel newBundle(RecommendMovieCard recommendMovieCard, MovieModel movieModel, RecommendVideos recommendVideos) {
        Object[] objArr = {recommendMovieCard, movieModel, recommendVideos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11665766)) {
            return (RecommendAllModel) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11665766);
        }
        // Stores the three references as given; any of them may be null, and the load methods
        // below check for that.
        RecommendAllModel recommendAllModel = new RecommendAllModel();
        recommendAllModel.movieCard = recommendMovieCard;
        recommendAllModel.videos = recommendVideos;
        recommendAllModel.movieModel = movieModel;
        return recommendAllModel;
    }

    public final Observable<RecommendMovieInfo> loadMovieInfo(RecommendAllModel recommendAllModel) {
        Object[] objArr = {recommendAllModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13917147)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13917147);
        }
        // Emits nothing when the bundle has no card; otherwise it records the avatar, copies
        // showStateButton from the detail model when both it and the card info exist, and emits
        // the card info, which may be null.
        return Observable.just(recommendAllModel).filter(new Func1<RecommendAllModel, Boolean>() {
            @Override
            public Boolean call(RecommendAllModel model) {
                return model.movieCard != null;
            }
        }).map(new Func1<RecommendAllModel, RecommendMovieInfo>() {
            @Override
            public RecommendMovieInfo call(RecommendAllModel model) {
                // Runs only when the returned Observable is subscribed, so userAvatar changes at
                // that point, not when loadMovieInfo is called.
                RecommendViewModel.this.userAvatar = model.movieCard.userAvatar;
                MovieModel movieModel = model.movieModel;
                RecommendMovieInfo movieCardVO = model.movieCard.movieCardVO;
                if (movieCardVO != null && movieModel != null) {
                    movieCardVO.showStateButton = movieModel.showStateButton;
                }
                return model.movieCard.movieCardVO;
            }
        }).doOnNext(new Action1<RecommendMovieInfo>() {
            @Override
            public void call(RecommendMovieInfo recommendMovieInfo) {
                // Stores even a null value, so a bundle without card info replaces the previous
                // one and getMovieInfo then returns an empty object.
                RecommendViewModel.this.movieInfo = recommendMovieInfo;
            }
        });
    }

    public final Observable<RecommendModuleInfo> loadModules(RecommendAllModel recommendAllModel) {
        Object[] objArr = {recommendAllModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4776417)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4776417);
        }
        // Emits each module of the card one by one in list order, and emits nothing when the card
        // or its module list is missing or empty.
        return Observable.just(recommendAllModel).filter(new Func1<RecommendAllModel, Boolean>() {
            @Override
            public Boolean call(RecommendAllModel model) {
                return model.movieCard != null && model.movieCard.videoCommendModuleVOList != null && !model.movieCard.videoCommendModuleVOList.isEmpty();
            }
        }).flatMap(new Func1<RecommendAllModel, Observable<RecommendModuleInfo>>() {
            @Override
            public Observable<RecommendModuleInfo> call(RecommendAllModel model) {
                return Observable.from(model.movieCard.videoCommendModuleVOList);
            }
        });
    }

    public final Observable<List<Feed>> loadFeeds(RecommendAllModel recommendAllModel) {
        Object[] objArr = {recommendAllModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2466093)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2466093);
        }
        // Emits one flattened list only when the bundle has a non-empty video module list;
        // otherwise it completes without touching the stored position maps.
        return Observable.just(recommendAllModel).filter(new Func1<RecommendAllModel, Boolean>() {
            @Override
            public Boolean call(RecommendAllModel model) {
                return model.videos != null && model.videos.commonFeedResultVOList != null && !model.videos.commonFeedResultVOList.isEmpty();
            }
        }).map(new Func1<RecommendAllModel, List<Feed>>() {
            @Override
            public List<Feed> call(RecommendAllModel model) {
                // The rebuild happens when a subscriber pulls the value, so every lookup method
                // reflects the most recently subscribed bundle.
                return buildFeeds(model);
            }
        });
    }

    // Flattens all module feeds into one list and records where each module starts and ends in it
    private List<Feed> buildFeeds(RecommendAllModel recommendAllModel) {
        // All index state is reset first, so entries from an earlier bundle never mix with the new
        // positions.
        this.feeds.clear();
        this.moduleNames.clear();
        this.moduleFeedOffset.clear();
        this.feedModuleIndex.clear();
        this.feedOffset = 0;
        this.moduleMoreInfo.clear();
        this.feedIndexes.clear();
        // Counts only modules that report more pages and becomes the first argument of each
        // RecommendItem, so the first pageable module gets 0 even when it is not module 0.
        int i = 0;
        // Example: module 0 has 3 feeds and more pages, module 1 has 2 feeds and none. Module 0
        // gives name at 0, moduleFeedOffset 0 to 0, feedModuleIndex 0 to 0 and 2 to 0, more info
        // at 2 with counter 0, feedIndexes [2]. Module 1 gives name at 3, moduleFeedOffset 1 to 3,
        // feedModuleIndex 3 to 1 and 4 to 1, feedIndexes [2, 4]; feedOffset ends at 5.
        for (int i2 = 0; i2 < recommendAllModel.videos.commonFeedResultVOList.size(); i2++) {
            RecommendVideoFeeds recommendVideoFeeds = recommendAllModel.videos.commonFeedResultVOList.get(i2);
            this.feeds.addAll(recommendVideoFeeds.feeds);
            this.moduleNames.put(Integer.valueOf(this.feedOffset), recommendVideoFeeds.moduleName);
            // Recorded before feedOffset advances, so it holds the module's first position.
            this.moduleFeedOffset.put(Integer.valueOf(i2), Integer.valueOf(this.feedOffset));
            this.feedModuleIndex.put(Integer.valueOf(this.feedOffset), Integer.valueOf(i2));
            // After this step, feedOffset - 1 is the module's last flat position, which the next
            // three records use.
            this.feedOffset += recommendVideoFeeds.feeds.size();
            this.feedModuleIndex.put(Integer.valueOf(this.feedOffset - 1), Integer.valueOf(i2));
            if (recommendVideoFeeds.paging.hasMore) {
                this.moduleMoreInfo.put(Integer.valueOf(this.feedOffset - 1), new RecommendItem(i, recommendVideoFeeds.moduleId, recommendVideoFeeds.moduleName, recommendVideoFeeds.paging.limit));
                i++;
            }
            this.feedIndexes.add(Integer.valueOf(this.feedOffset - 1));
        }
        // Returns the field itself, so a later buildFeeds call clears and refills the list a
        // subscriber already received.
        return this.feeds;
    }

    public final Observable<RecommendMovieInfo> shareMovieInfo(RecommendAllModel recommendAllModel) {
        Object[] objArr = {recommendAllModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14544936)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14544936);
        }
        // Emits the card info only when it exists, its type is 0 and ShareHelper classifies its
        // showStatus as type three or four; in every other case the Observable completes empty.
        return Observable.just(recommendAllModel).filter(new Func1<RecommendAllModel, Boolean>() {
            @Override
            public Boolean call(RecommendAllModel model) {
                return model.movieCard != null;
            }
        }).map(new Func1<RecommendAllModel, RecommendMovieInfo>() {
            @Override
            public RecommendMovieInfo call(RecommendAllModel model) {
                return model.movieCard.movieCardVO;
            }
        }).filter(new Func1<RecommendMovieInfo, Boolean>() {
            @Override
            public Boolean call(RecommendMovieInfo recommendMovieInfo) {
                if (recommendMovieInfo == null) {
                    return false;
                }
                boolean isTypeFour = ShareHelper.isTypeFour(recommendMovieInfo.showStatus);
                boolean isTypeThree = ShareHelper.isTypeThree(recommendMovieInfo.showStatus);
                return recommendMovieInfo.type == 0 && (isTypeFour || isTypeThree);
            }
        });
    }

    public final void setShareModule(RecommendAllModel recommendAllModel) {
        Object[] objArr = {recommendAllModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14013289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14013289);
            return;
        }
        // A null bundle or card leaves any earlier shareModule in place, while a card whose
        // commonShareVO is null sets it to null.
        if (recommendAllModel != null && recommendAllModel.movieCard != null) {
            this.shareModule = recommendAllModel.movieCard.commonShareVO;
        }
    }

    /**
     * Static entry used by CardBundleCombiner; it forwards to newBundle, so both take card, detail
     * model and videos in that order.
     */
    public static RecommendAllModel buildBundle(RecommendMovieCard recommendMovieCard, MovieModel movieModel, RecommendVideos recommendVideos) {
        return newBundle(recommendMovieCard, movieModel, recommendVideos);
    }
}
