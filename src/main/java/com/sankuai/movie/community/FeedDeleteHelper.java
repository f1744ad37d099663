package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserFeedDeleteModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.moviedetail.ShowSuccessBean;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.MovieFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MenuOptionUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public final class FeedDeleteHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showFeedMenu(long userId, Context context, UserFeed feed, String feedKey, boolean canHide) {
        Object[] objArr = {new Long(userId), context, feed, feedKey, (byte) (canHide ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10966794)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10966794);
            return;
        }
        String[] options = new MenuOptionUtils().getOptions(2);
        OptionPicker optionPicker = new OptionPicker(context, options);
        optionPicker.setListener(new FeedMenuListener(optionPicker, feed, userId, context, feedKey, canHide));
        optionPicker.show();
    }

    static void onMenuItemClick(OptionPicker optionPicker, UserFeed copyFeed, long currentUserId, Context context, String feedKey, boolean canHide, View view, String item, int pos) {
        Object[] objArr = {optionPicker, copyFeed, new Long(currentUserId), context, feedKey, (byte) (canHide ? 1 : 0), view, item, new Integer(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10239123)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10239123);
            return;
        }
        optionPicker.dismiss();
        if ("".equals(item)) {
            Analyse.sendEvent("", new Object[0]);
            showDeleteConfirm(currentUserId, context, copyFeed, feedKey, canHide);
        }
    }

    private static void showDeleteConfirm(long currentUserId, Context context, UserFeed copyFeed, String deleteReason, boolean canHide) {
        Object[] objArr = {new Long(currentUserId), context, copyFeed, deleteReason, (byte) (canHide ? 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15270425)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15270425);
        } else {
            MovieUtils.showDrarevelDialog(context, context.getString(R.string.user_feed_delete_confirm_title), deleteReason, 0, R.string.delete, R.string.button_cancel, new DeleteFeedRunnable(copyFeed, context), null).show();
        }
    }

    static void trackDeleteClick(UserFeed copyFeed, Context context) {
        Object[] objArr = {copyFeed, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13025030)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13025030);
        } else {
            Analyse.sendEvent("", new Object[0]);
            executeDelete(context, copyFeed);
        }
    }

    private static void executeDelete(Context context, UserFeed copyFeed) {
        Object[] objArr = {context, copyFeed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10050058)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10050058);
            return;
        }
        Observable observable = buildDeleteObservable(context, copyFeed);
        if (observable == null) {
            return;
        }
        RxUtils.subscribe(observable, (Action1) new DeleteResultAction(context, copyFeed), (Action1) ThrowableLogger.INSTANCE, (Action0) null);
    }

    static void onDeleteResult(Context context, UserFeed copyFeed, Object o) {
        Object[] objArr = {context, copyFeed, o};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9552340)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9552340);
        } else {
            processDeleteResponse(context, o, copyFeed);
        }
    }

    // Picks the delete request matching the feed type; null when the feed lacks the needed id
    private static Observable buildDeleteObservable(Context context, UserFeed copyFeed) {
        Object[] objArr = {context, copyFeed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Observable observable = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10687855)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10687855);
        }
        MovieDataRepository movieApi = new MovieDataRepository(MovieApplication.getAppContext());
        MovieSnsRepository snsApi = new MovieSnsRepository(MovieApplication.getAppContext());
        MovieDetailApi showApi = new MovieDetailApi(MovieApplication.getAppContext());
        switch (copyFeed.getType()) {
            case 1:
                if (copyFeed.getMovie() != null && copyFeed.getMovie().getId() != 0L) {
                    observable = movieApi.removeMovieWish3(copyFeed.getMovie().getId());
                }
                break;
            case 2:
                if (copyFeed.getCommentId() != 0L) {
                    observable = movieApi.deleteMovieComment2(copyFeed.getCommentId());
                }
                break;
            case 3:
                if (copyFeed.getTopicId() != 0L) {
                    observable = snsApi.deleteTopic2(copyFeed.getTopicId());
                }
                break;
            case 4:
                if (copyFeed.getCommentId() != 0L) {
                    observable = snsApi.deleteTopicComment2(copyFeed.getCommentId());
                }
                break;
            case 5:
                observable = snsApi.deleteNewsComment2(copyFeed.getNewsCommentId());
                break;
            case 6:
                if (copyFeed.getCommentId() != 0L) {
                    observable = movieApi.deleteCommentReply(copyFeed.getCommentId());
                }
                break;
            case 7:
                if (copyFeed.getNewsCommentId() != 0L) {
                    observable = snsApi.deleteNewsComment2(copyFeed.getNewsCommentId());
                }
                break;
            case 8:
                if (copyFeed.getReviewId() != 0L) {
                    observable = snsApi.deleteTopic2(copyFeed.getReviewId());
                }
                break;
            case 12:
                if (copyFeed.getMovie() != null && copyFeed.getMovie().getId() != 0L) {
                    observable = movieApi.deleteMovieWatching2(context, copyFeed.getMovie().getId());
                }
                break;
            case 14:
                if (copyFeed.getMovie() != null && copyFeed.getMovie().getId() != 0L) {
                    observable = showApi.deleteViewed(copyFeed.getMovie().getId(), copyFeed.getCommentId());
                }
                break;
            case 51:
            case 52:
                if (copyFeed.getId() != 0L) {
                    observable = showApi.removeWishShow2(1, copyFeed.getShow().id);
                }
                break;
            case 53:
            case 54:
                if (copyFeed.getCommentId() != 0L) {
                    observable = showApi.removeSeenShow2(copyFeed.getCommentId());
                }
                break;
            default:
                break;
        }
        return observable;
    }

    private static void processDeleteResponse(Context context, Object response, UserFeed copyFeed) {
        Object[] objArr = {context, response, copyFeed};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1826661)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1826661);
            return;
        }
        if (response == null) {
            return;
        }
        if (response instanceof SuccessBean && !((SuccessBean) response).success) {
            return;
        }
        if (response instanceof ResultBean && !((ResultBean) response).result) {
            return;
        }
        if (response instanceof ShowSuccessBean && !((ShowSuccessBean) response).data) {
            return;
        }
        if (copyFeed.getType() == 1) {
            MovieFeed movie = copyFeed.getMovie();
            if (movie != null) {
                ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(movie.getId(), false);
            }
        }
        UserFeedDeleteModel<FeedHolder> userFeedDeleteData = new UserFeedDeleteModel<>();
        userFeedDeleteData.userFeedDelete = new FeedHolder(copyFeed);
        BusApiFactory.createProxy(EventStreams.class).observeUserFeedDelete().post(userFeedDeleteData);
        // UserProfileUGCFragment takes the same deletion from EventBus
        EventBus.getDefault().post(userFeedDeleteData.userFeedDelete);
    }

    static void onDeleteError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16076369)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16076369);
        }
    }

    public static final class FeedHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public UserFeed feed;

        public FeedHolder(UserFeed userFeed) {
            Object[] objArr = {userFeed};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6842261)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6842261);
                return;
            }
            this.feed = userFeed;
        }
    }
}
