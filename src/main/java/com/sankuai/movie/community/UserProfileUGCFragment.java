/*
 * Shows a user's feed items in a paged recycler list and keeps the loaded items in step with edits
 * made elsewhere in the app. Each page comes from MovieSnsRepository through doLoadPage.
 * formatData then drops any empty placeholder and adds one back when the page is empty, and onNext
 * broadcasts the total item count. Event-bus handlers patch counts in, relabel or remove matching
 * items in the adapter's list, and removals go through ensureDataWithEmpty, which either loads the
 * next page or shows the placeholder. Several handlers act only when the profile's userId equals
 * the logged-in user's id, and those send a header-refresh broadcast after changing the list.
 */
package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.mine.UserFeedVO;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.dao.MovieFeed;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.RecyclerViewUtils;
import com.sankuai.common.views.TopScrollable;
import com.sankuai.model.CollectionUtils;
import com.meituan.movie.model.MyScoreUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.community.news.event.CommentDeletedEvent;
import com.sankuai.movie.eventbus.events.CommentDeleteEvent;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.eventbus.events.MovieRatingEvent;
import com.sankuai.movie.eventbus.events.MovieScoreEvent;
import com.sankuai.movie.eventbus.events.MovieWishEvent;
import com.sankuai.movie.eventbus.events.NewsCommentEvent;
import com.sankuai.movie.eventbus.events.PostActionEvent;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.eventbus.events.TopicCommentEvent;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;

/**
 * UserFeed type codes are matched here as follows: 0 is the empty placeholder, 2 is compared with
 * MYMovieComment ids, 3 with Post ids through getTopicId, 4 with TopicComment ids and 5 with
 * NewsComment ids.
 */
public class UserProfileUGCFragment extends DrareVelPageRcFragment<UserFeed> implements TopScrollable {
    /**
     * Local broadcast action sent by needRefreshHeaderData; the intent carries no extras.
     */
    public static final String NEED_REFRESH_HERDER_DATA = "need_refresh_header_data";
    /**
     * Static dispatcher checked by the PatchProxy guard at the top of most methods; when isSupport
     * returns true the call is handed to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in createAdapter and null until then, which is why most event handlers check it
     * before touching the list.
     */
    public UserFeedAdapter mAdapter;
    /**
     * Last comment received in returnFragmentSuccess; dealCommentBack serializes it back to the
     * host activity as its result.
     */
    public MYMovieComment userComment;
    /**
     * Used only to store a zero score for a movie when a feed item that carries that movie is
     * deleted.
     */
    public DaoSession daoSession;
    /**
     * Id of the profile being shown, read from the "userid" argument; a value of -1 is replaced
     * with the logged-in user's id.
     */
    public long userId;
    /**
     * Set by RefreshEvent and consumed by refreshDate on the next onStart, so a reload waits until
     * the fragment is visible again.
     */
    public boolean needRefresh;

    public UserProfileUGCFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8373265101409b67903d3247bbf4f72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8373265101409b67903d3247bbf4f72");
            return;
        }
        this.needRefresh = false;
        // The session is taken from the application context, so it does not need the fragment to
        // be attached to an activity.
        this.daoSession = DaoSessionManager.getInstance(MovieApplication.getAppContext());
    }

    /**
     * Stores the id under the "userid" key that initlizeUserId reads back; passing -1 makes the
     * fragment show the logged-in user's own feed.
     */
    public static UserProfileUGCFragment newInstance(long id) {
        Object[] objArr = {new Long(id)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b801052c086fa27ff1e2edf9491ccf3", 4611686018427387904L)) {
            return (UserProfileUGCFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b801052c086fa27ff1e2edf9491ccf3");
        }
        UserProfileUGCFragment userProfileUGCFragment = new UserProfileUGCFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userid", id);
        userProfileUGCFragment.setArguments(bundle);
        return userProfileUGCFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b9295e3b819b8b210287317179473c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b9295e3b819b8b210287317179473c9");
            return;
        }
        super.onCreate(bundle);
        // The user id has to be resolved here, because createAdapter, doLoadPage and the ownership
        // checks in the event handlers all read it. It relies on the fragment being built by
        // newInstance, since getArguments() returns null otherwise and reading it fails.
        initlizeUserId();
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Passed to doLoadPage as its limit, so each request asks for at most 10 items.
     */
    @Override
    public int getPagingLimit() {
        return 10;
    }

    @Override
    public int getRefreshViewType() {
        return 3;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8c5ff809b481f4964d8808ea0a1d523", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8c5ff809b481f4964d8808ea0a1d523") : super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void doResumeFromHistory() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28b5c39255d9cf142cf0f6d80de75af8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28b5c39255d9cf142cf0f6d80de75af8");
            return;
        }
        super.doResumeFromHistory();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34df7784314f279196b1e1ffc5de29e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34df7784314f279196b1e1ffc5de29e3");
            return;
        }
        super.onResume();
        // A one-entry map holds the profile owner's id, and a "view" analytics event is reported
        // every time the fragment resumes.
        HashMap hashMap = new HashMap(1);
        hashMap.put("ownerId", Long.valueOf(this.userId));
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_vdtxer2o_mv").setParams(hashMap));
    }

    @Override
    public Observable<? extends PageBase<UserFeed>> doLoadPage(int offset, int limit, long timestamp, String paging) {
        Object[] objArr = {new Integer(offset), new Integer(limit), new Long(timestamp), paging};
        // A new repository is built on each call, and the paging values from the base class are
        // forwarded unchanged together with the profile's userId.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebe6b43de2b47c260e067bfd2aa3c576", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebe6b43de2b47c260e067bfd2aa3c576") : new MovieSnsRepository(getContext()).getUserFeeds2(offset, limit, timestamp, this.userId, paging);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "835a5d87803a49ae63e32886103883eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "835a5d87803a49ae63e32886103883eb");
        } else {
            super.onActivityCreated(bundle);
        }
    }

    @Override
    public RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c90f96c3d330dc198f1a55404bd466d", 4611686018427387904L)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c90f96c3d330dc198f1a55404bd466d");
        }
        this.mAdapter = new UserFeedAdapter(getActivity(), this.userId);
        return this.mAdapter;
    }

    /**
     * Runs on each loaded page before it reaches the adapter. It tells the profile activity that
     * tab 4 has loaded, then removes a stale placeholder and adds one only if the page is empty.
     * For example, an empty page becomes [placeholder], while a page of three real items passes
     * through unchanged. The list is changed in place, so it must be mutable.
     */
    @Override
    public List formatData(List<UserFeed> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e76c9badfb0bf02e4e4974b04fa3ce5", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e76c9badfb0bf02e4e4974b04fa3ce5");
        }
        EventBus.getDefault().post(new UserProfileActivity.TabLoadedEvent(4));
        clearEmptyData(list);
        checkData(list);
        return list;
    }

    @Override
    public void onNext(PageBase<UserFeed> pageBase) {
        Object[] objArr = {pageBase};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1450298a5dcdb06027be084b3c41e26d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1450298a5dcdb06027be084b3c41e26d");
            return;
        }
        // The base class handles the page first; the count broadcast afterwards does not change
        // the list.
        super.onNext(pageBase);
        if (pageBase != null) {
            // The action name ends with the userId, so only receivers registered for this profile
            // get the total. The item total comes from the page's paging total and is sent with
            // position 0.
            Intent intent = new Intent("update_user_product_num" + this.userId);
            intent.putExtra("update_user_product_key_num", pageBase.getPagingTotal());
            intent.putExtra("update_user_product_key_position", 0);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Called by the host once the user has loaded. It is ignored if the adapter has not been
     * created yet, so a call that early is lost.
     */
    public void loadUserInfoSuccess(User user) {
        Object[] objArr = {user};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5931c747fdb3866ec0aafd718747f28c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5931c747fdb3866ec0aafd718747f28c");
        } else if (this.mAdapter != null) {
            this.mAdapter.setUser(user);
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fca03e2919ecc8297ded938422915bd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fca03e2919ecc8297ded938422915bd2");
            return;
        }
        super.onStart();
        // Checked on every start, so a RefreshEvent that arrived while the fragment was stopped
        // causes one reload when it becomes visible.
        refreshDate();
    }

    private void refreshDate() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1247ad76fe2235122587498e03c3b408", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1247ad76fe2235122587498e03c3b408");
        } else if (this.needRefresh) {
            refresh();
            // The flag is cleared after refreshing, so one RefreshEvent leads to exactly one
            // reload.
            this.needRefresh = false;
        }
    }

    private void initlizeUserId() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b98c801597d3a6ae0b29fbbb4f67da0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b98c801597d3a6ae0b29fbbb4f67da0a");
            return;
        }
        // A missing key yields 0 from getLong, which is kept as is; only the explicit -1 value is
        // replaced below.
        this.userId = getArguments().getLong("userid");
        if (this.userId != -1) {
            return;
        }
        // -1 stands for the logged-in user
        this.userId = this.accountService.getUserId();
    }

    /**
     * Called after an item has been removed. If the paged resource reports more pages, it loads
     * the next one, and that page passes through formatData. Otherwise it adds the placeholder if
     * the list is now empty and redraws the list. For example, removing the only item when hasMore
     * is false leaves [placeholder] on screen.
     */
    private void ensureDataWithEmpty(List<UserFeed> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e8dfe0e31ea2dacde9ac03ce50962d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e8dfe0e31ea2dacde9ac03ce50962d6");
        } else if (this.mResource != null && this.mResource.hasMore()) {
            loadMore();
        } else {
            checkData(list);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    private void checkData(List<UserFeed> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ba8e2c62073bbd329c6f11f7c7fda8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ba8e2c62073bbd329c6f11f7c7fda8c");
            return;
        }
        // an item of type 0 is the placeholder shown for an empty list
        if (CollectionUtils.isEmpty(list)) {
            UserFeed userFeed = new UserFeed();
            userFeed.setType(0);
            list.add(userFeed);
        }
    }

    /**
     * Removes only the first type-0 item and stops there. The immediate return also avoids going
     * on with the loop after the list has shrunk.
     */
    private void clearEmptyData(List<UserFeed> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e4611ee5ee603c8593ea465bedc557a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e4611ee5ee603c8593ea465bedc557a");
        } else if (CollectionUtils.isEmpty(list)) {
        } else {
            for (int i = 0; i < list.size(); i++) {
                UserFeed userFeed = list.get(i);
                if (userFeed.getType() == 0) {
                    list.remove(userFeed);
                    return;
                }
            }
        }
    }

    /**
     * Despite the name, this removes the first item whose movie id matches instead of changing any
     * count, and it acts only on the logged-in user's own profile. Rating, score and wish events
     * all lead here. After the removal the list is backfilled or given a placeholder, and the
     * header is told to refresh.
     */
    private void updateMovieRatingCount(long movieId) {
        Object[] objArr = {new Long(movieId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d6629bd24a802174185a7b253a8f84f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d6629bd24a802174185a7b253a8f84f");
        } else if (this.userId != this.accountService.getUserId()) {
        } else {
            List<UserFeed> data = this.mAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                UserFeed userFeed = data.get(i);
                if (isItemIdEqual(userFeed, movieId)) {
                    // The return right after the removal means the loop never goes on with an
                    // index that has shifted.
                    data.remove(userFeed);
                    ensureDataWithEmpty(data);
                    needRefreshHeaderData();
                    return;
                }
            }
        }
    }

    private boolean isItemIdEqual(UserFeed userFeed, long movieId) {
        Object[] objArr = {userFeed, new Long(movieId)};
        // Items without a movie never match, so post and comment items are never removed by movie
        // id.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1415a33b0e7935f388cbb178c6479b9d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1415a33b0e7935f388cbb178c6479b9d")).booleanValue() : userFeed.getMovie() != null && userFeed.getMovie().getId() == movieId;
    }

    /**
     * Marks the list for reload only on the user's own profile; the reload itself is deferred to
     * refreshDate in onStart.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        Object[] objArr = {refreshEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "933c71fb7df36615f95b7f6376a6ba66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "933c71fb7df36615f95b7f6376a6ba66");
        } else if (this.userId != this.accountService.getUserId()) {
        } else {
            this.needRefresh = true;
        }
    }

    /**
     * Ignored when the action is 1 or when there is no adapter or post. Any other action removes
     * the first type-3 item for this post. Only action 2 also relabels the first type-4 item under
     * that post with the deleted-post string. Both loops break at their first match, because going
     * on in a for-each loop after remove would throw ConcurrentModificationException.
     */
    public void onEventMainThread(PostActionEvent postActionEvent) {
        Object[] objArr = {postActionEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0a1fe76ecc41fdb02fa931710711a58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0a1fe76ecc41fdb02fa931710711a58");
            return;
        }
        Post post = postActionEvent.getPost();
        if (this.mAdapter == null || post == null || postActionEvent.getAction() == 1) {
            return;
        }
        List<UserFeed> data = this.mAdapter.getData();
        for (UserFeed userFeed : data) {
            if (userFeed.getType() == 3 && userFeed.getTopicId() == post.getId()) {
                data.remove(userFeed);
                needRefreshHeaderData();
                break;
            }
        }
        for (UserFeed userFeed : data) {
            if (userFeed.getType() == 4 && userFeed.getTopicId() == post.getId() && postActionEvent.getAction() == 2) {
                userFeed.setTopicTitle(getString(R.string.user_feed_post_delete));
                break;
            }
        }
        // Called whether or not anything was removed, so with more pages available this also
        // starts loadMore.
        ensureDataWithEmpty(data);
    }

    /**
     * Copies the new up count onto the first type-4 item with the same comment id. The list is
     * redrawn only when such an item was found.
     */
    public void onEventMainThread(TopicCommentEvent topicCommentEvent) {
        Object[] objArr = {topicCommentEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d86420d4489a1673774c07561088bd20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d86420d4489a1673774c07561088bd20");
        } else if (topicCommentEvent.getComment() == null) {
        } else {
            TopicComment comment = topicCommentEvent.getComment();
            boolean found = false;
            if (this.mAdapter != null && this.mAdapter.getData() != null) {
                Iterator<UserFeed> it = this.mAdapter.getData().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserFeed next = it.next();
                    if (next.getType() == 4 && next.getCommentId() == comment.getId()) {
                        next.setUpCount(comment.getUpCount());
                        found = true;
                        break;
                    }
                }
                if (found) {
                    this.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reacts only to events whose data is a Post. It copies the post's up and comment counts onto
     * the first type-3 item with that topic id, and redraws only on a match.
     */
    public void onEventMainThread(DataEvent dataEvent) {
        Object[] objArr = {dataEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3ea6ce1f02b0cfdf6671ab403c1357f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3ea6ce1f02b0cfdf6671ab403c1357f");
        } else if (dataEvent.data == null || !(dataEvent.data instanceof Post) || this.mAdapter == null) {
        } else {
            Post post = (Post) dataEvent.data;
            boolean found = false;
            if (this.mAdapter != null && this.mAdapter.getData() != null) {
                Iterator<UserFeed> it = this.mAdapter.getData().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserFeed next = it.next();
                    if (next.getType() == 3 && next.getTopicId() == post.getId()) {
                        next.setUpCount(post.getUpCount());
                        next.setCommentCount(post.getCommentCount());
                        found = true;
                        break;
                    }
                }
                if (found) {
                    this.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same pattern as the topic-comment handler, but it matches type-5 items by news comment id
     * and casts the up count to int before storing it.
     */
    public void onEventMainThread(NewsCommentEvent newsCommentEvent) {
        Object[] objArr = {newsCommentEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ec3afe7c50a31d76864d16e606cd890", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ec3afe7c50a31d76864d16e606cd890");
        } else if (newsCommentEvent.getComment() == null) {
        } else {
            NewsComment comment = newsCommentEvent.getComment();
            boolean found = false;
            if (this.mAdapter != null && this.mAdapter.getData() != null) {
                Iterator<UserFeed> it = this.mAdapter.getData().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserFeed next = it.next();
                    if (next.getType() == 5 && next.getNewsCommentId() == comment.getId()) {
                        next.setUpCount((int) comment.getUpCount());
                        found = true;
                        break;
                    }
                }
                if (found) {
                    this.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the first type-5 item whose news comment id matches the deleted comment. The return
     * right after the removal keeps the for-each iterator from advancing over the changed list.
     */
    public void onEventMainThread(CommentDeletedEvent commentDeletedEvent) {
        Object[] objArr = {commentDeletedEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21a7b576c5a834ea5ea4b537a4f8f99f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21a7b576c5a834ea5ea4b537a4f8f99f");
        } else if (this.mAdapter == null) {
        } else {
            List<UserFeed> data = this.mAdapter.getData();
            for (UserFeed userFeed : data) {
                if (userFeed.getType() == 5 && userFeed.getNewsCommentId() == commentDeletedEvent.comment.getId()) {
                    data.remove(userFeed);
                    ensureDataWithEmpty(data);
                    return;
                }
            }
        }
    }

    /**
     * Removes the first type-4 item whose comment id matches the deleted comment, then backfills
     * the list or shows the placeholder as needed.
     */
    public void onEventMainThread(CommentDeleteEvent commentDeleteEvent) {
        Object[] objArr = {commentDeleteEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "532d6d3e2b9df154fb8b1a21c73812a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "532d6d3e2b9df154fb8b1a21c73812a1");
        } else if (this.mAdapter == null) {
        } else {
            List<UserFeed> data = this.mAdapter.getData();
            for (UserFeed userFeed : data) {
                if (userFeed.getType() == 4 && userFeed.getCommentId() == commentDeleteEvent.comment.id) {
                    data.remove(userFeed);
                    ensureDataWithEmpty(data);
                    return;
                }
            }
        }
    }

    /**
     * Rating, score and wish events share one path; each removes the matching movie item from the
     * user's own feed.
     */
    public void onEventMainThread(MovieRatingEvent movieRatingEvent) {
        Object[] objArr = {movieRatingEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5763aa789e2e8d5d7bda50e730719d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5763aa789e2e8d5d7bda50e730719d2");
        } else {
            updateMovieRatingCount(movieRatingEvent.getMovieId());
        }
    }

    public void onEventMainThread(MovieScoreEvent movieScoreEvent) {
        Object[] objArr = {movieScoreEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8bbc4111bfd8865b3532536bec8f8b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8bbc4111bfd8865b3532536bec8f8b4");
        } else {
            updateMovieRatingCount(movieScoreEvent.getMovieId());
        }
    }

    public void onEventMainThread(MovieWishEvent movieWishEvent) {
        Object[] objArr = {movieWishEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "698e7563d38c2ab3beb9fabab3817bff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "698e7563d38c2ab3beb9fabab3817bff");
        } else {
            updateMovieRatingCount(movieWishEvent.getMovieId());
        }
    }

    /**
     * Handles deletion of a feed item. It removes the item with the same feed id, clears locally
     * kept data for the item's movie, and asks for a header refresh. Unlike the other handlers, it
     * does not check for a null adapter first.
     */
    public void onEventMainThread(FeedDeleteHelper.FeedHolder feedDeleteEvent) {
        Object[] objArr = {feedDeleteEvent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc04f0ec82a994280ddbc39061ea4686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc04f0ec82a994280ddbc39061ea4686");
            return;
        }
        if (feedDeleteEvent != null && feedDeleteEvent.feed != null) {
            List<UserFeed> data = this.mAdapter.getData();
            for (UserFeed userFeed : data) {
                if (userFeed.getId() == feedDeleteEvent.feed.getId()) {
                    if (this.mResource != null) {
                        ((UserFeedVO) this.mResource).setOffset(this.mResource.getPagingOffest() - 1);
                    }
                    data.remove(userFeed);
                    ensureDataWithEmpty(data);
                    break;
                }
            }
            // This runs even when the item was not in the loaded list, so the stored movie comment
            // is deleted and the score reset whenever the event's feed carries a movie.
            MovieFeed movie = feedDeleteEvent.feed.getMovie();
            if (movie != null) {
                ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).deleteMyMovieComment(movie.getId());
                // Stores 0.0 as this user's score for the movie in the local DAO, replacing
                // whatever score was kept there before.
                MyScoreUtils.insertMyScore(this.daoSession, movie.getId(), 0.0f);
            }
        }
        // Reached even when the event or its feed is null; needRefreshHeaderData still sends
        // nothing unless this is the user's own profile.
        needRefreshHeaderData();
    }

    /**
     * A true "refresh" extra takes priority and reloads the whole list. Otherwise a "comment"
     * extra is parsed from JSON, kept for dealCommentBack and merged into the matching item. An
     * intent with neither extra is ignored.
     */
    @Override
    public void returnFragmentSuccess(int code, Intent intent) {
        Object[] objArr = {new Integer(code), intent};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1a33783ca6d76f74e963b5cad3907e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1a33783ca6d76f74e963b5cad3907e6");
        } else if (intent != null) {
            if (intent.getBooleanExtra("refresh", false)) {
                refresh();
            } else if (!intent.hasExtra("comment")) {
            } else {
                this.userComment = this.gsonProvider.get().fromJson(intent.getStringExtra("comment"), MYMovieComment.class);
                mergeComment(this.userComment);
            }
        }
    }

    /**
     * Updates the first type-2 item whose comment id equals the returned comment's id. It redraws
     * the list even when no item matched.
     */
    private void mergeComment(MYMovieComment comment) {
        Object[] objArr = {comment};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a3160f13707a6d99b41fe339704cdfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a3160f13707a6d99b41fe339704cdfc");
        } else if (comment == null || this.mAdapter == null) {
        } else {
            List<UserFeed> data = this.mAdapter.getData();
            if (!CollectionUtils.isEmpty(data)) {
                Iterator<UserFeed> it = data.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserFeed next = it.next();
                    if (next.getType() == 2 && next.getCommentId() == comment.id) {
                        updateComment(next, comment);
                        break;
                    }
                }
            }
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies content, reply count and approve count onto the item; other fields such as the score
     * are left unchanged.
     */
    private void updateComment(UserFeed userFeed, MYMovieComment comment) {
        Object[] objArr = {userFeed, comment};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ea41d9ffe26c88d6b2c74c99fccd8dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ea41d9ffe26c88d6b2c74c99fccd8dd");
            return;
        }
        userFeed.setText(comment.content);
        userFeed.setCommentCount(comment.replyCount);
        userFeed.setUpCount(comment.approve);
    }

    /**
     * Hands the last returned comment back to the host activity as JSON under "comment" with
     * RESULT_OK. It does nothing if no comment has been received, and it needs the fragment to be
     * attached because it uses getActivity().
     */
    public void dealCommentBack() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cdce9bb86738ffbdd5326d9119ad230", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cdce9bb86738ffbdd5326d9119ad230");
        } else if (this.userComment == null) {
        } else {
            Intent intent = new Intent();
            intent.putExtra("comment", this.gsonProvider.get().toJson(this.userComment));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onRefresh() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00234bbbb0584e964f91c034f84e5d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00234bbbb0584e964f91c034f84e5d4c");
        } else {
            refresh();
        }
    }

    /**
     * Does nothing before the recycler view exists, because mRcView is still null then.
     */
    @Override
    public void scrollToTop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f84d0422f6ab27d8418369c1bbb85620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f84d0422f6ab27d8418369c1bbb85620");
        } else if (this.mRcView != null) {
            this.mRcView.scrollToPosition(0);
        }
    }

    @Override
    public boolean isTop() {
        Object[] objArr = new Object[0];
        // Delegates to RecyclerViewUtils with false as its second argument; the result reports
        // whether the list is scrolled to its first item.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6fff6cda32ec22b8528b97024743978", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6fff6cda32ec22b8528b97024743978")).booleanValue() : RecyclerViewUtils.isAtTop(this.mRcView, false);
    }

    /**
     * Sends the NEED_REFRESH_HERDER_DATA broadcast only when the profile belongs to the logged-in
     * user, so changes made while viewing another user's profile never trigger it.
     */
    private void needRefreshHeaderData() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "480f2ae35a2ed26e8ea1e7eae2c2e17a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "480f2ae35a2ed26e8ea1e7eae2c2e17a");
        } else if (this.userId != this.accountService.getUserId()) {
        } else {
            Intent intent = new Intent(NEED_REFRESH_HERDER_DATA);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
