/*
 * Shows a paged list of major comments for one movie and keeps their approve values in sync.
 * newInstance puts the movie id in the arguments, and onCreate reads it into movieId, which both
 * createAdapter and doLoadPage then use. Approval changes arrive either as a local broadcast
 * carrying a serialized comment or as a DataEvent delivered on the main thread. Both paths end in
 * updateComment, which patches the matching loaded items, reposts a CommentApprovedEvent and
 * refreshes the adapter. The broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.CommentApprovedEvent;
import com.sankuai.movie.eventbus.events.DataEvent;
import com.sankuai.movie.data.MovieDataRepository;

import rx.Observable;

public class MovieMajorCommentFragment extends DrareVelPageRcFragment<MYMovieComment> {
    /**
     * Argument key for the movie id. newInstance writes the same literal "movie_id", so the two
     * must stay equal.
     */
    public static final String MOVIE_ID = "movie_id";
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieMajorCommentAdapter adapter;
    public CommentApproveHelper approveController;
    public BroadcastReceiver approveReceiver;
    public long movieId;

    @Override
    public int getPagingLimit() {
        // Paging limit of 15 comments per page, reported to the base fragment.
        return 15;
    }

    public static MovieMajorCommentFragment newInstance(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "37dda81aa99a78d9f726e5bee10df091", 4611686018427387904L)) {
            return (MovieMajorCommentFragment) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "37dda81aa99a78d9f726e5bee10df091");
        }
        Bundle args = new Bundle();
        args.putLong("movie_id", j);
        MovieMajorCommentFragment fragment = new MovieMajorCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a97a6bdb18007264b19fdffec6d13be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a97a6bdb18007264b19fdffec6d13be0");
            return;
        }
        super.onCreate(savedInstanceState);
        this.approveController = CommentApproveHelper.getInstance();
        // A missing argument leaves movieId at 0, which is then passed on to loading and to the
        // adapter.
        this.movieId = getArguments().getLong(MOVIE_ID, 0);
        // The receiver is registered after movieId is set, and onDestroy pairs it with an
        // unregister.
        initRegisterApproveReceiver();
    }

    private void initRegisterApproveReceiver() {
        Object[] objArr = new Object[0];
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d041756fd2810aa19b2d9308aa3c3d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d041756fd2810aa19b2d9308aa3c3d3b");
            return;
        }
        // The receiver is anonymous and kept in approveReceiver so the same instance can be
        // unregistered later.
        this.approveReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] objArr = {context, intent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5b0cdfc0f359e31dec8aed1795b3466", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5b0cdfc0f359e31dec8aed1795b3466");
                } else if (intent.getSerializableExtra("major_detail_approve") != null) {
                    MovieMajorCommentFragment.this.updateComment((MYMovieComment) intent.getSerializableExtra("major_detail_approve"));
                }
            }
        };
        // The filter's action string is the same as the extra key the receiver reads.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.approveReceiver, new IntentFilter("major_detail_approve"));
    }

    @Override
    public Observable<? extends PageBase<MYMovieComment>> doLoadPage(int offset, int pageSize, long cursor, String sort) {
        Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(pageSize), new Long(cursor), sort};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7e0f30a2ae4d40ee1267e90cffad40a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7e0f30a2ae4d40ee1267e90cffad40a");
        }
        // A new repository is created for each page request, and only movieId, offset and pageSize
        // are passed to it.
        return new MovieDataRepository(getContext()).loadMajorComments(this.movieId, offset, pageSize);
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a480e31a8fe778382e727e78130bf540", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a480e31a8fe778382e727e78130bf540");
        }
        // The adapter is kept in a field because updateComment and onEventMainThread reach the
        // loaded data through it.
        this.adapter = new MovieMajorCommentAdapter(getActivity(), this.movieId, this.approveController);
        return this.adapter;
    }

    /**
     * Copies the incoming approve value onto every loaded item with the same id. For example, an
     * incoming id 42 with approve 8 sets approve to 8 on item 42.
     */
    public void updateComment(MYMovieComment comment) {
        Object[] objArr = {comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "104df2509328bd3b3c9565be0d644231", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "104df2509328bd3b3c9565be0d644231");
        } else if (!CollectionUtils.isEmpty(this.adapter.getData())) {
            for (MYMovieComment o : this.adapter.getData()) {
                // The loop does not stop at the first match, so duplicate ids each get updated and
                // each post one event.
                if (comment.id == o.id) {
                    o.approve = comment.approve;
                    this.eventBus.post(new CommentApprovedEvent(comment));
                }
            }
            // The whole list is refreshed whether or not any item matched.
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(DataEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25ecdff18fdf26351ea2d783c0691dd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25ecdff18fdf26351ea2d783c0691dd2");
        } else if (event != null && event.data != null && this.adapter != null && (event.data instanceof MYMovieComment)) {
            updateComment((MYMovieComment) event.data);
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2a4db8a66997ab4b526ea3f244ac7a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2a4db8a66997ab4b526ea3f244ac7a4");
            return;
        }
        super.onDestroy();
        // The receiver is unregistered only if onCreate got far enough to create it.
        if (this.approveReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.approveReceiver);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
