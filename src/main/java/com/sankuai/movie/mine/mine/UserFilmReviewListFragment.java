/*
 * Shows a paged list of one user's film reviews and reports the review total to the hosting
 * activity. newInstance stores the user id in the fragment arguments. onCreate reads the id back
 * and obtains the MovieDetailHelper; createAdapter and doLoadPage rely on both values later. Each
 * loaded list passes through formatData, which sends the paging total from mResource to the host
 * through onCommentCountChanged. The host is captured in onAttach only if it implements
 * UserMovieCommentHost, and it is released in onDetach.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.os.Bundle;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.data.UserFilmReviewDataSource;
import com.sankuai.movie.movie.moviedetail.MovieDetailHelper;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;

import java.util.List;

import rx.Observable;
public class UserFilmReviewListFragment extends DrareVelPageRcFragment<MyFilmReview> {
    /**
     * When this holds a replacement for a method, the PatchProxy check at the top of that method
     * runs it and returns early.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per instance, read from the fragment arguments in onCreate so it survives recreation.
     */
    private long userId;
    /**
     * Replaced by a new adapter each time createAdapter runs.
     */
    private UserFilmReviewAdapter adapter;
    private MovieDetailHelper detailService;
    /**
     * Null unless the attached context implements UserMovieCommentHost. Every use checks for null
     * first.
     */
    private UserMovieCommentHost listener;

    public UserFilmReviewListFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "7fe065c5b98eadbfa51bf8e7693c50bb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7fe065c5b98eadbfa51bf8e7693c50bb", new Class[0], Void.TYPE);
        }
    }

    public static UserFilmReviewListFragment newInstance(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, null, patchRedirect, true, "758da172f01ecbe2fecd203b88470a9c", new Class[]{Long.TYPE}, UserFilmReviewListFragment.class)) {
            return (UserFilmReviewListFragment) PatchProxy.accessDispatch(new Object[]{new Long(id)}, null, patchRedirect, true, "758da172f01ecbe2fecd203b88470a9c", new Class[]{Long.TYPE}, UserFilmReviewListFragment.class);
        }
        // Stored in the arguments because the adapter and loadPage read it later.
        UserFilmReviewListFragment fragment = new UserFilmReviewListFragment();
        Bundle args = new Bundle();
        // The key "user_id" must match the one onCreate reads, or userId stays 0.
        args.putLong("user_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "5f9a65d17f31053ccd6060e035274590", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "5f9a65d17f31053ccd6060e035274590", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Without arguments, userId keeps its default of 0, and that 0 reaches both the adapter
        // and every page request.
        if (getArguments() != null) {
            this.userId = getArguments().getLong("user_id");
        }
        // createAdapter passes this helper to the adapter, so it must be set before the adapter is
        // built.
        this.detailService = MovieDetailHelper.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1ec35cf2bd22f59d54aa03cf46c155e0", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1ec35cf2bd22f59d54aa03cf46c155e0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // A host that does not implement the interface is ignored rather than cast, so count
        // updates are skipped instead of throwing ClassCastException.
        if (context instanceof UserMovieCommentHost) {
            this.listener = (UserMovieCommentHost) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0e455cc14f2777cbf3a36e86f0daf509", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e455cc14f2777cbf3a36e86f0daf509", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Cleared so that formatData cannot call back into a host this fragment has already left.
        this.listener = null;
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c62a1639d869274d5dfd6cfaeb60d19c", new Class[0], RecyclerAdapter.class)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c62a1639d869274d5dfd6cfaeb60d19c", new Class[0], RecyclerAdapter.class);
        }
        // imageLoader comes from the base fragment, and userId is this instance's value from its
        // arguments.
        this.adapter = new UserFilmReviewAdapter(getActivity(), this.detailService, this.imageLoader, userId);
        return this.adapter;
    }

    @Override
    public final List formatData(List<MyFilmReview> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "747a7c4839cb5ac566c8080bb51e275e", new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "747a7c4839cb5ac566c8080bb51e275e", new Class[]{List.class}, List.class);
        }
        // mResource is cast to PageBase to read the total. For example, with a host attached and a
        // paging total of 37, the host receives (37, 1). With no mResource it receives (0, 1), and
        // with no host nothing is sent. The list is returned unchanged in every case.
        if (this.listener != null && this.mResource != null) {
            this.listener.onCommentCountChanged(((PageBase) this.mResource).getPagingTotal(), 1);
            return list;
        }
        if (this.listener != null) {
            this.listener.onCommentCountChanged(0, 1);
        }
        return list;
    }

    /**
     * A new data source is created for each page request, and userId comes from this instance's
     * arguments.
     */
    @Override
    public final Observable<? extends PageBase<MyFilmReview>> doLoadPage(int offset, int limit, long timestamp, String token) {
        // The offset, limit, timestamp and token are forwarded unchanged, together with this
        // instance's userId. The returned Observable is what the base fragment pages through.
        return PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(timestamp), token}, this, patchRedirect, false, "4a67d0d26818046e8d00f528167a82a3", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(timestamp), token}, this, patchRedirect, false, "4a67d0d26818046e8d00f528167a82a3", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class) : new UserFilmReviewDataSource(getContext()).getFilmReviews(userId, offset, limit, timestamp, token);
    }

    @Override
    public final int getPagingLimit() {
        // Fixed at 10 for every page, whatever the offset.
        return 10;
    }

    @Override
    public final String getEmptyText() {
        // The empty-state text comes from a string resource, so getString needs the fragment
        // attached to a context.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "93260fc542a12f7eeff71c4b3a8c67c0", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "93260fc542a12f7eeff71c4b3a8c67c0", new Class[0], String.class) : getString(R.string.txt_page_mycomment);
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_comment_or_no_topic;
    }

    public final int getTotalCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bdd285288ee0816a9da8d3b4280b796b", new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bdd285288ee0816a9da8d3b4280b796b", new Class[0], Integer.TYPE)).intValue();
        }
        // Returns 0 until mResource is set. After that it returns the same paging total that
        // formatData reports to the host.
        if (this.mResource != null) {
            return ((PageBase) this.mResource).getPagingTotal();
        }
        return 0;
    }
}
