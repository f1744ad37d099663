/*
 * Shows a paged list of one user's community feeds and keeps that list in step with deletes,
 * approvals, wishes and comment edits made elsewhere in the app. onCreate resolves the user id
 * from the arguments and then subscribes to bus events. fetchPage loads pages through
 * MovieSnsRepository, transform keeps a single type-0 placeholder when a page is empty, and
 * showPage posts the total count to the profile display. The event handlers edit feedAdapter's
 * data list in place and then call refreshFeedList, which either requests more data or re-adds the
 * placeholder and redraws. Most methods first offer the call to PatchProxy and run their own body
 * only when no redirect is supported.
 */
package com.sankuai.movie.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishForUserCenterModel;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.adapter.model.NewsCommentsApproveModel;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.adapter.model.TrailerCommentDeleteModel;
import com.drarevel.events.adapter.model.UserCenterDeleteShortCommentModel;
import com.drarevel.events.adapter.model.UserCenterMenuStatusModel;
import com.drarevel.events.adapter.model.UserCenterProfileDisplayModel;
import com.drarevel.events.adapter.model.UserCenterProfileRefreshModel;
import com.drarevel.events.adapter.model.UserFeedDeleteModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.mine.UserFeedVO;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.dao.MovieFeed;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.RecyclerViewUtils;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.community.news.comment.CommentWrapper;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.community.holder.CommentHolder;
import com.sankuai.movie.community.holder.PostHolder;
import com.sankuai.movie.mine.mine.IMyCommentProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;
import rx.Observable;

public class UserCenterFeedFragment extends PagedListFragment
        implements ActionCallback {

    /**
     * PatchProxy reads this field to decide whether a method call is redirected; every
     * isSupport/accessDispatch pair in this class passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The user whose feeds are listed. It is set once in initUserId, then read by fetchPage, the
     * adapter, analytics and the owner checks.
     */
    public long userId;
    /**
     * Read only in refreshIfPending, which clears it after one refresh; the constructor starts it
     * at false.
     */
    public boolean needsRefresh;
    /**
     * Holds the last comment parsed from a returned intent in returnFragmentSuccess, kept after
     * updateCommentFeed has used it.
     */
    public MYMovieComment editedComment;
    /**
     * The adapter made in createAdapter. Every handler below works on the list that getData
     * returns, so the handlers that edit the list check it for null first.
     */
    public UserFeedAdapter feedAdapter;

    public UserCenterFeedFragment() {
        // When PatchProxy supports a redirect, accessDispatch runs instead and needsRefresh is not
        // assigned here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8467681)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8467681);
        } else {
            this.needsRefresh = false;
        }
    }

    /**
     * Pass -1 to show the logged-in user: initUserId swaps -1 for the account's id when onCreate
     * runs.
     */
    public static UserCenterFeedFragment newInstance(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, null, changeQuickRedirect, 10788414)) {
            return (UserCenterFeedFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, null, changeQuickRedirect, 10788414);
        }

        UserCenterFeedFragment fragment = new UserCenterFeedFragment();
        Bundle arg = new Bundle();
        // The key "userid" must match the one read in initUserId, or the fragment falls back to a
        // user id of 0.
        arg.putLong("userid", userId);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * initUserId runs before registerEventListeners, so handlers that compare userId with the
     * account id, and the fetches that follow, see the resolved id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3914470)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3914470);
            return;
        }
        super.onCreate(savedInstanceState);
        initUserId();
        registerEventListeners();
    }

    /**
     * Each observer is bound to this fragment as lifecycle owner. Each handler matches feeds by a
     * type code plus an id, and removes or updates only the first match it finds.
     */
    private void registerEventListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12456685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12456685);
            return;
        }
        // A post delete arrives wrapped in a PostHolder. Payloads of any other type are ignored.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeTopicDeletePost().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handlePostDelete((TopicDeletePostModel) obj);
            }

            private void handlePostDelete(TopicDeletePostModel topicPostDeleteModel) {
                Object obj = topicPostDeleteModel.deletePostEvent;
                if (!(obj instanceof PostHolder)) {
                    return;
                }
                Post post = ((PostHolder) obj).getPost();
                if (feedAdapter == null || post == null) {
                    return;
                }
                List<UserFeed> list = feedAdapter.getData();
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                Iterator<UserFeed> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        UserFeed userFeed = it.next();
                        // Only type-8 entries are checked here, and their review id is compared
                        // with the deleted post's id.
                        if (userFeed.getType() == 8 && userFeed.getReviewId() == post.getId()) {
                            // The method returns straight after the remove, so the iterator is
                            // never advanced over a list it did not change itself.
                            list.remove(userFeed);
                            refreshFeedList(list);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        });
        // A news comment delete carries a CommentWrapper. The entry is removed only when its type
        // is 5 and its news comment id equals the wrapped comment's id.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeNewsCommentDelete().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleNewsCommentDelete((NewsCommentDeleteModel) obj);
            }

            private void handleNewsCommentDelete(NewsCommentDeleteModel newsCommentDeleteModel) {
                Object obj = newsCommentDeleteModel.deleteNewsComment;
                if (!(obj instanceof CommentWrapper)) {
                    return;
                }
                CommentWrapper commentWrapper = (CommentWrapper) obj;
                if (feedAdapter == null || commentWrapper.comment == null) {
                    return;
                }
                List<UserFeed> list = feedAdapter.getData();
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                Iterator<UserFeed> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        UserFeed userFeed = it.next();
                        if (userFeed.getType() == 5 && userFeed.getNewsCommentId() == commentWrapper.comment.getId()) {
                            list.remove(userFeed);
                            refreshFeedList(list);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        });
        // A trailer comment delete carries a bare commentId, which is matched against the comment
        // id of type-6 entries.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeTrailerCommentDelete().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleTrailerCommentDelete((TrailerCommentDeleteModel) obj);
            }

            private void handleTrailerCommentDelete(TrailerCommentDeleteModel trailerCommentDeleteModel) {
                if (feedAdapter == null) {
                    return;
                }
                List<UserFeed> list = feedAdapter.getData();
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                Iterator<UserFeed> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        UserFeed userFeed = it.next();
                        if (userFeed.getType() == 6 && userFeed.getCommentId() == trailerCommentDeleteModel.commentId) {
                            list.remove(userFeed);
                            refreshFeedList(list);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        });
        // An approval on a news comment copies the new up count onto the matching type-5 feed. The
        // list keeps its size, so the adapter is notified directly and refreshFeedList is not
        // used.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeNewsCommentsApprove().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleNewsCommentApprove((NewsCommentsApproveModel) obj);
            }

            private void handleNewsCommentApprove(NewsCommentsApproveModel newsCommentsApproveModel) {
                Object obj = newsCommentsApproveModel.newsCommentApprove;
                if (!(obj instanceof CommentHolder)) {
                    return;
                }
                CommentHolder commentHolder = (CommentHolder) obj;
                if (commentHolder.getComment() == null || feedAdapter == null ||
                        CollectionUtils2.isEmpty(feedAdapter.getData())) {
                    return;
                }
                boolean changed = false;
                List<UserFeed> list = feedAdapter.getData();
                NewsComment comment = commentHolder.getComment();
                Iterator<UserFeed> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserFeed userFeed = it.next();
                    if (userFeed.getType() == 5 && userFeed.getNewsCommentId() == comment.getId()) {
                        // getUpCount is cast to int before it is stored, because setUpCount takes
                        // an int.
                        userFeed.setUpCount((int) comment.getUpCount());
                        changed = true;
                        break;
                    }
                }
                // When no feed matched, the adapter is not redrawn.
                if (changed) {
                    feedAdapter.notifyDataSetChanged();
                }
            }
        });
        // A feed deleted from its detail view arrives as a FeedDeleteHelper.FeedHolder. Besides
        // dropping the row, it clears the user's stored comment for the feed's movie and asks the
        // profile header to refresh.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeUserFeedDelete().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleUserFeedDelete((UserFeedDeleteModel) obj);
            }

            private void handleUserFeedDelete(UserFeedDeleteModel userFeedDeleteModel) {
                Object obj = userFeedDeleteModel.userFeedDelete;
                if (!(obj instanceof FeedDeleteHelper.FeedHolder)) {
                    return;
                }
                if (((FeedDeleteHelper.FeedHolder) obj).feed != null && feedAdapter != null) {
                    List<UserFeed> list = feedAdapter.getData();
                    for (UserFeed userFeed : list) {
                        if (userFeed.getId() != ((FeedDeleteHelper.FeedHolder) obj).feed.getId()) {
                            continue;
                        }
                        // One item fewer on the server side, so step the paging offset back
                        if (mResource != null) {
                            ((UserFeedVO) mResource).setOffset(((PageBase) mResource).getPagingOffest() - 1);
                        }
                        // refreshFeedList runs right after the remove, and the loop breaks at
                        // once, so iteration does not go on over the changed list.
                        list.remove(userFeed);
                        refreshFeedList(list);
                        break;
                    }
                    // This runs even when no row matched, so the stored comment for the movie is
                    // cleared whether or not the feed was on screen.
                    MovieFeed movie = ((FeedDeleteHelper.FeedHolder) obj).feed.getMovie();
                    if (movie != null) {
                        ServiceLoaderFacade.load(
                                getContext(), IMyCommentProvider.class).deleteMyMovieComment(movie.getId());
                    }
                }
                // notifyProfileRefresh is reached for every FeedHolder payload, including one
                // whose feed is null, but it only posts when this is the logged-in user's list.
                UserCenterFeedFragment.this.notifyProfileRefresh();
            }
        });
        // A short comment delete is matched on both commentId and movie id, so a comment id shared
        // across movies cannot remove the wrong row.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeUserCenterDeleteShortComment().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleShortCommentDelete((UserCenterDeleteShortCommentModel) obj);
            }

            private void handleShortCommentDelete(UserCenterDeleteShortCommentModel event) {
                // A null event is dropped before feedAdapter is checked.
                if (event == null) {
                    return;
                }
                if (feedAdapter == null) {
                    return;
                }
                List<UserFeed> list = feedAdapter.getData();
                if (CollectionUtils2.isEmpty(list)) {
                    return;
                }
                for (UserFeed userFeed : list) {
                    // Null entries are skipped. When a row matches, the paging offset is lowered
                    // by one, the same way as in the user-feed delete handler.
                    if (userFeed != null && userFeed.getCommentId() == event.commentId &&
                            userFeed.getMovie() != null && userFeed.getMovie().getId() == event.movieId) {
                        if (mResource != null) {
                            ((UserFeedVO) mResource).setOffset(((PageBase) mResource).getPagingOffest() - 1);
                        }
                        list.remove(userFeed);
                        refreshFeedList(list);
                        break;
                    }
                }
                // The stored comment for event.movieId is deleted even if the list is empty or no
                // row matched.
                ServiceLoaderFacade.load(
                        getContext(), IMyCommentProvider.class).deleteMyMovieComment(event.movieId);
            }
        });
        // Adding a wish reloads the whole list through refresh(), while removing a wish only drops
        // the first feed tied to that movie.
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeMovieWishForUserCenter().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                handleWishChange((MovieWishForUserCenterModel) obj);
            }

            private void handleWishChange(MovieWishForUserCenterModel movieWishForUserCenterModel) {
                if (movieWishForUserCenterModel.isWish) {
                    refresh();
                } else {
                    removeFeedsForMovie(movieWishForUserCenterModel.movieId);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, 9182591)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                    9182591);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void doResumeFromHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 279861)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 279861);
        } else {
            super.doResumeFromHistory();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10645142)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10645142);
            return;
        }
        super.onResume();
        // The view event is logged with the listed user's id as ownerId, so both own and others'
        // profiles are tracked.
        HashMap<String, Object> info = new HashMap<>(1);
        info.put("ownerId", this.userId);
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setEventName("view").setPageId("b_movie_vdtxer2o_mv").setParams(info).build());
    }

    @Override
    public final Observable<? extends PageBase<UserFeed>> fetchPage(int start, int pageSize,
                                                                    long cursor, String uuid) {
        if (PatchProxy.isSupport(new Object[]{start, pageSize, new Long(cursor), uuid}, this,
                changeQuickRedirect, 15065295)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{start, pageSize, new Long(cursor), uuid}, this, changeQuickRedirect, 15065295);
        }

        // A new repository is built on each page request from the application context. The request
        // is keyed by userId, so initUserId must already have run.
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(MovieApplication.getInstance());
        return movieSnsRepository.getUserFeeds2(start, pageSize, cursor, userId, uuid);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14727541)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14727541);
            return;
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1335644)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1335644);
        }
        // The adapter also gets userId, so rows can be drawn for this user. Keeping the reference
        // is what lets the event handlers reach the live data list.
        feedAdapter = new UserFeedAdapter(getActivity(), userId);
        return feedAdapter;
    }

    @Override
    public final List transform(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 12227166)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 12227166);
        }

        // Each page that arrives posts status 4 to the user-centre menu before the list is
        // returned.
        UserCenterMenuStatusModel model = new UserCenterMenuStatusModel();
        model.status = 4;
        BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeUserCenterMenuStatus().post(model);
        // The stale placeholder is removed first, so that a page with real items does not keep it;
        // addPlaceholderIfEmpty then puts it back only when the page is empty. For example,
        // [placeholder] becomes [] and then [placeholder], while [placeholder, feedA] becomes
        // [feedA].
        removePlaceholder(list);
        addPlaceholderIfEmpty(list);
        return list;
    }

    /**
     * The page object is cast to PageBase and passed to showPage.
     */
    @Override
    public final void onNext(Object page) {
        showPage((PageBase) page);
    }

    @Override
    public final void showPage(PageBase page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, 3403297)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, 3403297);
            return;
        }
        // super.showPage runs even for a null page; only the count event below is skipped.
        super.showPage(page);
        if (page == null) {
            return;
        }
        UserCenterProfileDisplayModel profileDisplayModel = new UserCenterProfileDisplayModel();
        // The header receives the total count from paging (getPagingTotal), not the number of
        // items loaded so far, with tab type 0 for this feed tab.
        profileDisplayModel.tabProductNum = page.getPagingTotal();
        profileDisplayModel.tabType = 0;
        profileDisplayModel.userId = userId;
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileDisplay().post(profileDisplayModel);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8474029)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8474029);
            return;
        }
        super.onStart();
        // The check runs on every onStart, so a refresh that was marked pending happens when the
        // fragment becomes visible again.
        refreshIfPending();
    }

    private void refreshIfPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3653860)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3653860);
            return;
        }
        // The flag is cleared after refresh(), so each pending mark causes at most one reload.
        if (needsRefresh) {
            refresh();
            needsRefresh = false;
        }
    }

    private void initUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11707771)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11707771);
            return;
        }
        // With no arguments, userId keeps its default of 0 and is not replaced. With
        // newInstance(-1), userId becomes the logged-in account's id; with newInstance(42), it
        // stays 42.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getLong("userid");
        }
        // -1 stands for the logged-in user
        if (userId == -1) {
            userId = AccountService.getInstance().getUserId();
        }
    }

    private void refreshFeedList(List<UserFeed> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 13637438)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 13637438);
            return;
        }
        // When the paged resource reports more pages, onAddRequested is called to load more, and
        // the adapter is not notified here. Only on the last page is the placeholder added back
        // and the list redrawn.
        if (mResource != null && ((PageBase) mResource).hasMore()) {
            onAddRequested();
            return;
        }
        // If the removal emptied a fully loaded list, the placeholder keeps the empty state
        // visible.
        addPlaceholderIfEmpty(list);
        feedAdapter.notifyDataSetChanged();
    }

    // A feed of type 0 is the empty-state placeholder
    private void addPlaceholderIfEmpty(List<UserFeed> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 11693587)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 11693587);
            return;
        }
        // Only an empty list gets the placeholder, so the list never holds a placeholder beside
        // real items from this path.
        if (CollectionUtils2.isEmpty(list)) {
            UserFeed feed = new UserFeed();
            feed.setType(0);
            list.add(feed);
        }
    }

    private void removePlaceholder(List<UserFeed> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 2586805)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 2586805);
            return;
        }
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Only the first type-0 entry is removed; returning at once stops the for-each from
        // continuing after the change.
        for (UserFeed feed : list) {
            if (feed.getType() == 0) {
                list.remove(feed);
                return;
            }
        }
    }

    private void removeFeedsForMovie(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 6087566)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 6087566);
            return;
        }
        // Removing a wish only affects the logged-in user's own list; on another user's profile
        // the event is ignored.
        if (userId != AccountService.getInstance().getUserId()) {
            return;
        }
        List<UserFeed> list = feedAdapter.getData();
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Only the first feed for the movie is removed, followed by one refreshFeedList and one
        // profile refresh.
        for (UserFeed feed : list) {
            if (isFeedOfMovie(feed, movieId)) {
                list.remove(feed);
                refreshFeedList(list);
                notifyProfileRefresh();
                return;
            }
        }
    }

    private boolean isFeedOfMovie(UserFeed feed, long movieId) {
        if (PatchProxy.isSupport(new Object[]{feed, new Long(movieId)}, this,
                changeQuickRedirect, 10280466)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{feed, new Long(movieId)}, this, changeQuickRedirect,
                    10280466)).booleanValue();
        }

        // Feeds without a movie never match.
        return feed.getMovie() != null && feed.getMovie().getId() == movieId;
    }

    @Override
    public final void returnFragmentSuccess(int requestCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, intent}, this, changeQuickRedirect, 12530956)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, intent}, this, changeQuickRedirect, 12530956);
            return;
        }
        if (intent == null) {
            return;
        }
        // A true "refresh" extra takes priority, so a full reload wins over an edited comment
        // carried in the same intent.
        boolean refresh = intent.getBooleanExtra("refresh", false);
        if (refresh) {
            refresh();
        } else if (intent.hasExtra("comment")) {
            // The "comment" extra is JSON and is parsed with the inherited gsonProvider into a
            // MYMovieComment.
            editedComment = gsonProvider.getGson()
                    .fromJson(intent.getStringExtra("comment"), MYMovieComment.class);
            updateCommentFeed(editedComment);
        }
    }

    private void updateCommentFeed(MYMovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 15823006)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 15823006);
            return;
        }
        if (comment == null || feedAdapter == null) {
            return;
        }
        List<UserFeed> list = feedAdapter.getData();
        if (!CollectionUtils2.isEmpty(list)) {
            for (UserFeed feed : list) {
                // Only type-2 entries are matched against the edited comment's id, and only the
                // first match is updated.
                if (feed.getType() == 2 && feed.getCommentId() == comment.id) {
                    copyCommentToFeed(feed, comment);
                    break;
                }
            }
        }
        // The adapter is notified even when nothing matched or the list was empty.
        feedAdapter.notifyDataSetChanged();
    }

    private void copyCommentToFeed(UserFeed feed, MYMovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{feed, comment}, this, changeQuickRedirect, 5605481)) {
            PatchProxy.accessDispatch(new Object[]{feed, comment}, this, changeQuickRedirect, 5605481);
            return;
        }
        // Text, reply count and approve count are copied onto the feed, so the row shows the edit
        // without a network reload.
        feed.setText(comment.content);
        feed.setCommentCount(comment.replyCount);
        feed.setUpCount(comment.approve);
    }

    @Override
    public final void performAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5223051)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5223051);
        } else {
            refresh();
        }
    }

    @Override
    public final boolean isActionEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3397455)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3397455)).booleanValue();
        }
        // Whether the action is enabled comes from whether the list is scrolled to the top
        // (RecyclerViewUtils.isAtTop); performAction then reloads the list.
        return RecyclerViewUtils.isAtTop(recyclerView, false);
    }

    // Only the owner's own profile header needs refreshing
    private void notifyProfileRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13020877)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13020877);
        } else {
            // Posts the refresh event only when the listed user is the logged-in account.
            if (userId != AccountService.getInstance().getUserId()) {
                return;
            }
            BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeUserCenterProfileRefresh()
                    .post(new UserCenterProfileRefreshModel());
        }
    }

    @Override
    public final int getRefreshViewType() {
        // Reports view type 3 to PagedListFragment.
        return 3;
    }

    @Override
    public final int getPageSize() {
        // Reports a page size of 10 to PagedListFragment.
        return 10;
    }
}
