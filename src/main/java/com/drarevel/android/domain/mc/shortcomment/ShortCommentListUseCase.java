/*
 * Loads pages of a movie's short comments through two flows, chosen by the limit in the extra
 * params: limit 2 uses the latest and my-comments repository calls, and any other limit uses the
 * movie and hot-comments calls. In each flow a first request with withImage set fetches a full
 * list, caches its hot ids, the user's own comment, totals and a reply flag in instance fields,
 * and then clears withImage on the shared params. Later page requests slice the cached ids by
 * cursor offset and limit, send that slice to the repository, and rebuild paging from the cached
 * ids. The same instance and params object therefore have to be reused from the first page onward.
 */
package com.drarevel.android.domain.mc.shortcomment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class ShortCommentListUseCase extends PageUseCase<ShortCommentRepository.MovieCommentParams, Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortCommentRepository repository;
    /**
     * Hot comment ids cached by the first full request of the non-limit-2 flow; later pages are
     * sliced from this list and its size becomes the paging total.
     */
    public List<Long> hotIds;
    /**
     * HotId entries cached by the first limit-2 request; each later page serializes a slice of
     * them into the keyword parameter.
     */
    public List<MovieTopicList.HotId> hotCmtIds;

    /**
     * Values copied from the first response of each flow and written onto every later page:
     * myComment, total and t2Total serve the hot flow, and topicComment and topicTotal serve the
     * limit-2 flow.
     */
    public Comment myComment;
    public int total;
    public int t2Total;
    public Comment topicComment;
    public int topicTotal;
    /**
     * Both reply flags start as true until a first response sets them; allowReply feeds hasMore in
     * the limit-2 flow and allowReplyTopic does the same in the other flow.
     */
    public boolean allowReply;
    public boolean allowReplyTopic;

    public ShortCommentListUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 7013448)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 7013448);
            return;
        }
        allowReply = true;
        allowReplyTopic = true;
        this.repository = repository;
        hotIds = new ArrayList<>();
        hotCmtIds = new ArrayList<>();
    }

    @Override
    public final Observable<MovieCommentList> createObservable(PageParams<ShortCommentRepository.MovieCommentParams> paramsPageParams) {
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 7072779)) {
            return (Observable<MovieCommentList>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 7072779);
        }
        final ShortCommentRepository.MovieCommentParams movieParams = paramsPageParams.extra;
        // This limit is a field of the extra params, separate from the cursor limit that drives
        // slicing below.
        if (movieParams.limit == 2) {
            if (movieParams.withImage) {
                return repository.fetchLatestMovieComments(paramsPageParams)
                        .map(new Func1<MovieCommentList, MovieCommentList>() {
                            @Override
                            public MovieCommentList call(MovieCommentList movieCommentList) {
                                // Rechecked inside map so that only the first emission fills the
                                // cache; clearing withImage on the shared params sends the next
                                // request on this instance down the slicing path.
                                if (movieParams.withImage) {
                                    hotCmtIds.clear();
                                    hotCmtIds.addAll(movieCommentList.hotCmtIds);
                                    // The total is read from the response's paging rather than its
                                    // own total field, and it is written back onto that response.
                                    topicTotal = movieCommentList.mPaging.total;
                                    movieCommentList.total = topicTotal;
                                    topicComment = movieCommentList.myComment;
                                    allowReply = movieCommentList.allowReply;
                                    movieParams.withImage = false;
                                }
                                return movieCommentList;
                            }
                        });
            }
            List<MovieTopicList.HotId> idSub = new ArrayList<>();
            // The slice is taken only when the offset lies inside the cached ids; otherwise idSub
            // stays empty and Gson sends "[]". Example: with 25 ids, offset 20 and limit 10, end
            // is 30 and is clamped to 25, so the entries at positions 20 through 24 are sent.
            if (!CollectionUtils2.isEmpty(hotCmtIds) && hotCmtIds.size() > paramsPageParams.cursor.getOffset()) {
                int end = paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit();
                if (end <= hotCmtIds.size()) {
                    idSub = hotCmtIds.subList(paramsPageParams.cursor.getOffset(), end);
                } else {
                    idSub = hotCmtIds.subList(paramsPageParams.cursor.getOffset(), hotCmtIds.size());
                }
            }
            Gson gson = new Gson();
            String hotId = gson.toJson(idSub);
            movieParams.keyword = hotId;
            // hasMore on the request params carries the cached reply flag, not any paging state.
            movieParams.hasMore = allowReply;
            return repository.fetchMyMovieComments(paramsPageParams)
                    .map(new Func1<MovieCommentList, MovieCommentList>() {
                        @Override
                        public MovieCommentList call(MovieCommentList movieCommentList) {
                            // The cached own comment and total overwrite the response's values,
                            // and the response's comments list is replaced by its hotComments.
                            movieCommentList.myComment = topicComment;
                            movieCommentList.comments = movieCommentList.hotComments;
                            movieCommentList.total = topicTotal;
                            Paging paging = new Paging();
                            // With cached ids, the total is their count and hasMore is true while
                            // offset plus limit stays below it. For example, 25 ids at offset 20
                            // with limit 10 gives 30 < 25, which is false, so this is the last
                            // page. With no cached ids, the page's own hot comments set the total
                            // and hasMore is false.
                            paging.total = !CollectionUtils2.isEmpty(hotCmtIds) ? hotCmtIds.size() : movieCommentList.hotComments.size();
                            paging.hasMore = !CollectionUtils2.isEmpty(hotCmtIds) ? (paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit() < hotCmtIds.size()) : false;
                            paging.limit = paramsPageParams.cursor.getLimit();
                            paging.offset = paramsPageParams.cursor.getOffset();
                            movieCommentList.mPaging = paging;
                            return movieCommentList;
                        }
                    });
        } else {
            // A request with no cursorToken also takes this full fetch, but only a withImage
            // request refreshes the cache in the map below.
            if (movieParams.withImage || TextUtils.isEmpty(movieParams.cursorToken)) {
                return repository.fetchMovieComments(paramsPageParams)
                        .map(new Func1<MovieCommentList, MovieCommentList>() {
                            @Override
                            public MovieCommentList call(MovieCommentList commentList) {
                                if (movieParams.withImage) {
                                    hotIds.clear();
                                    hotIds.addAll(commentList.hotIds);
                                    myComment = commentList.myComment;
                                    total = commentList.total;
                                    t2Total = commentList.t2total;
                                    allowReplyTopic = commentList.allowReply;
                                    movieParams.withImage = false;
                                }
                                return commentList;
                            }
                        });
            } else {
                // Comma-separated ids of the cached hot comments for the current page
                StringBuilder idSub = new StringBuilder();
                // Uses the same offset check and end clamp as the limit-2 flow, but joins the ids
                // with commas instead of writing JSON.
                if (!CollectionUtils2.isEmpty(hotIds) && hotIds.size() > paramsPageParams.cursor.getOffset()) {
                    int end = paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit();
                    if (end <= hotIds.size()) {
                        List<Long> idList = hotIds.subList(paramsPageParams.cursor.getOffset(), end);

                        for (int i = 0; i < idList.size(); i++) {
                            idSub.append(idList.get(i));
                            idSub.append(",");
                        }
                    } else {
                        List<Long> idList = hotIds.subList(paramsPageParams.cursor.getOffset(), hotIds.size());

                        for (int i = 0; i < idList.size(); i++) {
                            idSub.append(idList.get(i));
                            idSub.append(",");
                        }
                    }
                    // Removes the trailing comma, so ids 7, 8 and 9 become "7,8,9"; this step runs
                    // only inside the offset check above.
                    idSub.deleteCharAt(idSub.length() - 1);
                }
                movieParams.sortBy = idSub.toString();
                // Written through paramsPageParams.extra, which is the same object as movieParams.
                paramsPageParams.extra.hasMore = allowReplyTopic;
                return repository.fetchHotMovieComments(paramsPageParams)
                        .map(new Func1<MovieCommentList, MovieCommentList>() {
                            @Override
                            public MovieCommentList call(MovieCommentList movieCommentList) {
                                movieCommentList.myComment = myComment;
                                movieCommentList.comments = movieCommentList.hotComments;
                                movieCommentList.total = total;
                                movieCommentList.t2total = t2Total;
                                Paging paging = new Paging();
                                // Paging is rebuilt exactly as in the limit-2 flow, but counted
                                // from hotIds.
                                paging.total = !CollectionUtils2.isEmpty(hotIds) ? hotIds.size() : movieCommentList.hotComments.size();
                                paging.hasMore = !CollectionUtils2.isEmpty(hotIds) ? (paramsPageParams.cursor.getOffset() + paramsPageParams.cursor.getLimit() < hotIds.size()) : false;
                                paging.limit = paramsPageParams.cursor.getLimit();
                                paging.offset = paramsPageParams.cursor.getOffset();
                                movieCommentList.mPaging = paging;
                                return movieCommentList;
                            }
                        });
            }
        }
    }
}
