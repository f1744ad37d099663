/*
 * Shows a paged list of film reviews for one id, loaded from the network through
 * GetMyFileReviewListRequest. The id reaches the fragment only through newInstance, which stores
 * it both in a field and in the arguments. createPager and filterReviews read it back through
 * getMovieId. Each loaded page passes through convertData into filterReviews, which returns the
 * list unchanged and sets the header text. createAdapter builds ReviewListAdapter around the
 * injected approve helper. When a patch redirect is installed and supports a call, the methods
 * hand that call to PatchProxy and skip their own body.
 */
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

public class MyLongMovieCommentListFragment extends PagedItemListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by newInstance for this instance; the id is also kept in the arguments, which
     * createPager and filterReviews read so a recreated fragment keeps its id.
     */
    private long movieId;
    /**
     * Injected, then passed into the adapter that createAdapter builds.
     */
    @Inject
    private CommentApproveHelper approveControler;

    @Override
    public final List convertData(Object filmReviewList) {
        // The raw page data is cast to a list here, so anything that is not a List fails with
        // ClassCastException.
        return filterReviews((List) filmReviewList);
    }

    public static MyLongMovieCommentListFragment newInstance(long movieid) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(movieid)}, null, changeQuickRedirect, true)) {
            return (MyLongMovieCommentListFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieid)}, null, changeQuickRedirect, true);
        } else {
            MyLongMovieCommentListFragment fragment = new MyLongMovieCommentListFragment();
            // Kept in the field as well as in the arguments, so getMovieId still has a value if
            // the arguments are missing.
            fragment.movieId = movieid;
            Bundle args = new Bundle();
            args.putLong("movieId", movieid);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Arguments take precedence, so the id survives recreation, when the field is back to 0. With
     * no arguments, or no movieId key, the field value is used.
     */
    private long getMovieId() {
        Bundle args = getArguments();
        return args != null ? args.getLong("movieId", movieId) : movieId;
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
        // The paged flag is ignored, so every page is built from the same request for this
        // fragment's movie id.
        return new PageCursor<>(new GetMyFileReviewListRequest(getMovieId()), Request.Origin.NET, 10);
    }

    @Override
    public final ItemListAdapter createAdapter() {
        return new ReviewListAdapter(this, getActivity(), this.approveControler);
    }

    private List<MyFilmReview> filterReviews(List<MyFilmReview> filmReviewList) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filmReviewList}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{filmReviewList}, this, changeQuickRedirect, false);
        } else if (CollectionUtils.isEmpty(filmReviewList)) {
            return filmReviewList;
        } else {
            // the header text depends on whether the list belongs to the logged-in user
            if (getMovieId() == this.accountService.getUserId()) {
                updateTotalSizeByStr(getString(2131100472));
                return filmReviewList;
            }
            // Reached when the id differs from the account's user id. The list is returned
            // unfiltered on both paths, and only the header string differs.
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
