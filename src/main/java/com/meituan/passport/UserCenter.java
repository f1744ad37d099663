/*
 * Keeps the app's signed-in account in one lazily made instance. The user and sign-in type live in
 * memory, are loaded from preferences when the instance is built, and are written back or removed
 * by tasks on one background thread. Each change listeners should hear of goes out as a
 * LoginEvent, and subscribeUser turns that stream into a wait for one user. Setters change memory,
 * queue the write, then emit.
 */
package com.meituan.passport;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.passport.api.ILogoutCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Holds the signed-in account: keeps the user in preferences and tells listeners of each login,
 * update, cancel and logout.
 */
public class UserCenter {
    public static final int F_CREATE = 0;
    public static final int F_SUC = 1;
    public static final int F_FAIL = 2;
    public static final AtomicInteger monitorIsLoginCount = new AtomicInteger(F_CREATE);

    private static final String PREFS = "passport_user_center";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_TYPE = "login_type";
    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile UserCenter instance;

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * A PublishSubject replays nothing: a subscriber hears only events emitted after it
     * subscribes.
     */
    private final PublishSubject<LoginEvent> loginEvents = PublishSubject.create();
    /**
     * One thread runs the preference tasks in queue order, so a logout's removal and a later
     * login's write cannot swap.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private User user;
    /**
     * -1 means no sign-in type: read when none was stored, set by setUser(User) and by every
     * logout.
     */
    private int loginType;
    private final long passportInitTime = System.currentTimeMillis();

    public enum LoginEventType {
        login,
        cancel,
        logout,
        update
    }

    public static class LoginEvent {
        public final LoginEventType type;
        public final User user;

        public LoginEvent(LoginEventType type, User user) {
            this.type = type;
            this.user = user;
        }
    }

    public static class UserEvent {
        public final User user;

        public UserEvent(User user) {
            this.user = user;
        }
    }

    private UserCenter(Context context) {
        // Keeps the application context when there is one, so the long-lived instance does not
        // hold the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = this.preferences.getString(KEY_USER, null);
        // A missing or empty entry leaves user null, so isLogin starts false.
        if (!TextUtils.isEmpty(json)) {
            this.user = new Gson().fromJson(json, User.class);
        }
        this.loginType = this.preferences.getInt(KEY_LOGIN_TYPE, -1);
    }

    /**
     * The context counts only on the first call; later calls return the existing instance.
     */
    public static UserCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCenter.class) {
                if (instance == null) {
                    instance = new UserCenter(context);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    /** When the sign-in centre was set up, in milliseconds. */
    public long getPassportInitTime() {
        return passportInitTime;
    }

    /**
     * A user without a token counts as signed out, though getUser still returns it.
     */
    public boolean isLogin() {
        return this.user != null && !TextUtils.isEmpty(this.user.token);
    }

    public User getUser() {
        return this.user;
    }

    public long getUserId() {
        return this.user == null ? -1L : this.user.id;
    }

    public String getToken() {
        return this.user == null ? null : this.user.token;
    }

    public String getUserName() {
        return this.user == null ? null : this.user.username;
    }

    public String getEmail() {
        return this.user == null ? null : this.user.email;
    }

    public String getPhoneNum() {
        return this.user == null ? null : this.user.mobile;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public boolean isProUser() {
        return this.user != null && this.user.isAppUser == 1;
    }

    public void setUser(User user) {
        setUser(user, -1);
    }

    public void setUser(User user, int loginType) {
        this.user = user;
        this.loginType = loginType;
        // The task reads user and loginType when it runs, so when changes queue up, each write
        // stores the latest values.
        this.executor.execute(new WriteUserPreferencesTask(this));
        // Emitted after the fields change, so a listener calling getUser sees the new account.
        this.loginEvents.onNext(new LoginEvent(LoginEventType.login, user));
    }

    /** Signs the account in as the sign-in of that type made it, and keeps it, with the type of its creation, among the accounts to recommend. */
    public void loginSuccess(User user, int loginApiType, int createUserApiType) {
        setUser(user, loginApiType);
        RecommendUserManager.getInstance().addRecommendUser(user, createUserApiType);
    }

    public void updateUser(User user) {
        this.user = user;
        this.executor.execute(new WriteUserPreferencesTask(this));
        this.loginEvents.onNext(new LoginEvent(LoginEventType.update, user));
    }

    /**
     * No event, so listeners are not told.
     */
    public void saveUser(User user) {
        this.user = user;
        this.executor.execute(new WriteUserPreferencesTask(this));
    }

    public void cancelLogin() {
        this.loginEvents.onNext(new LoginEvent(LoginEventType.cancel, null));
    }

    public void positiveLogout() {
        clearUser();
    }

    public void negativeLogout(LogoutInfo logoutInfo, ILogoutCallback callback) {
        // onSuccess runs right after the local clear; a null callback is skipped.
        clearUser();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logoutWithoutCheck(LogoutInfo logoutInfo, ILogoutCallback callback) {
        negativeLogout(logoutInfo, callback);
    }

    public void logout(LogoutInfo logoutInfo, ILogoutCallback callback) {
        negativeLogout(logoutInfo, callback);
    }

    /** Signs out for the numbered reason, which no one here records. */
    public void logout(int reason) {
        negativeLogout(null, null);
    }

    private void clearUser() {
        this.user = null;
        this.loginType = -1;
        // Removes both keys rather than writing empty values.
        this.executor.execute(new RemoveUserPreferencesTask(this));
        this.loginEvents.onNext(new LoginEvent(LoginEventType.logout, null));
    }

    public Observable<LoginEvent> loginEventObservable() {
        return this.loginEvents;
    }

    /**
     * Emits the current user at once when signed in, else the user of the next login; a cancelled
     * or logged-out wait ends without a user.
     */
    public Observable<User> userObservable(Activity activity) {
        return Observable.create(new UserOnSubscribe(this, new WeakReference<>(activity)));
    }

    /**
     * Signed in, it emits the current user and completes at once; otherwise it takes the first
     * event of any type and hands it to emitLoginUser.
     */
    public static void subscribeUser(UserCenter center, WeakReference reference, Subscriber subscriber) {
        if (center.isLogin()) {
            subscriber.onNext(center.getUser());
            subscriber.onCompleted();
            return;
        }
        Subscription subscription = center.loginEventObservable().first().subscribe(new LoginUserAction(subscriber), new SubscriberErrorAction(subscriber), new SubscriberCompleteAction(subscriber));
        // Covers a login landing between the first check and the subscription: its event went out
        // before anyone listened. A subscription still open has had no event, so the user cannot
        // arrive twice.
        if (center.isLogin() && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscriber.onNext(center.getUser());
            subscriber.onCompleted();
        }
    }

    public static void writeUserPreferences(UserCenter center) {
        // Runs on the executor thread; apply queues the disk write and returns.
        center.preferences.edit()
                .putString(KEY_USER, center.user == null ? null : new Gson().toJson(center.user))
                .putInt(KEY_LOGIN_TYPE, center.loginType)
                .apply();
    }

    public static void removeUserPreferences(UserCenter center) {
        center.preferences.edit().remove(KEY_USER).remove(KEY_LOGIN_TYPE).apply();
    }

    public static void emitLoginUser(Subscriber subscriber, LoginEvent event) {
        // Cancel and logout pass nothing on.
        if (event.type == LoginEventType.login || event.type == LoginEventType.update) {
            subscriber.onNext(event.user);
        }
    }
}
