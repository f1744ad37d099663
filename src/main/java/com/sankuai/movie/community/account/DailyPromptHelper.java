/*
 * Tracks a once-per-day online-status upload for each user. shouldShowDailyPrompt compares the
 * current time with a per-user timestamp stored in AppPreferences. fetchLevelInfo sends the upload
 * through the RxUtils schedulers, and the singleton actions ResultAction, ErrorAction and
 * DoneAction route the outcome back to the static onSuccess, onError and triggerRefresh. The
 * timestamp is written only on a "success" result, so a failed request leaves the prompt due again
 * the same day.
 */
package com.sankuai.movie.community.account;

import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.datarequest.RequestResultBean;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.Observable;

public final class DailyPromptHelper {
    private DailyPromptHelper() {
    }

    public static DailyPromptHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    // True when the user is logged in and no successful upload was recorded today.
    public final boolean shouldShowDailyPrompt() {
        AccountService accountService = AccountService.getInstance();
        // The timestamp is keyed by the user id as a string; a value stored earlier today makes
        // this false, and one from yesterday makes it true.
        return accountService.isLoggedIn()
                && !TimeFormatUtils.isSameDayMillis(Clock.currentTimeMillis(), AppPreferences.getInstance().getUploadOnlineFlag(Long.toString(accountService.getUserId())));
    }

    public final void fetchLevelInfo() {
        Observable uploadOnlineStatus = new MovieSnsRepository(MovieApplication.getAppContext()).uploadOnlineStatus2();
        uploadOnlineStatus.compose(RxUtils.applySchedulers()).subscribe(ResultAction.INSTANCE, ErrorAction.INSTANCE, DoneAction.INSTANCE);
    }

    private static void saveSuccessTime(RequestResultBean requestResultBean) {
        // Putting the constant first means a null result simply records nothing.
        if ("success".equals(requestResultBean.getResult())) {
            // String.valueOf of the long id gives the same key as the Long.toString read in
            // shouldShowDailyPrompt.
            AppPreferences.getInstance().setUploadOnlineFlag(String.valueOf(AccountService.getInstance().getUserId()), Clock.currentTimeMillis());
        }
    }

    public static void onSuccess(RequestResultBean requestResultBean) {
        saveSuccessTime(requestResultBean);
    }

    public static void onError(Throwable throwable) {
        handleError(throwable);
    }

    private static void handleError(Throwable throwable) {
    }

    public static void triggerRefresh() {
        doRefresh();
    }

    private static void doRefresh() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen only once.
     */
    static final class InstanceHolder {
        public static final DailyPromptHelper INSTANCE = new DailyPromptHelper();

        public static DailyPromptHelper getInstance() {
            return INSTANCE;
        }
    }
}
