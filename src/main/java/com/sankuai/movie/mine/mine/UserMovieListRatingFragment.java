package com.sankuai.movie.mine.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.MyScoreUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.LoginEvent2;
import com.sankuai.movie.eventbus.events.RatingDeleteEvent;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.serviceimpl.ActorWorkService;
import com.sankuai.movie.share.member.UserMovieListShareDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class UserMovieListRatingFragment extends DrareVelPageRcFragment<Movie> {

    public static ChangeQuickRedirect patchRedirect;
    private UserMovieRatingAdapter adapter;
    private DaoSession daoSession;
    private int deletedCount;
    private MineRateListener listener;
    private ActorWorkService movieService;
    private boolean scrollPending;
    private UserMovieListShareDialog shareDialog;
    private String sortTag;
    private String tag;
    private int totalCount;
    private long userId;
    private String yearTag;

    public static UserMovieListRatingFragment newInstance(long userId, String yearTag, String tag, String sortTag) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), yearTag, tag, sortTag}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Long.TYPE, String.class, String.class, String.class}, UserMovieListRatingFragment.class)) {
            return (UserMovieListRatingFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId), yearTag, tag, sortTag}, null, patchRedirect, true, "", new Class[]{Long.TYPE, String.class, String.class, String.class}, UserMovieListRatingFragment.class);
        }
        UserMovieListRatingFragment userMovieListRatingFragment = new UserMovieListRatingFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        if (!TextUtils.isEmpty(yearTag)) {
            bundle.putString("yearTag", yearTag);
        }
        if (!TextUtils.isEmpty(tag)) {
            bundle.putString("tag", tag);
        }
        if (!TextUtils.isEmpty(sortTag)) {
            bundle.putString("sortTag", sortTag);
        }
        userMovieListRatingFragment.setArguments(bundle);
        return userMovieListRatingFragment;
    }

    public UserMovieListRatingFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.scrollPending = true;
        this.tag = "all";
        this.yearTag = "all";
        this.sortTag = "viewedTime";
        this.totalCount = 0;
        this.deletedCount = 0;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        if (context instanceof MineRateListener) {
            this.listener = (MineRateListener) context;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.userId = getArguments().getLong("userId");
        this.yearTag = getArguments().getString("yearTag", "all");
        this.tag = getArguments().getString("tag", "all");
        this.sortTag = getArguments().getString("sortTag", "viewedTime");
        this.movieService = new ActorWorkService(getContext());
        this.daoSession = DaoSessionManager.getInstance(getContext());
    }

    @Override
    public final rx.Observable<? extends PageBase<Movie>> doLoadPage(int offset, int limit, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(j), str}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(j), str}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        // Shift the offset back by the ratings deleted since the last load
        if (!(this.deletedCount == 0 || offset == 0)) {
            offset -= this.deletedCount;
        }
        this.deletedCount = 0;
        return this.movieService.loadRatedMovies(this.userId, this.yearTag, this.tag, this.sortTag, String.valueOf(offset), String.valueOf(limit));
    }

    public final int getLoadType() {
        return 2;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        this.pullToRefreshView.setHeaderBackground(new ColorDrawable(getResources().getColor(R.color.hex_d43e37)));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (this.scrollPending && this.mRcView != null) {
            this.mRcView.scrollToPosition(0);
            this.scrollPending = false;
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], BaseRecyclerAdapter.class);
        }
        this.adapter = new UserMovieRatingAdapter(getActivity(), this.accountService.getUserId() == this.userId, this, this.userId);
        return this.adapter;
    }

    @Override
    public final int getPagingLimit() {
        return 12;
    }

    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], String.class);
        }
        return getString(R.string.txt_page_myrating);
    }

    @Override
    public final List formatData(List<Movie> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "", new Class[]{List.class}, List.class);
        } else if (this.mData.size() != 0) {
            ArrayList arrayList = new ArrayList(list);
            if (!(this.listener == null || this.mResource == null)) {
                this.listener.onRateCountChanged(((PageBase) this.mResource).getPagingTotal());
            }
            this.totalCount = ((PageBase) this.mResource).getPagingTotal();
            EventBus.getDefault().post(new LoginEvent2());
            return arrayList;
        } else {
            if (this.listener != null) {
                this.listener.onRateCountChanged(0);
            }
            return list;
        }
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_film;
    }

    public void onEvent(RefreshEvent refreshEvent) {
        if (PatchProxy.isSupport(new Object[]{refreshEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{RefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshEvent}, this, patchRedirect, false, "", new Class[]{RefreshEvent.class}, Void.TYPE);
            return;
        }
        if (refreshEvent.type == 2) {
            refresh();
            if (this.adapter != null) {
                this.adapter.resetState();
            }
        }
        if (refreshEvent.sticky && refreshEvent.consumable) {
            EventBus.getDefault().removeStickyEvent(refreshEvent);
        }
    }

    public void onEvent(RatingDeleteEvent deleteEvent) {
        if (PatchProxy.isSupport(new Object[]{deleteEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{RatingDeleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deleteEvent}, this, patchRedirect, false, "", new Class[]{RatingDeleteEvent.class}, Void.TYPE);
            return;
        }
        showDeleteConfirm(deleteEvent.movie, deleteEvent.position);
    }

    public final void setListLoading(boolean z) {
        boolean z2 = true;
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        UserMovieRatingAdapter ratingAdapter = this.adapter;
        if (z) {
            z2 = false;
        }
        ratingAdapter.setEditable(z2);
        this.adapter.notifyDataChanged();
    }

    private void showDeleteConfirm(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Integer(i)}, this, patchRedirect, false, "", new Class[]{Movie.class, Integer.TYPE}, Void.TYPE);
        } else {
            MovieUtils.showDrarevelDialog(getActivity(), R.string.comment_rating_del_msg_title_new, R.string.comment_rating_del_msg_new, 0, R.string.button_yes, R.string.button_no, new DeleteConfirmListener(this, movie, i), new DeleteCancelListener(movie, i)).show();
        }
    }

    public final void onDeleteClicked(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Integer(i)}, this, patchRedirect, false, "", new Class[]{Movie.class, Integer.TYPE}, Void.TYPE);
        } else if (movie != null) {
            Analyse.sendEvent("", new Object[]{});
            deleteMovieRating(movie);
        }
    }

    public static final void trackDeleteEvent(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, new Integer(i)}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{Movie.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, new Integer(i)}, null, patchRedirect, true, "", new Class[]{Movie.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Analyse.sendEvent("", new Object[]{});
    }

    public final void shareRatings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "", new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            if (!(this.mData != null && this.mData.size() > 0)) {
                ToastUtils.showToast(activity, activity.getString(R.string.tip_user_no_seen_movielist));
                return;
            }
            this.shareDialog = new UserMovieListShareDialog(activity, ((PageBase) this.mResource).getPagingTotal(), this.mData.get(0).getImg(), this.userId);
            this.shareDialog.show();
        }
    }

    private void deleteMovieRating(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        RxUtils.subscribe(this.movieService.deleteRating(this.userId, movie.getId()), new DeleteResultAction(this, movie), this);
    }

    public final void onDeleteResult(Movie movie, SuccessBean successBean) {
        if (PatchProxy.isSupport(new Object[]{movie, successBean}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class, SuccessBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, successBean}, this, patchRedirect, false, "", new Class[]{Movie.class, SuccessBean.class}, Void.TYPE);
        } else if (successBean.success) {
            this.totalCount--;
            this.deletedCount++;
            this.mData.remove(movie);
            this.adapter.removeMovie(movie);
            if (this.listener != null) {
                this.listener.onRateCountChanged(this.totalCount);
            }
            ServiceLoaderFacade.load(getContext(), IMyCommentProvider.class).deleteMyMovieComment(movie.getId());
            MyScoreUtils.insertMyScore(this.daoSession, movie.getId(), 0.0f);
        } else {
            ToastUtils.showToastRes(getActivity(), R.string.delete_fail);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
