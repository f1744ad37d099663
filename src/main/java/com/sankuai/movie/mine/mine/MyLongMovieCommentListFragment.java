package com.sankuai.movie.mine.mine;

import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.meituan.movie.model.datarequest.community.mine.GetMyFileReviewListRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

import java.util.List;

/**
 * Lists the current user's long film reviews, shown with a background, a header text and an
 * empty-state image and message.
 */
public class MyLongMovieCommentListFragment extends PagedItemListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares the id set by the latest newInstance call, and
     * createPager and filterReviews read that shared value.
     */
    private static long movieId;
    @Inject
    private CommentApproveHelper approveControler;

    @Override
    public final List convertData(Object filmReviewList) {
        // The data object is cast to a List without a check, so the request must produce a List of
        // MyFilmReview.
        return filterReviews((List) filmReviewList);
    }

    /**
     * When a redirect is installed and claims this call, it returns the result and the body is
     * skipped. The same guard opens every method below.
     */
    public static MyLongMovieCommentListFragment newInstance(long movieid) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(movieid)}, null, changeQuickRedirect, true)) {
            return (MyLongMovieCommentListFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieid)}, null, changeQuickRedirect, true);
        } else {
            movieId = movieid;
            return new MyLongMovieCommentListFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        getView().setBackgroundResource(2131493177);
    }

    @Override
    public final PageCursor createPager(boolean paged) {
        // The paged flag is ignored, so every page is built from the same request for the shared
        // movieId.
        return new PageCursor<>(new GetMyFileReviewListRequest(movieId), Request.Origin.NET, 10);
    }

    @Override
    public final ItemListAdapter createAdapter() {
        return new ReviewListAdapter(this, getActivity(), this.approveControler);
    }

    /**
     * Always returns the list it was given. Only the header text changes, and an empty or null
     * list leaves the header untouched.
     */
    private List<MyFilmReview> filterReviews(List<MyFilmReview> filmReviewList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filmReviewList}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{filmReviewList}, this, changeQuickRedirect, false);
        } else if (CollectionUtils.isEmpty(filmReviewList)) {
            return filmReviewList;
        } else {
            // the header text depends on whether the list belongs to the logged-in user
            if (movieId == this.accountService.getUserId()) {
                updateTotalSizeByStr(getString(2131100472));
                return filmReviewList;
            }
            updateTotalSizeByStr(getString(2131101045));
            return filmReviewList;
        }
    }

    @Override
    public final int getTotalStyle() {
        return 2;
    }

    @Override
    public final String getEmptyString() {
        return getString(2131101714);
    }

    @Override
    public final int getEmptyImage() {
        return 2130838238;
    }
}
