/*
 * Paged list of a movie's hot comments: newInstance stores the movie id in the arguments, onCreate
 * reads it back and subscribes to the MovieMajorCommentModel stream, fetchPage loads pages through
 * MovieDataRepository, and createAdapter builds the MajorCommentAdapter kept in adapter. When any
 * adapter posts a like change, every subscribed fragment copies the new approval into its rows
 * with the same comment id and redraws, so several lists stay in step. createAdapter and fetchPage
 * both read movieId, so they see 0 if they run before onCreate has read the arguments.
 */
package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieMajorCommentModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.data.MovieDataRepository;

import rx.Observable;

/**
 * 热评页内的列表Fragment。
 * 每个Fragment会有一个自己的Adapter，用来支持点赞。
 */
public class MajorCommentFragment extends PagedListFragment<MYMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when no arguments were set or the key is absent.
     */
    public long movieId;
    /**
     * Assigned only in createAdapter; updateCommentApproval dereferences it, so it must exist
     * before an approval event arrives.
     */
    public MajorCommentAdapter adapter;

    public static MajorCommentFragment newInstance(long movieId) {
        Object[] params = {movieId};
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, 12647245)) {
            return (MajorCommentFragment) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 12647245);
        }
        Bundle args = new Bundle();
        // The key "movie_id" must match the getLong in onCreate.
        args.putLong("movie_id", movieId);
        MajorCommentFragment fragment = new MajorCommentFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = {savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 1631668)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 1631668);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getLong falls back to 0 when the key is missing.
            movieId = args.getLong("movie_id", 0);
        }
        // Subscribed after super.onCreate, with this fragment passed as the owner of the observer.
        subscribeApprovalEvents();
    }

    /**
     * Subscribe to MovieMajorCommentModel events to sync local comment approval state
     */
    private void subscribeApprovalEvents() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 4943078)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 4943078);
            return;
        }
        // Each posted model is cast to MovieMajorCommentModel and handed to onCommentUpdated.
        BusApiFactory.createProxy(EventStreams.class)
                .observeMovieMajorComment().observe(this,
                        new androidx.lifecycle.Observer() {
                            @Override
                            public void onChanged(Object o) {
                                onCommentUpdated((MovieMajorCommentModel) o);
                            }
                        });
    }

    private void onCommentUpdated(MovieMajorCommentModel commentModel) {
        // Null events are dropped, and payloads that are not MYMovieComment are skipped below.
        if (null == commentModel) {
            return;
        }
        if (commentModel.myComment instanceof MYMovieComment) {
            MYMovieComment updatedComment = (MYMovieComment) commentModel.myComment;
            updateCommentApproval(updatedComment);
        }
    }

    /**
     * Update the approval state of a comment in this fragment's adapter
     */
    public final void updateCommentApproval(final MYMovieComment c) {
        Object[] params = {c};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2939031)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2939031);
            return;
        }
        // Every row whose id matches gets both fields, so duplicates of one comment are all
        // updated. If the event came from this adapter the item may be the same object, making the
        // copy a no-op, but the redraw still runs. notifyDataSetChanged rebinds all rows, so the
        // like buttons pick up the new values; an empty list skips the redraw.
        if (!CollectionUtils2.isEmpty(adapter.getData())) {
            for (MYMovieComment itemComment : adapter.getData()) {
                if (c.id == itemComment.id) {
                    itemComment.approved = c.approved;
                    itemComment.approve = c.approve;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final Observable<? extends PageBase<MYMovieComment>> fetchPage(int offset, int limit, long offsetId, String nextToken) {
        Object[] params = {offset, limit, offsetId, nextToken};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5686925)) {
            return (Observable) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5686925);
        }
        // A new repository is built on each call with the application instance; only movieId,
        // offset and limit are passed, while offsetId and nextToken are not forwarded.
        return new MovieDataRepository(MovieApplication.getInstance())
                .loadMajorComments(movieId, offset, limit);
    }

    @Override
    public final int getPageSize() {
        // Fixed page size of 15 rows.
        return 15;
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9106077)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9106077);
        }
        // Kept in the field so updateCommentApproval can walk this adapter's data.
        adapter = new MajorCommentAdapter(getActivity(), movieId);
        return adapter;
    }
}
