/*
 * Loads pages of community feed items for the home screen and reports side results through two
 * subjects. createObservable reads the saved feed timestamp, marks load-rate metrics, and fetches
 * a page through fetchFeeds. Each successful page records success, stores the first page's server
 * timestamp in SharedPreferences, and emits on acSubject. A forced network reload of the first
 * page is zipped with an unread-count request, and that count is emitted on adSubject.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.FeedListV1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.main.controller.ChangeRedirectHolder;
import com.sankuai.movie.main.controller.ValueWrapper;
import com.sankuai.movie.metrics.MainPageLoadRate;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public final class FeedListPresenter extends PageUseCase<Integer, Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialized, so onNext may be called from whichever thread delivers the feed page; it emits a
     * new ChangeRedirectHolder after each page that loads successfully.
     */
    public SerializedSubject<ChangeRedirectHolder, ChangeRedirectHolder> acSubject;
    /**
     * Receives the unread count, wrapped in a ValueWrapper, only on the zipped first-page path.
     */
    public SerializedSubject<ValueWrapper, ValueWrapper> adSubject;
    public MovieSnsRepository feedRepository;
    /**
     * Selects the endpoint in fetchFeeds: 1 picks the double-column feed, and any other value
     * picks the community home feed. Starts at 0.
     */
    public int pageType;
    public SharedPreferences prefs;
    /**
     * Copy of the "key_timestamp" preference, taken at the start of each createObservable call; 0
     * means nothing has been saved and disables the unread query.
     */
    public long timestamp;

    /**
     * Builds the subjects, the repository and the "movie_feed_sp" preferences; the public
     * constructor delegates here first, so these fields exist before its own redirect check runs.
     */
    private FeedListPresenter(int i) {
        Object[] objArr = {0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8165088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8165088);
            return;
        }
        this.adSubject = PublishSubject.<ValueWrapper>create().toSerialized();
        this.acSubject = PublishSubject.<ChangeRedirectHolder>create().toSerialized();
        this.timestamp = 0;
        this.pageType = 0;
        this.feedRepository = new MovieSnsRepository(MovieApplication.getInstance());
        this.prefs = MovieApplication.getInstance().getSharedPreferences("movie_feed_sp", Context.MODE_PRIVATE);
    }

    public FeedListPresenter() {
        this(0);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16736219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16736219);
        }
    }

    @Override // com.drarevel.android.domain.base.usecase.PageUseCase
    public final Observable<? extends PageBase<Feed>> createObservable(PageParams<Integer> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14973421)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14973421);
        }
        // Read before the fetch is subscribed, so the unread query below uses the timestamp saved
        // by the previous first-page load, not the one this load will write.
        this.timestamp = this.prefs.getLong("key_timestamp", 0);
        MainPageLoadRate.INSTANCE.eventStart = System.currentTimeMillis();
        MainPageLoadRate.INSTANCE.setStartTime(System.currentTimeMillis());
        // A forced network load is detected by equality with CachePolicy2.ForceNetWork; this flag
        // picks the cache argument in fetchFeeds and gates the unread query.
        boolean z = pageParams.schedulers.equals(CachePolicy2.ForceNetWork);
        Observable<FeedListV1> fetchFeeds = fetchFeeds(this.pageType, pageParams, z).doOnNext(feedList -> {
            MainPageLoadRate.INSTANCE.recordResult("feed", true, "");
            MainPageLoadRate.INSTANCE.eventEnd = System.currentTimeMillis();
            MainPageLoadRate.INSTANCE.checkFinish();
            // Remember the first page's timestamp for the next unread count query
            if (pageParams.cursor.getOffset() == 0) {
                this.prefs.edit().putLong("key_timestamp", feedList.timestamp).apply();
            }
            this.acSubject.onNext(new ChangeRedirectHolder());
        }).doOnError(throwable -> MainPageLoadRate.INSTANCE.recordResult("feed", false, throwable.getMessage()));
        // Returns the plain page stream unless all of these hold: a forced load, offset 0, a saved
        // timestamp above 0, and extra equal to -1 or 0. Example: a forced first-page reload with
        // extra 0 and a stored timestamp takes the zip; the same call with extra 2, offset 10 or
        // timestamp 0 does not.
        if (!z || pageParams.cursor.getOffset() != 0 || this.timestamp <= 0 || (pageParams.extra.intValue() != -1 && pageParams.extra.intValue() != 0)) {
            return fetchFeeds;
        }
        // A forced reload of the first page also fetches the unread count since the saved timestamp
        return Observable.zip(fetchFeeds,
                this.feedRepository.getCommunityUnread2(this.timestamp).doOnNext(unreadCount -> this.adSubject.onNext(new ValueWrapper(unreadCount))),
                (feedList, unreadCount) -> feedList);
    }

    /**
     * Requests 10 items from the cursor offset, passing extra and the cursor timestamp. On the
     * type 1 path the cache argument is "force_network" for forced loads and "1800" otherwise.
     */
    private Observable<FeedListV1> fetchFeeds(int i, PageParams<Integer> pageParams, boolean z) {
        Object[] objArr = {Integer.valueOf(i), pageParams, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4188099)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4188099);
        }
        String str = z ? "force_network" : "1800";
        if (i == 1) {
            return this.feedRepository.getDoubleColumnFeeds3(pageParams.extra.intValue(), pageParams.cursor.getOffset(), 10, pageParams.cursor.getTimestamp(), str);
        }
        return this.feedRepository.getCommunityHomeFeeds(pageParams.extra.intValue(), pageParams.cursor.getOffset(), 10, pageParams.cursor.getTimestamp(), "force_network");
    }
}
