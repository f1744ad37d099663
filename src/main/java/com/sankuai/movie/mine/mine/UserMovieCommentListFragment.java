/*
 * Shows one user's movie comments as a paged two-column grid built on DrareVelPageRcFragment,
 * loading ten per page through MovieCommentApi for the user id set by newInstance. Each formatted
 * page reports the total count to the host activity when that activity implements
 * UserMovieCommentHost. A result coming back from another screen either marks the list for refresh
 * or copies the approve, oppose and reply counts of a returned comment onto the matching grid
 * item. A RefreshEvent of type 1 reloads the list.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.inject.Inject;
import com.meituan.movie.model.dao.MovieComment;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.UserMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.events.comment.RefreshEvent;
import com.sankuai.movie.net.MovieCommentApi;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;

import java.util.List;

import rx.Observable;

public class UserMovieCommentListFragment extends DrareVelPageRcFragment<UserMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from createAdapter so that updateComment can read and redraw the loaded items.
     */
    private MyCommentAdapter adapter;
    /**
     * Supplied by injection and handed to the adapter that createAdapter builds.
     */
    @Inject
    private CommentApproveHelper approveControler;
    /**
     * Set in onAttach and cleared in onDetach, so count reports reach only a host that is
     * currently attached.
     */
    private UserMovieCommentHost countListener = null;
    private long userId;

    /**
     * Use this to construct the fragment, because onCreate reads userId from the arguments and
     * would fail on a null arguments Bundle.
     */
    public static UserMovieCommentListFragment newInstance(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, null, changeQuickRedirect, true, 20535, new Class[]{Long.TYPE}, UserMovieCommentListFragment.class)) {
            return (UserMovieCommentListFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, null, changeQuickRedirect, true, 20535, new Class[]{Long.TYPE}, UserMovieCommentListFragment.class);
        }
        UserMovieCommentListFragment commentListFragment = new UserMovieCommentListFragment();
        Bundle data = new Bundle();
        data.putLong("userId", userId);
        commentListFragment.setArguments(data);
        return commentListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20536, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20536, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getLong returns 0 when the key is absent.
        this.userId = getArguments().getLong("userId");
    }

    @Override
    public void onAttach(Context activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 20537, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 20537, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // A host that does not implement the interface gets no count updates, and formatData
        // checks for null before reporting.
        if (activity instanceof UserMovieCommentHost) {
            this.countListener = (UserMovieCommentHost) activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20538, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20538, new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        this.countListener = null;
    }

    @Override
    public final Observable<? extends PageBase<UserMovieComment>> doLoadPage(int offset, int limit, long sync, String sort) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(sync), sort}, this, changeQuickRedirect, false, 20539, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(sync), sort}, this, changeQuickRedirect, false, 20539, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class);
        }
        // The same userId fills both user arguments of the request, and offset and limit are
        // passed through unchanged.
        return new MovieCommentApi(getContext()).getUserMovieComments(this.userId, this.userId, offset, limit);
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so a two-column grid satisfies the
        // declared return type.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_comment_or_no_topic;
    }

    public void onEvent(RefreshEvent refreshEvent) {
        if (PatchProxy.isSupport(new Object[]{refreshEvent}, this, changeQuickRedirect, false, 20540, new Class[]{RefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshEvent}, this, changeQuickRedirect, false, 20540, new Class[]{RefreshEvent.class}, Void.TYPE);
        } else if (refreshEvent.type == 1) {
            refresh();
        }
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final List formatData(List<UserMovieComment> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 20541, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 20541, new Class[]{List.class}, List.class);
        }
        // The base class does the formatting; this override only adds the count report.
        List<UserMovieComment> movieComments = super.formatData(list);
        // The loaded page's paging total goes out as the first count with 0 as the second. For
        // example, 23 comments spread across pages of 10 report 23, 0. With no loaded page, the
        // host is told 0, 0.
        if (this.countListener != null && mResource != null) {
            this.countListener.onCommentCountChanged(((PageBase) mResource).getPagingTotal(), 0);
        } else if (this.countListener != null) {
            this.countListener.onCommentCountChanged(0, 0);
        }
        return movieComments;
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20542, new Class[0], RecyclerAdapter.class)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20542, new Class[0], RecyclerAdapter.class);
        }
        this.adapter = new MyCommentAdapter(getActivity(), this.approveControler);
        return this.adapter;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 20543, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 20543, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (data != null) {
            // A refresh request takes precedence over a returned comment, and it only sets
            // needRefresh rather than reloading here.
            if (data.getBooleanExtra("refresh", false)) {
                needRefresh = true;
            } else if (data.hasExtra("comment")) {
                // The comment arrives as a JSON string and is parsed into a MovieComment with the
                // injected Gson provider.
                updateComment(gsonProvider.get().fromJson(data.getStringExtra("comment"), MovieComment.class));
            }
        }
    }

    private void updateComment(MovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 20544, new Class[]{MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 20544, new Class[]{MovieComment.class}, Void.TYPE);
        } else if (comment != null && this.adapter != null) {
            List<UserMovieComment> movieComments = this.adapter.getData();
            if (!CollectionUtils.isEmpty(movieComments)) {
                for (UserMovieComment c : movieComments) {
                    // Matches by id and stops at the first item found; any later duplicate is left
                    // unchanged.
                    if (c.getId() == comment.getId()) {
                        copyApproveState(c, comment);
                        break;
                    }
                }
            }
            // The grid is redrawn even when no item matched the returned comment.
            this.adapter.notifyDataSetChanged();
        }
    }

    private void copyApproveState(UserMovieComment c, MovieComment comment) {
        if (PatchProxy.isSupport(new Object[]{c, comment}, this, changeQuickRedirect, false, 20545, new Class[]{UserMovieComment.class, MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{c, comment}, this, changeQuickRedirect, false, 20545, new Class[]{UserMovieComment.class, MovieComment.class}, Void.TYPE);
            return;
        }
        // Only these three counters are copied; the grid item's other fields keep their loaded
        // values.
        c.setApprove(comment.getApprove());
        c.setOppose(comment.getOppose());
        c.setReply(comment.getReply());
    }

    public final String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20546, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20546, new Class[0], String.class) : getString(R.string.txt_page_mycomment);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
