package com.sankuai.movie.community;

import android.content.Context;

import com.drarevel.android.common.model.User;
import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.mine.MovieCount;
import com.drarevel.rest.model.mine.UserCareerRank;
import com.drarevel.rest.model.mine.UserCareerWork;
import com.drarevel.rest.model.mine.UserCareerWorksVO;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.data.UserProfileRepository2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public final class UserCareerLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserProfileRepository2 careerApi;
    public MovieSnsRepository commentApi;
    public MovieDataRepository movieApi;
    public MovieDetailApi showApi;
    public Context context;
    public AccountService accountService;
    public List<Subscription> subscriptions;

    public UserCareerLoader(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1252230)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1252230);
            return;
        }
        this.context = context;
        this.accountService = AccountService.getInstance();
        this.subscriptions = new ArrayList<>();
    }

    public final void loadCareerInfo(final Callback2<CareerInfo> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4534051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4534051);
            return;
        }
        long userId = this.accountService.getUserId();
        this.subscriptions.add(ZipUtils.zip4(getCommentApi().getUserProfile2(userId, "force_network"), getMovieApi().loadUserMovieCount(userId), getCareerApi().getUserRank(userId).onErrorReturn(new Func1<Throwable, UserCareerRank>() {
            @Override // rx.functions.Func1
            public UserCareerRank call(Throwable th) {
                return new UserCareerRank();
            }
        }), getShowApi().loadRecordCount(userId), new CareerCombiner(this)).compose(RxUtils.applySchedulers()).subscribe(new Action1<CareerInfo>() {
            @Override // rx.functions.Action1
            public void call(CareerInfo careerInfo) {
                if (careerInfo != null && careerInfo.user != null && careerInfo.user.getId() == UserCareerLoader.this.accountService.getUserId()) {
                    UserCareerLoader.this.accountService.saveUserInfo(careerInfo.user);
                }
                callback.onResult(careerInfo);
            }
        }, new CallbackErrorAction(callback)));
    }

    CareerInfo buildCareerInfo(UserVO userVO, MovieCount movieCount, UserCareerRank userCareerRank, RecordCount recordCount) {
        Object[] objArr = {userVO, movieCount, userCareerRank, recordCount};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 906743)) {
            return (CareerInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 906743);
        }
        CareerInfo careerInfo = new CareerInfo();
        careerInfo.user = userVO != null ? userVO.user : null;
        if (careerInfo.user == null) {
            User user = new User();
            user.setId(this.accountService.getUserId());
            user.setAvatarurl(this.accountService.getAvatarUrl());
            user.setUserLevel(this.accountService.getUserLevel());
            user.setNickName(this.accountService.getNickName());
            careerInfo.user = user;
        }
        careerInfo.user.setViewedCount(movieCount.getViewedCount());
        careerInfo.user.setWishCount(movieCount.getWishCount());
        careerInfo.rank = userCareerRank.rank;
        careerInfo.markedCount = recordCount != null ? recordCount.markedCount : 0L;
        careerInfo.watchingCount = movieCount.getWatchingCount();
        return careerInfo;
    }

    public final void loadCareerWorks(final Callback2<UserCareerWorksVO> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16148035)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16148035);
        } else {
            this.subscriptions.add(getCareerApi().getFirstTimeWorks(this.accountService.getUserId()).compose(RxUtils.applySchedulers()).map(new Func1<UserCareerWorksVO, UserCareerWorksVO>() {
                @Override // rx.functions.Func1
                public UserCareerWorksVO call(UserCareerWorksVO userCareerWorksVO) {
                    if (userCareerWorksVO != null && userCareerWorksVO.works != null) {
                        // Newest works first
                        Collections.sort(userCareerWorksVO.works, new Comparator<UserCareerWork>() {
                            private int compareByTimeDescending(UserCareerWork userCareerWork, UserCareerWork userCareerWork2) {
                                return Long.compare(userCareerWork2.time, userCareerWork.time);
                            }

                            @Override // java.util.Comparator
                            public int compare(UserCareerWork userCareerWork, UserCareerWork userCareerWork2) {
                                return compareByTimeDescending(userCareerWork, userCareerWork2);
                            }
                        });
                    }
                    return userCareerWorksVO;
                }
            }).subscribe(new Action1<UserCareerWorksVO>() {
                @Override // rx.functions.Action1
                public void call(UserCareerWorksVO userCareerWorksVO) {
                    callback.onResult(userCareerWorksVO);
                }
            }, new CallbackErrorAction(callback)));
        }
    }

    public final void loadCareerRecords(final Callback2<UserCareerWorksVO> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9861862)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9861862);
        } else {
            this.subscriptions.add(getCareerApi().getRecentMarkWorks(this.accountService.getUserId()).compose(RxUtils.applySchedulers()).subscribe(new Action1<UserCareerWorksVO>() {
                @Override // rx.functions.Action1
                public void call(UserCareerWorksVO userCareerWorksVO) {
                    callback.onResult(userCareerWorksVO);
                }
            }, new CallbackErrorAction(callback)));
        }
    }

    private MovieSnsRepository getCommentApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11214864)) {
            return (MovieSnsRepository) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11214864);
        }
        if (this.commentApi == null) {
            this.commentApi = new MovieSnsRepository(this.context);
        }
        return this.commentApi;
    }

    private UserProfileRepository2 getCareerApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13520005)) {
            return (UserProfileRepository2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13520005);
        }
        if (this.careerApi == null) {
            this.careerApi = new UserProfileRepository2(this.context);
        }
        return this.careerApi;
    }

    private MovieDataRepository getMovieApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15925369)) {
            return (MovieDataRepository) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15925369);
        }
        if (this.movieApi == null) {
            this.movieApi = new MovieDataRepository(this.context);
        }
        return this.movieApi;
    }

    private MovieDetailApi getShowApi() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15715680)) {
            return (MovieDetailApi) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15715680);
        }
        if (this.showApi == null) {
            this.showApi = new MovieDetailApi(this.context);
        }
        return this.showApi;
    }

    public final void unsubscribeAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12914483)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12914483);
            return;
        }
        for (Subscription subscription : this.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        this.subscriptions.clear();
    }

    public static final class CareerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long markedCount;
        public double rank;
        public User user;
        public int watchingCount;
    }

    public interface Callback2<T> {
        void onResult(T t);
    }
}
