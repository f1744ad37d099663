/*
 * Keeps account state and app-wide listeners in step with passport login and logout. start
 * subscribes to UserCenter's login stream through LoginEventAction. On a login or update event,
 * syncPushSwitches saves the current user, posts login events on the event bus, refreshes
 * community level info, and copies the server's push switches into NotifySettings. Logout runs
 * through onLogout, which acts at once, or through logout, which is throttled by lastLogoutTime
 * and allowImmediateLogout and finishes in a callback; both paths clear stored comments and
 * approvals before posting logout events. One instance is shared through getInstance.
 */
package com.sankuai.movie.notify;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MineCenterAccountLogoutModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.community.bean.PushSwitchItem;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ILogoutCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.account.DailyPromptHelper;
import com.sankuai.movie.community.holder.EmptyHolder;
import com.sankuai.movie.community.holder.FlagHolder;
import com.sankuai.movie.data.MessageRepo;
import com.sankuai.movie.messagecenter.model.PushSwitchVo;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.moviedetail.ctrl.CommentApproveStore;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class AccountNotifyManager {
    /**
     * Hot-patch hook read by most methods here: when PatchProxy.isSupport reports a replacement,
     * accessDispatch runs it and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lets the first logout(LogoutInfo) through even when the app started less than 3 seconds
     * earlier, because lastLogoutTime starts at construction time.
     */
    public boolean allowImmediateLogout;
    public DailyPromptHelper communityAccount;
    /**
     * Emptied on both logout paths, together with the user's comments.
     */
    public CommentApproveStore commentApproveStore;
    /**
     * Wall-clock milliseconds of the last accepted logout(LogoutInfo) call; it starts at
     * construction time.
     */
    public long lastLogoutTime;

    /**
     * Static bridges that let the logout callback and LoginEventAction reach this class's private
     * methods; each one forwards to the instance it is given.
     */
    public static void clearUserComments(AccountNotifyManager accountNotifyManager) {
        accountNotifyManager.clearCommentsOnLogout();
    }

    public static void dispatchLoginEvent(AccountNotifyManager accountNotifyManager, UserCenter.LoginEvent loginEvent) {
        accountNotifyManager.onLoginEvent(loginEvent);
    }

    public static void postLogoutEvents(AccountNotifyManager accountNotifyManager) {
        accountNotifyManager.postLogoutEvent();
    }

    /**
     * Private, so the only instance is the one built in InstanceHolder.
     */
    private AccountNotifyManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1496444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1496444);
            return;
        }
        // Because the clock starts here, a logout(LogoutInfo) within 3 seconds of creation would
        // be dropped without the allowImmediateLogout flag set on the next line.
        this.lastLogoutTime = System.currentTimeMillis();
        this.allowImmediateLogout = true;
        this.communityAccount = DailyPromptHelper.getInstance();
        this.commentApproveStore = CommentApproveStore.getInstance();
    }

    public static AccountNotifyManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 7142143) ? (AccountNotifyManager) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 7142143) : InstanceHolder.get();
    }

    /**
     * The holder class is initialised on first access, so the manager is built lazily, and JVM
     * class initialisation builds it once even under concurrent getInstance calls.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final AccountNotifyManager instance = new AccountNotifyManager();

        public static AccountNotifyManager get() {
            return instance;
        }
    }

    /**
     * Does nothing when UserCenter has no current user. Otherwise it saves that user, posts
     * AccountLoginModel, runs postLoginEvent, then fetches the six named push switches on an IO
     * thread and mirrors them locally; results and errors are dropped by the empty callbacks.
     */
    private void syncPushSwitches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5328802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5328802);
            return;
        }
        User user = UserCenter.getInstance(MovieApplication.getAppContext()).getUser();
        if (user != null) {
            AccountService.getInstance().saveDrarevelUser(user);
            BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().post(new AccountLoginModel());
            postLoginEvent();
            final MessageRepo messageRepo = new MessageRepo(MovieApplication.getInstance());
            final NotifySettings instance = NotifySettings.getInstance(MovieApplication.getInstance());
            // Discards the outcome of the recommendation write-back, errors included.
            final Subscriber<Object> subscriber = new Subscriber<Object>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object obj) {
                }
            };
            // The local recommendation setting as 1 or 0, to match the server's integer
            // switchStatus, read before the request so the comparison uses the value held when the
            // sync began.
            final int personalCommendStatus = instance.isPersonalCommendEnabled() ? 1 : 0;
            // The requested names are exactly those handled below; subscribeOn moves the request
            // onto an IO thread, and no observeOn is applied here.
            messageRepo.getPushSwitch2("systemSwitch,topicSwitch,likeSwitch,questionAnswerSwitch,individuationCommend,marketSmsSwitch").subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object obj) {
                    applySwitches((PushSwitchVo) obj);
                }

                // Mirrors the server-side switch states into the local notify settings.
                private void applySwitches(PushSwitchVo pushSwitchVo) {
                    String sourceName;
                    // Unsuccessful responses, null or empty lists, null items and items without a
                    // sourceName are all skipped, which leaves local settings unchanged.
                    if (pushSwitchVo != null && pushSwitchVo.getSuccess()) {
                        List<PushSwitchItem> pushSwitchList = pushSwitchVo.getPushSwitchList();
                        if (!CollectionUtils2.isEmpty(pushSwitchList)) {
                            for (PushSwitchItem pushSwitchItem : pushSwitchList) {
                                if (!(pushSwitchItem == null || (sourceName = pushSwitchItem.sourceName) == null)) {
                                    boolean enabled = true;
                                    // Only a status of exactly 1 counts as on; 0 or any other
                                    // value turns the setting off.
                                    if (pushSwitchItem.switchStatus != 1) {
                                        enabled = false;
                                    }
                                    int switchType = 0;
                                    // systemSwitch keeps the initial code 0; an unknown name
                                    // becomes -1, which matches no branch below and is ignored.
                                    switch (sourceName) {
                                        case "individuationCommend":
                                            switchType = 5;
                                            break;
                                        case "likeSwitch":
                                            switchType = 2;
                                            break;
                                        case "marketSmsSwitch":
                                            switchType = 4;
                                            break;
                                        case "questionAnswerSwitch":
                                            switchType = 3;
                                            break;
                                        case "systemSwitch":
                                            break;
                                        case "topicSwitch":
                                            switchType = 1;
                                            break;
                                        default:
                                            switchType = -1;
                                            break;
                                    }
                                    // Example: {likeSwitch, 1} gives code 2 and calls
                                    // setApproveNotifyEnabled(true); {individuationCommend, 0}
                                    // with the local setting on (1) differs, so 1 is written back
                                    // and NotifySettings is left untouched.
                                    if (switchType != 0) {
                                        if (switchType != 1) {
                                            if (switchType != 2) {
                                                if (switchType != 3) {
                                                    if (switchType != 4) {
                                                        // The local personal recommendation setting wins over the server's.
                                                        if (switchType == 5 && pushSwitchItem.switchStatus != personalCommendStatus) {
                                                            messageRepo.setPushSwitch2("individuationCommend", personalCommendStatus).subscribeOn(Schedulers.io()).subscribe(subscriber);
                                                        }
                                                    } else {
                                                        instance.setMarketSmsNotifyEnabled(enabled);
                                                    }
                                                } else {
                                                    instance.setQanswerNotifyEnabled(enabled);
                                                }
                                            } else {
                                                instance.setApproveNotifyEnabled(enabled);
                                            }
                                        } else {
                                            instance.setDynamicNotifyEnabled(enabled);
                                        }
                                    } else {
                                        instance.setOfficialNotifyEnabled(enabled);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches level info only when AccountService reports a logged-in user.
     */
    private void refreshCommunityAccount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9593324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9593324);
        } else if (AccountService.getInstance().isLoggedIn()) {
            this.communityAccount.fetchLevelInfo();
        }
    }

    /**
     * Must run before any login event is handled.
     */
    public final synchronized void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3958903)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3958903);
            return;
        }
        subscribeLoginEvents();
    }

    private void subscribeLoginEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7990827)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7990827);
            return;
        }
        // LoginEventAction forwards each event to onLoginEvent; NoOpAction as the error action
        // keeps stream errors silent instead of letting RxJava raise them as unhandled.
        UserCenter.getInstance(MovieApplication.getAppContext()).loginEventObservable().subscribe(new LoginEventAction(this), NoOpAction.instance);
    }

    private void onLoginEvent(UserCenter.LoginEvent loginEvent) {
        Object[] objArr = {loginEvent};
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10756426)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10756426);
        } else if (loginEvent.type == UserCenter.LoginEventType.login || loginEvent.type == UserCenter.LoginEventType.update) {
            syncPushSwitches();
        }
    }

    private void postLoginEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14524772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14524772);
            return;
        }
        // Runs first; its login check sees the user that syncPushSwitches has just saved.
        refreshCommunityAccount();
        LoginEventModel loginEventModel = new LoginEventModel();
        loginEventModel.myLoginEvent = new EmptyHolder();
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().post(loginEventModel);
    }

    private void clearCommentsOnLogout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8032544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8032544);
            return;
        }
        // Both stores are emptied before the logout events go out, so listeners react to already
        // cleared data.
        ServiceLoaderFacade.load(MovieApplication.getAppContext(), IMyCommentProvider.class).clearAll();
        this.commentApproveStore.clearAll();
    }

    private void postLogoutEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9049262)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9049262);
            return;
        }
        LogoutEventModel logoutEventModel = new LogoutEventModel();
        logoutEventModel.myLogoutEvent = new FlagHolder();
        // Two bus streams are posted, the general logout stream and the mine-center one, so
        // listeners on either are notified.
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().post(logoutEventModel);
        BusApiFactory.createProxy(EventStreams.class).observeMineCenterAccountLogout().post(new MineCenterAccountLogoutModel());
    }

    public final void onLogout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10765061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10765061);
            return;
        }
        // Unthrottled path: it ignores lastLogoutTime and allowImmediateLogout, and clears and
        // posts right after AccountService.logout returns, without any success check.
        AccountService.getInstance().logout();
        clearCommentsOnLogout();
        postLogoutEvent();
    }

    public final void logout(LogoutInfo logoutInfo) {
        Object[] objArr = {logoutInfo};
        ChangeQuickRedirect changeQuickRedirect = AccountNotifyManager.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16083640)) {
            // Ignores logouts within 3 seconds of the previous one, except for the very first.
            if (System.currentTimeMillis() - this.lastLogoutTime >= 3000 || this.allowImmediateLogout) {
                // Example: the first call passes and clears the flag; a second call 1,200 ms later
                // gives 1200 < 3000 and returns without doing anything; a call at 3,500 ms passes
                // and restarts the clock. The time is recorded before logging out, so a failed
                // attempt also blocks retries for 3 seconds.
                this.allowImmediateLogout = false;
                this.lastLogoutTime = System.currentTimeMillis();
                // Comments are cleared and events posted only on success; on failure nothing
                // changes locally.
                AccountService.getInstance().logoutWithInfo(logoutInfo, new ILogoutCallback() {
                    @Override
                    public final void onSuccess() {
                        AccountNotifyManager.clearUserComments(AccountNotifyManager.this);
                        AccountNotifyManager.postLogoutEvents(AccountNotifyManager.this);
                    }

                    @Override
                    public final void onFailed() {
                    }
                });
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16083640);
    }
}
