/*
 * Keeps the signed-in account's state in the private SharedPreferences file "loginStore", keeps
 * page data in a second store, and is reached as one lazily built instance through getInstance. A
 * sign-in result arrives through saveDrarevelUser, saveLoginInfo or post, which write fields
 * through small save methods. Later network refreshes (refreshUserInfo, refreshVipInfo,
 * fetchUserDetail) overwrite those fields only while isLoggedIn still holds, and announce changes
 * on the app's event streams or the EventBus. Sign-in changes reported by UserCenter are relayed
 * as AccountEvent values that pages watch through observeLoginEvents or bind, and sign-out wipes
 * cookies and stored keys through clearLocalData. Most methods first ask PatchProxy whether a
 * patch replaces them and, if so, return its result instead of running their own body.
 */
package com.sankuai.movie.account.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserInfoUpdate;
import com.drarevel.events.adapter.model.VipLevelUpModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.community.UserPrivilege;
import com.drarevel.rest.model.community.UserPrivilegeList;
import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.community.UserWithData;
import com.drarevel.rest.model.user.UserCode;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.time.SntpClock;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ILogoutCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.UserVipPrivilegeWrap;
import com.sankuai.movie.account.UserWrap;
import com.sankuai.movie.account.listener.AccountListener;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community2.PrivilegeBundle;
import com.sankuai.movie.data.AppDataRepository;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.luacher.sdks.SkyeyeInitializer;
import com.sankuai.movie.net.CookieManagerProvider;
import com.sankuai.movie.net.ApiRequest;
import com.sankuai.movie.net.NetworkMockHelper;
import com.sankuai.movie.net.shark.interceptor.AuthFailureLogInterceptor;
import com.sankuai.movie.notify.AccountNotifyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.meituan.movie.model.dao.EmemberCardUser;
import com.meituan.movie.model.datarequest.emember.EMemberUserRequest;
import com.meituan.movie.model.datarequest.mine.GetCartoonShopMessageRequest;
import com.meituan.movie.model.datarequest.mine.GetMineStatusInfoRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.data.MessageRepo;
import com.sankuai.movie.eventbus.events.EmemberCardEvent;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class AccountService {
    /**
     * Passed to every PatchProxy check in this class and in its nested classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    public static volatile AccountService instance;
    /**
     * The application context, taken from the constructor's argument, so that this long-lived
     * instance never holds on to an activity.
     */
    public Context appContext;
    /**
     * Holds, per user id, the last VIP level that checkLevelUp has seen; this is what a level-up
     * is measured against.
     */
    public AppPreferences commonConfig;
    /**
     * The "dataStore" preferences: the mine page's order and coupon counts, the shop badge flag,
     * the user's phone, and the flags that setPreference writes.
     */
    public SharedPreferences dataPrefs;
    /**
     * Created in initUserCenter and fed by the UserCenter login stream; as a PublishSubject it
     * replays nothing, so a subscriber sees only events posted after it subscribes.
     */
    public PublishSubject<AccountEvent> loginEvents;
    /**
     * The "loginStore" file that nearly every getter and saver in this class reads or writes;
     * readUserId opens the same file by name.
     */
    public SharedPreferences loginPrefs;
    public UserCenter userCenter;
    /**
     * Picks the source of getToken2: the UserCenter token when true, the locally saved "token" key
     * when false. It starts true and only initTokenConfig can turn it off.
     */
    public boolean useUserCenterToken;
    // The signed-in user's award badge, as last loaded with the profile.
    public AssistAwardInfo assistAwardInfo;
    // The member card last loaded by refreshEmemberCard.
    public EmemberCardUser ememberCardUser;

    /**
     * Fields are set in this order because initTokenConfig needs appContext, and it may only lower
     * useUserCenterToken, so the flag must already be true when it runs. initUserCenter must run
     * before anything calls observeLoginEvents, since it creates loginEvents.
     */
    private AccountService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 95305)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 95305);
            return;
        }
        this.useUserCenterToken = true;
        this.loginPrefs = context.getSharedPreferences("loginStore", Context.MODE_PRIVATE);
        this.appContext = context.getApplicationContext();
        this.dataPrefs = PrefsHelper.getPreferences("dataStore");
        this.commonConfig = AppPreferences.getInstance();
        initUserCenter(context);
        initTokenConfig();
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls cheap, and the second
     * test inside the lock stops two threads that both saw null from building two instances. The
     * first call always builds with the application context.
     */
    public static AccountService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3809542)) {
            return (AccountService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3809542);
        }
        if (instance == null) {
            synchronized (AccountService.class) {
                if (instance == null) {
                    instance = new AccountService(MovieApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Only a remote text of exactly "0" switches to the locally saved token; a missing, empty or
     * any other text keeps the UserCenter token. A throwable from the lookup is logged and also
     * leaves the flag true, so construction never fails here.
     */
    private void initTokenConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13386530)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13386530);
            return;
        }
        try {
            String text = CopyWriterHelper.getInstance(this.appContext).getText("movie_use_user_center_token");
            if (!TextUtils.isEmpty(text) && "0".equals(text)) {
                this.useUserCenterToken = false;
            }
        } catch (Throwable th) {
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.DEFAULT, "AccountService initTokenConfig error", th);
        }
    }

    /**
     * Returns -1 when no id is stored. The fallback covers an id saved as an int: getLong then
     * throws ClassCastException and getInt reads it instead, so a stored int 42 comes back as the
     * long 42.
     */
    public final long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 871767)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 871767)).longValue();
        }
        long userId;
        try {
            userId = this.loginPrefs.getLong("id", -1L);
        } catch (ClassCastException e) {
            // The id may have been stored as an int.
            userId = this.loginPrefs.getInt("id", -1);
        }
        return userId;
    }

    /**
     * Static counterpart of getUserId that opens "loginStore" itself, so it works from any context
     * without building the singleton; it has the same -1 default and the same int fallback.
     */
    public static long readUserId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 7005515)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 7005515)).longValue();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStore", Context.MODE_PRIVATE);
        long userId;
        try {
            userId = sharedPreferences.getLong("id", -1L);
        } catch (ClassCastException e) {
            // The id may have been stored as an int.
            userId = sharedPreferences.getInt("id", -1);
        }
        return userId;
    }

    /**
     * Does nothing while signed out. Otherwise it zips three requests (basic info, profile for the
     * stored id, user code), passing str to the first two as their strategy, and hands the
     * combined UserWrap to updateUserInfo, which checks sign-in again since the user may have
     * signed out while the requests ran.
     */
    public final void refreshUserInfo(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 364196)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 364196);
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        AppDataRepository appDataRepository = new AppDataRepository(this.appContext);
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(this.appContext);
        RxUtils.subscribe(ZipUtils.zip3(appDataRepository.getUserInfo(str), movieSnsRepository.getUserProfile2(getUserId(), str), movieSnsRepository.getUserCode2(), AccountService::buildUserWrap), userWrap -> updateUserInfo(userWrap));
    }

    /**
     * The zip delivers its sources in request order, while the UserWrap constructor takes the
     * profile first, so the arguments are reordered here.
     */
    static UserWrap buildUserWrap(UserWithData userWithData, UserVO userVO, UserCode userCode) {
        if (PatchProxy.isSupport(new Object[]{userWithData, userVO, userCode}, null, changeQuickRedirect, 2373695)) {
            return (UserWrap) PatchProxy.accessDispatch(new Object[]{userWithData, userVO, userCode}, null, changeQuickRedirect, 2373695);
        }
        return new UserWrap(userVO, userWithData, userCode);
    }

    /**
     * Without a UserCenter nothing happens at all. Otherwise local data goes first, so the stored
     * account is already gone when UserCenter logs out, and the push client is then told the user
     * changed.
     */
    public final void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3784417)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3784417);
        } else if (this.userCenter == null) {
        } else {
            clearLocalData();
            this.userCenter.positiveLogout();
            com.dianping.base.push.client.PushClient.getInstance().onUserChanged();
        }
    }

    /**
     * The current login type is copied to SkyeyeInitializer before logging out, unless UserCenter
     * reports -1. Local data is cleared only when UserCenter reports success; on failure the
     * stored account stays and only the caller hears of it. The caller's callback may be null, and
     * without a UserCenter nothing happens and no callback is made.
     */
    public final void logoutWithInfo(LogoutInfo logoutInfo, final ILogoutCallback iLogoutCallback) {
        if (PatchProxy.isSupport(new Object[]{logoutInfo, iLogoutCallback}, this, changeQuickRedirect, 11969870)) {
            PatchProxy.accessDispatch(new Object[]{logoutInfo, iLogoutCallback}, this, changeQuickRedirect, 11969870);
        } else if (this.userCenter == null) {
        } else {
            int loginType = this.userCenter.getLoginType();
            if (loginType != -1) {
                SkyeyeInitializer.defaultLoginType = loginType;
            }
            this.userCenter.negativeLogout(logoutInfo, new ILogoutCallback() {
                @Override
                public final void onSuccess() {
                    AccountService.this.clearLocalData();
                    com.dianping.base.push.client.PushClient.getInstance().onUserChanged();
                    if (iLogoutCallback != null) {
                        iLogoutCallback.onSuccess();
                    }
                }

                @Override
                public final void onFailed() {
                    if (iLogoutCallback != null) {
                        iLogoutCallback.onFailed();
                    }
                }
            });
        }
    }

    /**
     * The CookieSyncManager instance is created first, because on older Android versions
     * CookieManager needs it. WebView cookies and the network stack's cookie store are both
     * emptied, then the sign-in keys, the profile keys (clearUserFields) and the saved phone. Keys
     * not named in either list, such as "last_username", "username_history" and
     * "encrypted_mobile", survive sign-out, so a new key meant to be wiped must be added to one of
     * the lists.
     */
    private void clearLocalData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7773930)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7773930);
            return;
        }
        CookieSyncManager.createInstance(this.appContext.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieManagerProvider.getCookieManager().getCookieStore().removeAll();
        // One editor with a single apply removes all of these keys together; after apply the
        // in-memory view shows none of them, so isLoggedIn turns false straight away whenever the
        // token is read from this file.
        this.loginPrefs.edit().remove("id").remove("username").remove("email").remove("user_code").remove("professional_accreditation").remove("mobile").remove("isAppUser").remove("value").remove("saveTimes").remove("saveAmount").remove("loginTimes").remove("needSetPassword").remove("token").remove("last_login").remove("last_balance_refresh").remove("oauth_token").remove("oauth_token_secret").remove("SID").remove("al").remove("avatarurl").remove("avatartype").remove("growthlevel").remove("growthvalue").remove("pointvalue").remove("oauth_expires_in").remove("cancelStatus").apply();
        clearUserFields();
        this.dataPrefs.edit().remove("user_phone").apply();
        // Resets the value that saveLoginType sets to 100, so code that reads
        // DeviceInfo2.buildFlavor no longer sees a signed-in login type.
        DeviceInfo2.buildFlavor = -1;
    }

    /**
     * The id is saved first, so the push client hears of a changed user before the rest is
     * written. An empty avatar URL keeps the stored one. Because apply updates the in-memory map
     * before it returns, isAppUser sees the flag just written and the closing fetchUserDetail
     * already finds the new id when it checks sign-in.
     */
    public final void saveDrarevelUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 14880132)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 14880132);
            return;
        }
        saveUserId(user.id);
        saveToken(user.token);
        saveUsername(user.username);
        saveEmail(user.email);
        saveMobile(user.mobile);
        saveIsAppUser(user.isAppUser);
        saveNeedSetPassword(user.needSetPassword);
        saveLastLogin(SntpClock.currentTimeMillis());
        saveGrowthLevel(user.growthlevel);
        saveGrowthValue(user.growthvalue);
        savePointValue(user.pointvalue);
        saveAvatarType(user.avatartype);
        if (!TextUtils.isEmpty(user.avatarurl)) {
            saveAvatarUrl(user.avatarurl);
        }
        saveValue((float) user.value);
        // The argument is not used: saveLoginType always stores 100.
        saveLoginType(100);
        if (isAppUser()) {
            saveLoginTimes(user.loginTimes);
        }
        // "prefer_network" is passed as the profile request's strategy, so the avatar and level
        // stored right after sign-in come from a fresh profile where possible.
        fetchUserDetail("prefer_network");
    }

    /**
     * A stale result is dropped if the user signed out while the requests ran. Fields from
     * userWrap.user are always written; the city only when present, with its id narrowed to int.
     * From the profile, an empty nickname, avatar or title leaves the stored value, while mobile,
     * cancel status and level are always written. Any exception, such as a null user or userCode,
     * is printed, and UserInfoUpdate is then not posted, although fields saved before the failure
     * remain.
     */
    public final void updateUserInfo(UserWrap userWrap) {
        if (PatchProxy.isSupport(new Object[]{userWrap}, this, changeQuickRedirect, 15901567)) {
            PatchProxy.accessDispatch(new Object[]{userWrap}, this, changeQuickRedirect, 15901567);
            return;
        }
        try {
            if (!isLoggedIn()) {
                return;
            }
            saveUserId(userWrap.user.getId());
            saveUsername(userWrap.user.getUsername());
            saveUserCode(userWrap.userCode.userCode);
            saveEmail(userWrap.user.getEmail());
            saveMobile(userWrap.user.getMobile());
            saveIsAppUser(userWrap.user.getIsAppUser());
            saveNeedSetPassword(userWrap.user.isNeedSetPassword());
            saveGrowthLevel(userWrap.user.getGrowthlevel());
            saveGrowthValue(userWrap.user.getGrowthvalue());
            savePointValue(userWrap.user.getPointvalue());
            saveAvatarType(userWrap.user.getAvatarType());
            saveValue(userWrap.user.getBalance());
            if (isAppUser()) {
                saveLoginTimes(userWrap.user.getLoginTimes());
            }
            if (userWrap.user.getCity() != null) {
                saveUserCityName(userWrap.user.getCity().getNm());
                saveUserCityId((int) userWrap.user.getCity().getId());
            }
            if (userWrap.userVO != null && userWrap.userVO.user != null) {
                if (!TextUtils.isEmpty(userWrap.userVO.user.getNickName())) {
                    saveNickName(userWrap.userVO.user.getNickName());
                }
                saveEncryptedMobile(userWrap.userVO.user.getMobile());
                if (!TextUtils.isEmpty(userWrap.userVO.user.getAvatarurl())) {
                    saveAvatarUrl(userWrap.userVO.user.getAvatarurl());
                }
                saveCancelStatus(userWrap.userVO.user.isCancelStatus());
                saveUserLevel(userWrap.userVO.user.getUserLevel());
                if (!TextUtils.isEmpty(userWrap.userVO.user.getTitle())) {
                    saveUserLevelName(userWrap.userVO.user.getTitle());
                }
            }
            // Posted only after every save above, so listeners that reread this service see the
            // finished profile.
            BusApiFactory.createProxy(EventStreams.class).observeUserInfoUpdate().post(new UserInfoUpdate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A lighter refresh than refreshUserInfo: only the profile for the stored id is requested,
     * with str as its strategy, and only avatar and level are updated from it.
     */
    public final void fetchUserDetail(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 13365330)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 13365330);
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        RxUtils.subscribe(new MovieSnsRepository(this.appContext).getUserProfile2(getUserId(), str), userVO -> updateFromUserVO(userVO));
    }

    /**
     * Checks sign-in again because the request finishes later; a null profile or profile user
     * changes nothing.
     */
    void updateFromUserVO(UserVO userVO) {
        if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, 7439843)) {
            PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, 7439843);
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        if (userVO != null && userVO.user != null) {
            updateAvatar(userVO.user.getAvatarurl());
            saveUserLevel(userVO.user.getUserLevel());
        }
    }

    /**
     * An empty URL neither overwrites the stored avatar nor posts an update, so listeners are told
     * only when there is a new avatar to show.
     */
    private void updateAvatar(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 6508319)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 6508319);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            saveAvatarUrl(str);
            BusApiFactory.createProxy(EventStreams.class).observeUserInfoUpdate().post(new UserInfoUpdate());
        }
    }

    /**
     * True only when the stored flag is exactly 0; before any sign-in the flag reads -1, so the
     * answer is false.
     */
    public final boolean isAppUser() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10259789) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10259789)).booleanValue() : getIsAppUser() == 0;
    }

    /**
     * Writing the id that is already stored does nothing, so the push client is told only of a
     * real change, and it is told before the write. With 42 stored, saveUserId(42) returns at
     * once, while saveUserId(43) notifies and then stores 43.
     */
    public final void saveUserId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 6119561)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 6119561);
        } else if (getUserId() == j) {
        } else {
            com.dianping.base.push.client.PushClient.getInstance().onUserChanged();
            this.loginPrefs.edit().putLong("id", j).apply();
        }
    }

    /**
     * Written by updateVipPrivilege as true exactly when the profile's VIP type is 3; false before
     * any VIP refresh.
     */
    private boolean getProfessionalAccreditation() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6629337) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6629337)).booleanValue() : this.loginPrefs.getBoolean("professional_accreditation", false);
    }

    private void saveProfessionalAccreditation(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12004506)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12004506);
        } else {
            this.loginPrefs.edit().putBoolean("professional_accreditation", z).apply();
        }
    }

    /**
     * The stored flag counts only while signed in, so a leftover true from an earlier account is
     * hidden after sign-out.
     */
    public final boolean isProfessionalAccreditation() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6733850) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6733850)).booleanValue() : isLoggedIn() && getProfessionalAccreditation();
    }

    /**
     * False until a sign-in result says otherwise; clearLocalData removes the key, so it is false
     * again after sign-out.
     */
    public final boolean isNeedSetPassword() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8125056) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8125056)).booleanValue() : this.loginPrefs.getBoolean("needSetPassword", false);
    }

    /**
     * Stores the account that a password login returned.
     */
    public final void saveLoginInfo(com.meituan.movie.model.datarequest.account.bean.LoginInfo loginInfo) {
        // The id goes first so that a changed account notifies the push client before its token is
        // written. Unlike saveDrarevelUser, this writes the avatar URL even when it is empty, does
        // not set the login type and does not fetch the profile.
        saveUserId(loginInfo.id);
        saveToken(loginInfo.token);
        saveUsername(loginInfo.username);
        saveMobile(loginInfo.mobile);
        saveAvatarType(loginInfo.avatartype);
        saveAvatarUrl(loginInfo.avatarurl);
        saveNeedSetPassword(loginInfo.needSetPassword);
    }

    public final void saveNeedSetPassword(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13128277)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13128277);
        } else {
            this.loginPrefs.edit().putBoolean("needSetPassword", z).apply();
        }
    }

    /**
     * "" when no name is stored; getNickName falls back to this value.
     */
    public final String getUsername() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11117538) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11117538) : this.loginPrefs.getString("username", "");
    }

    public final void saveUsername(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 7099485)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 7099485);
        } else {
            this.loginPrefs.edit().putString("username", str).apply();
        }
    }

    /**
     * Set only by updateUserInfo from the user code request; "" until then.
     */
    public final String getUserCode() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2709486) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2709486) : this.loginPrefs.getString("user_code", "");
    }

    private void saveUserCode(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 6179548)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 6179548);
        } else {
            this.loginPrefs.edit().putString("user_code", str).apply();
        }
    }

    private void saveEmail(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 14145884)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 14145884);
        } else {
            this.loginPrefs.edit().putString("email", str).apply();
        }
    }

    public final String getEmail() {
        return this.loginPrefs.getString("email", "");
    }

    public final String getMobile() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15377666) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15377666) : this.loginPrefs.getString("mobile", "");
    }

    public final void saveMobile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3110984)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3110984);
        } else {
            this.loginPrefs.edit().putString("mobile", str).apply();
        }
    }

    /**
     * Kept under its own key, apart from "mobile", which the sign-in paths write directly.
     */
    private void saveEncryptedMobile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3442120)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3442120);
        } else {
            this.loginPrefs.edit().putString("encrypted_mobile", str).apply();
        }
    }

    /**
     * -1 before any sign-in; isAppUser compares this value with 0.
     */
    private int getIsAppUser() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14061694) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14061694)).intValue() : this.loginPrefs.getInt("isAppUser", -1);
    }

    private void saveIsAppUser(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 16617964)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 16617964);
        } else {
            this.loginPrefs.edit().putInt("isAppUser", i).apply();
        }
    }

    /**
     * Stores the account balance; refreshUserInfo passes getBalance and saveDrarevelUser narrows
     * user.value to float.
     */
    private void saveValue(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, 12733108)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, 12733108);
        } else {
            this.loginPrefs.edit().putFloat("value", f).apply();
        }
    }

    /**
     * Only written while isAppUser holds; both callers check that before calling.
     */
    private void saveLoginTimes(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11110671)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11110671);
        } else {
            this.loginPrefs.edit().putInt("loginTimes", i).apply();
        }
    }

    private void saveGrowthLevel(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 10446971)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 10446971);
        } else {
            this.loginPrefs.edit().putInt("growthlevel", i).apply();
        }
    }

    private void saveGrowthValue(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11886929)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11886929);
        } else {
            this.loginPrefs.edit().putInt("growthvalue", i).apply();
        }
    }

    private void savePointValue(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 7684679)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 7684679);
        } else {
            this.loginPrefs.edit().putInt("pointvalue", i).apply();
        }
    }

    /**
     * Every sign-in path writes the avatar type even when the avatar URL itself is kept.
     */
    public final void saveAvatarType(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11278051)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11278051);
        } else {
            this.loginPrefs.edit().putInt("avatartype", i).apply();
        }
    }

    public final String getAvatarUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4158657) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4158657) : this.loginPrefs.getString("avatarurl", "");
    }

    public final void saveAvatarUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 14158780)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 14158780);
        } else {
            this.loginPrefs.edit().putString("avatarurl", str).apply();
        }
    }

    public final boolean isCancelStatus() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16218659) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16218659)).booleanValue() : this.loginPrefs.getBoolean("cancelStatus", false);
    }

    private void saveCancelStatus(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5431791)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5431791);
        } else {
            this.loginPrefs.edit().putBoolean("cancelStatus", z).apply();
        }
    }

    /**
     * 0 when no gender has been saved; saveUserInfo writes it from the VIP refresh.
     */
    public final int getGender() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2914806) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2914806)).intValue() : this.loginPrefs.getInt("gender", 0);
    }

    public final void saveGender(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 8076987)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 8076987);
        } else {
            this.loginPrefs.edit().putInt("gender", i).apply();
        }
    }

    /**
     * 0 when no city is saved; refreshEmemberCard sends this id as text, so it then asks for city
     * "0".
     */
    public final int getUserCityId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16624334) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16624334)).intValue() : this.loginPrefs.getInt("user_city_id", 0);
    }

    private void saveUserCityId(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 12288446)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 12288446);
        } else {
            this.loginPrefs.edit().putInt("user_city_id", i).apply();
        }
    }

    /**
     * Falls back to a fixed city name when none has been saved.
     */
    public final String getUserCityName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10731494) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10731494) : this.loginPrefs.getString("user_city_name", "北京");
    }

    private void saveUserCityName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 9829311)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 9829311);
        } else {
            this.loginPrefs.edit().putString("user_city_name", str).apply();
        }
    }

    /**
     * -1 before the first sign-in through saveDrarevelUser; buildRequestParams reports it as text.
     */
    private long getLastLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13742233) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13742233)).longValue() : this.loginPrefs.getLong("last_login", -1L);
    }

    private void saveLastLogin(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 5839886)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 5839886);
        } else {
            this.loginPrefs.edit().putLong("last_login", j).apply();
        }
    }

    /**
     * The source follows useUserCenterToken: UserCenter's token by default, or the "token" key
     * saved at sign-in when remote config turned the flag off. isLoggedIn depends on it, so the
     * flag also decides what counts as signed in.
     */
    public final String getToken2() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15518934) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15518934) : this.useUserCenterToken ? UserCenter.getInstance(this.appContext).getToken() : this.loginPrefs.getString("token", "");
    }

    /**
     * Always written at sign-in, even though getToken2 only reads it when useUserCenterToken is
     * false.
     */
    public final void saveToken(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 1785567)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 1785567);
        } else {
            this.loginPrefs.edit().putString("token", str).apply();
        }
    }

    /**
     * Writes a flag under "token_expired"; clearLocalData does not remove it.
     */
    public final void setTokenExpired(boolean z) {
        this.loginPrefs.edit().putBoolean("token_expired", z).apply();
    }

    /**
     * Records a presence flag in dataPrefs under the caller's key; removePreference deletes the
     * key rather than storing false.
     */
    public final void setPreference(String str) {
        this.dataPrefs.edit().putBoolean(str, true).apply();
    }

    public final void removePreference(String str) {
        this.dataPrefs.edit().remove(str).apply();
    }

    public final String getMarriage() {
        return this.loginPrefs.getString("marriage", "");
    }

    public final void setMarriage(String str) {
        this.loginPrefs.edit().putString("marriage", str).apply();
    }

    public final String getOccupation() {
        return this.loginPrefs.getString("occupation", "");
    }

    public final void setOccupation(String str) {
        this.loginPrefs.edit().putString("occupation", str).apply();
    }

    public final String getInterest() {
        return this.loginPrefs.getString("interest", "");
    }

    public final void setInterest(String str) {
        this.loginPrefs.edit().putString("interest", str).apply();
    }

    /**
     * Kept in memory only, so the value is lost when the process ends.
     */
    public final void setAssistAwardInfo(AssistAwardInfo assistAwardInfo) {
        this.assistAwardInfo = assistAwardInfo;
    }

    /**
     * The stored nickname when it is not empty, else the user name; with nickname "" and user name
     * "reader1" the result is "reader1".
     */
    public final String getNickName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11561864) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11561864) : !TextUtils.isEmpty(this.loginPrefs.getString("nickName", "")) ? this.loginPrefs.getString("nickName", "") : getUsername();
    }

    private void saveNickName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 5253566)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 5253566);
        } else {
            this.loginPrefs.edit().putString("nickName", str).apply();
        }
    }

    /**
     * 0 until saveUserInfo stores the value from a VIP refresh.
     */
    public final int getVipType() {
        return this.loginPrefs.getInt("vipType", 0);
    }

    public final String getVipInfo() {
        return this.loginPrefs.getString("vipInfo", "");
    }

    /**
     * -1 until a profile or VIP refresh stores a level.
     */
    public final int getUserLevel() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14832316) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14832316)).intValue() : this.loginPrefs.getInt("userLevel", -1);
    }

    private void saveUserLevel(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 14299902)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 14299902);
        } else {
            this.loginPrefs.edit().putInt("userLevel", i).apply();
        }
    }

    /**
     * The signed-in account as stored here: id, user name, nickname, mobile and avatar.
     */
    public final com.drarevel.android.common.model.User getAccount() {
        com.drarevel.android.common.model.User user = new com.drarevel.android.common.model.User();
        user.id = getUserId();
        user.username = getUsername();
        user.nickName = getNickName();
        user.mobile = getMobile();
        user.avatarurl = getAvatarUrl();
        return user;
    }

    public final String getLevelName() {
        return this.loginPrefs.getString("userLevelName", "");
    }

    private void saveUserLevelName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10272817)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10272817);
        } else {
            this.loginPrefs.edit().putString("userLevelName", str).apply();
        }
    }

    /**
     * Both parts are needed: an id above 0 and a non-empty token from getToken2. With id -1 the
     * answer is false; with id 42 but an empty token it is also false.
     */
    public final boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8959652)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8959652)).booleanValue();
        }
        return (getUserId() > 0L) && !TextUtils.isEmpty(getToken2());
    }

    // The stored login type is always 100, whatever is passed in.
    private void saveLoginType(int i) {
        if (PatchProxy.isSupport(new Object[]{100}, this, changeQuickRedirect, 5893281)) {
            PatchProxy.accessDispatch(new Object[]{100}, this, changeQuickRedirect, 5893281);
            return;
        }
        // Mirrors the login type into DeviceInfo2; clearLocalData sets it back to -1 on sign-out.
        DeviceInfo2.buildFlavor = 100;
        this.loginPrefs.edit().putInt("loginType", 100).apply();
    }

    /**
     * A null user is ignored. All these fields go into one editor with a single apply, so readers
     * see them change together; unlike updateUserInfo, the nickname and title are written even
     * when empty. The city is saved only when present, through the separate savers.
     */
    public final void saveUserInfo(com.drarevel.android.common.model.User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, 534228)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, 534228);
        } else if (user == null) {
        } else {
            this.loginPrefs.edit().putInt("vipType", user.getVipType()).putInt("userLevel", user.getUserLevel()).putInt("gender", user.getGender()).putString("nickName", user.getNickName()).putLong("birthday", user.getBirthday()).putLong("user_register_time", user.getRegisterTime()).putString("user_signature", user.getSignature()).putString("vipInfo", user.getVipInfo()).putString("userLevelName", user.getTitle()).putString("marriage", user.marriage).putString("interest", user.interest).putString("occupation", user.occupation).putString("tmp_nickename", user.tmpNickName).putInt("nickname_status", user.nickNameStatus).putString("tmp_signature", user.tmpSignature).putInt("signature_status", user.signatureStatus).apply();
            if (user.getCity() != null) {
                saveUserCityId((int) user.getCity().getId());
                saveUserCityName(user.getCity().getNm());
            }
        }
    }

    public final void saveBirthday(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 15838430)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 15838430);
        } else {
            this.loginPrefs.edit().putLong("birthday", j).apply();
        }
    }

    public final long getBirthday() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11646867) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11646867)).longValue() : this.loginPrefs.getLong("birthday", 0L);
    }

    public final String getSignature() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4936148) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4936148) : this.loginPrefs.getString("user_signature", "");
    }

    public final long getRegisterTime() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16557180) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16557180)).longValue() : this.loginPrefs.getLong("user_register_time", 0L);
    }

    /**
     * Does nothing while signed out, or when the wrap or its profile user is missing. A user
     * counts as normal only when the VIP type is 0 and the celebrity id is -1; VIP type 1 or
     * celebrity id 7 makes the flag false. The level check runs before saveUserInfo, and it
     * compares against commonConfig rather than this file.
     */
    void updateVipPrivilege(UserVipPrivilegeWrap userVipPrivilegeWrap) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{userVipPrivilegeWrap}, this, changeQuickRedirect, 3103107)) {
            PatchProxy.accessDispatch(new Object[]{userVipPrivilegeWrap}, this, changeQuickRedirect, 3103107);
        } else if (!isLoggedIn()) {
        } else {
            if (userVipPrivilegeWrap != null && userVipPrivilegeWrap.userVO != null && userVipPrivilegeWrap.userVO.user != null) {
                saveProfessionalAccreditation(userVipPrivilegeWrap.userVO.user.getVipType() == 3);
                if (userVipPrivilegeWrap.userVO.user.getVipType() != 0 || userVipPrivilegeWrap.userVO.user.getCelebrityId() != -1) {
                    z = false;
                }
                saveNormalUser(z);
                checkLevelUp(userVipPrivilegeWrap.userVO.user, userVipPrivilegeWrap.userPrivilegeList);
                saveUserInfo(userVipPrivilegeWrap.userVO.user);
            }
        }
    }

    /**
     * A stored level of -1 means none seen yet for this id: nothing is posted, but the new level
     * is stored. With 3 stored and level 5 arriving, a level-up with level 5 is posted; with 5
     * stored and 5 arriving, nothing is. The title comes from the privilege list's own level title
     * when present, else the user's title; without a list both the title and the privilege list
     * are empty.
     */
    private void checkLevelUp(com.drarevel.android.common.model.User user, UserPrivilegeList userPrivilegeList) {
        if (PatchProxy.isSupport(new Object[]{user, userPrivilegeList}, this, changeQuickRedirect, 1603707)) {
            PatchProxy.accessDispatch(new Object[]{user, userPrivilegeList}, this, changeQuickRedirect, 1603707);
            return;
        }
        if (user == null) {
            return;
        }
        int userVipLevel = this.commonConfig.getUserVipLevel(user.getId());
        ArrayList<UserPrivilege> arrayList = new ArrayList<>();
        // Announce a level-up only when a previous level is known and the new one is higher.
        if (userVipLevel != -1 && user.getUserLevel() > userVipLevel) {
            String title = user.getTitle();
            if (userPrivilegeList != null) {
                arrayList = userPrivilegeList.thisLv;
                if (userPrivilegeList.userInfo != null && !TextUtils.isEmpty(userPrivilegeList.userInfo.levelTitle)) {
                    title = userPrivilegeList.userInfo.levelTitle;
                }
            } else {
                title = "";
            }
            VipLevelUpModel vipLevelUpModel = new VipLevelUpModel();
            vipLevelUpModel.mVipLevelUpModel = new PrivilegeBundle(user.getUserLevel(), title, arrayList);
            BusApiFactory.createProxy(EventStreams.class).observeVipLevelUp().post(vipLevelUpModel);
        }
        // Stored on every call, post or not, so the next refresh compares against this level and
        // the same level-up is announced only once.
        this.commonConfig.setUserVipLevel(user.getId(), user.getUserLevel());
    }

    private void clearUserFields() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1387094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1387094);
        } else {
            // These are the profile keys written by saveUserInfo and updateUserInfo;
            // clearLocalData runs this after removing the sign-in keys.
            this.loginPrefs.edit().remove("vipType").remove("vipInfo").remove("userLevel").remove("gender").remove("nickName").remove("user_city_id").remove("user_city_name").remove("gender").remove("marriage").remove("interest").remove("occupation").apply();
        }
    }

    /**
     * Each source falls back to an empty object on error, so a failed privilege request still lets
     * the profile through, and the reverse. Nothing runs while signed out.
     */
    public final void refreshVipInfo(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15838860)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15838860);
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(this.appContext);
        RxUtils.subscribe(ZipUtils.zip2(movieSnsRepository.getUserPrivileges2(str).onErrorResumeNext(Observable.just(new UserPrivilegeList())), movieSnsRepository.getUserProfile2(getUserId(), str).onErrorResumeNext(Observable.just(new UserVO())), AccountService::buildVipPrivilegeWrap), userVipPrivilegeWrap -> updateVipPrivilege(userVipPrivilegeWrap));
    }

    /**
     * As in buildUserWrap, the arguments arrive in request order and are swapped for the
     * UserVipPrivilegeWrap constructor, which takes the profile first.
     */
    static UserVipPrivilegeWrap buildVipPrivilegeWrap(UserPrivilegeList userPrivilegeList, UserVO userVO) {
        if (PatchProxy.isSupport(new Object[]{userPrivilegeList, userVO}, null, changeQuickRedirect, 1497818)) {
            return (UserVipPrivilegeWrap) PatchProxy.accessDispatch(new Object[]{userPrivilegeList, userVO}, null, changeQuickRedirect, 1497818);
        }
        return new UserVipPrivilegeWrap(userVO, userPrivilegeList);
    }

    /**
     * False until updateVipPrivilege has stored a value.
     */
    public final boolean isNormalUser() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5120815) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5120815)).booleanValue() : this.loginPrefs.getBoolean("normal_user", false);
    }

    private void saveNormalUser(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2234874)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2234874);
        } else {
            this.loginPrefs.edit().putBoolean("normal_user", z).apply();
        }
    }

    /**
     * Subscribes to UserCenter for the lifetime of this instance. Login and update become type 1
     * with the user's id and token, read from UserCenter when the event arrives; cancel becomes
     * type 2 and logout type 3, both with id -1 and no token. Any other type posts null, and
     * errors from the stream are dropped by the empty handler.
     */
    private void initUserCenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4727256)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4727256);
            return;
        }
        this.userCenter = UserCenter.getInstance(context);
        this.loginEvents = PublishSubject.create();
        this.userCenter.loginEventObservable().subscribe(new Action1<UserCenter.LoginEvent>() {
            @Override
            public final void call(UserCenter.LoginEvent loginEvent) {
                AccountEvent accountEvent = null;
                switch (loginEvent.type) {
                    case login:
                    case update:
                        accountEvent = new AccountEvent(1, AccountService.this.userCenter.getUser().id, AccountService.this.userCenter.getUser().token);
                        break;
                    case cancel:
                        accountEvent = new AccountEvent(2, -1L, null);
                        break;
                    case logout:
                        accountEvent = new AccountEvent(3, -1L, null);
                        break;
                    default:
                        break;
                }
                AccountService.this.loginEvents.onNext(accountEvent);
            }
        }, throwable -> {
        });
    }

    /**
     * If an account is still stored, it is first logged out through AccountNotifyManager with a
     * fixed reason text and the diagnostic map from buildRequestParams, then the login screen
     * opens. A failure to start the activity is swallowed, so the caller gets no sign of it.
     */
    public final void login(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12046125)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12046125);
            return;
        }
        if (isLoggedIn()) {
            AccountNotifyManager.getInstance().logout(new LogoutInfo("com.sankuai.movie", new LogoutInfo.DefaultData("AccountService requestLogin 登出"), buildRequestParams()));
        }
        Intent intent = new Intent(context, DrarevelLoginActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * One change of sign-in state as sent by initUserCenter: type 1 for login or update, 2 for
     * cancel, 3 for logout.
     */
    public static final class AccountEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public long userId;
        public String token;

        public AccountEvent(int i, long j, String str) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i), new Long(j), str}, this, changeQuickRedirect, 14366278)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i), new Long(j), str}, this, changeQuickRedirect, 14366278);
                return;
            }
            this.type = i;
            this.userId = j;
            this.token = str;
        }
    }

    /**
     * Closes activity, a page of the signed-in user's own, when that user signs out.
     */
    public final void bind(DrareVelBaseActivity activity) {
        // The null check matters because initUserCenter posts null for event types it does not
        // map. Only type 3, a logout, closes the page; errors are dropped, and the subscription is
        // handed to the activity.
        activity.addSubscription(observeLoginEvents().subscribe(event -> {
            if (event != null && event.type == 3) {
                activity.finish();
            }
        }, throwable -> {
        }));
    }

    /**
     * asObservable hides the subject, so callers can only listen and cannot push events of their
     * own.
     */
    public final Observable<AccountEvent> observeLoginEvents() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1782029) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1782029) : this.loginEvents.asObservable();
    }

    public final String getTmpNickname() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 725003) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 725003) : this.loginPrefs.getString("tmp_nickename", "");
    }

    /**
     * Status 1 means approved and 0 pending; since the default is 0, a user with no stored status
     * counts as pending, and any other value is neither.
     */
    public final boolean isNicknameApproved() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8552157) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8552157)).booleanValue() : this.loginPrefs.getInt("nickname_status", 0) == 1;
    }

    public final boolean isNicknamePending() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11430781) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11430781)).booleanValue() : this.loginPrefs.getInt("nickname_status", 0) == 0;
    }

    /**
     * Written by saveUserInfo from the profile, with its status under "signature_status".
     */
    public final String getTmpSignature() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1481831) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1481831) : this.loginPrefs.getString("tmp_signature", "");
    }

    /**
     * Same rule as the nickname: 0, which is also the default, is pending, and 1 is approved.
     */
    public final boolean isSignaturePending() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2576414) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2576414)).booleanValue() : this.loginPrefs.getInt("signature_status", 0) == 0;
    }

    public final boolean isSignatureApproved() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6802537) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6802537)).booleanValue() : this.loginPrefs.getInt("signature_status", 0) == 1;
    }

    /**
     * Both token sources go in, so a mismatch between the UserCenter token and the one getToken2
     * uses shows up in the map. The records from AuthFailureLogInterceptor are merged last, so one
     * of their keys that matches a key above replaces that value.
     */
    public final HashMap<String, String> buildRequestParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13115309)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13115309);
        }
        String token = UserCenter.getInstance(this.appContext).getToken();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", getToken2());
        hashMap.put("userCenterToken", token);
        hashMap.put("userId", String.valueOf(getUserId()));
        hashMap.put("useName", getUsername());
        hashMap.put("lastLoginTime", String.valueOf(getLastLogin()));
        hashMap.put("currentTime", String.valueOf(SntpClock.currentTimeMillis()));
        hashMap.put("isMockOpen", String.valueOf(NetworkMockHelper.isMockEnabled()));
        hashMap.putAll(AuthFailureLogInterceptor.dumpRecords());
        return hashMap;
    }

    // The mine page's counts (orders, coupons) from the account's stat.json, kept in dataPrefs.
    public final void refreshCouponCount(String strategy) {
        // Both count refreshes run the same request, so either one updates all five order and
        // coupon counts.
        refreshMineStatus();
    }

    public final void refreshOrderCount(String strategy) {
        refreshMineStatus();
    }

    /**
     * The request runs on the io scheduler. A null result leaves the old counts, and an error is
     * only printed; the five counts are written with one apply.
     */
    private void refreshMineStatus() {
        RxUtils.subscribe(Observable.fromCallable(() -> new GetMineStatusInfoRequest().execute(Request.Origin.NET)).subscribeOn(Schedulers.io()), info -> {
            if (info != null) {
                this.dataPrefs.edit().putInt("orderUnused", info.orderUnused).putInt("orderUnpaid", info.orderUnpaid).putInt("orderUncomment", info.orderUncomment)
                        .putInt("couponUnused", info.couponUnused).putInt("couponUnusedNew", info.couponUnusedNew).apply();
            }
        }, Throwable::printStackTrace, null);
    }

    /**
     * Like the other count getters below, this returns 0 until refreshMineStatus has stored a
     * value.
     */
    public final int getUsableCouponCount() {
        return this.dataPrefs.getInt("couponUnused", 0);
    }

    public final int getNewCouponCount() {
        return this.dataPrefs.getInt("couponUnusedNew", 0);
    }

    public final int getUnusedOrderCount() {
        return this.dataPrefs.getInt("orderUnused", 0);
    }

    public final int getUnpaidOrderCount() {
        return this.dataPrefs.getInt("orderUnpaid", 0);
    }

    public final int getUncommentOrderCount() {
        return this.dataPrefs.getInt("orderUncomment", 0);
    }

    // The shop's new-arrival message goes out on the EventBus while its badge is not dismissed.
    public final void refreshShopMessage() {
        // The badge flag defaults to true, so the message is fetched until setShowShopBadge(false)
        // turns it off. A null result posts nothing.
        if (!this.dataPrefs.getBoolean("showShopBadge", true)) {
            return;
        }
        RxUtils.subscribe(Observable.fromCallable(() -> new GetCartoonShopMessageRequest().execute(Request.Origin.NET)).subscribeOn(Schedulers.io()), message -> {
            if (message != null) {
                EventBus.getDefault().post(message);
            }
        }, Throwable::printStackTrace, null);
    }

    public final void setShowShopBadge(boolean show) {
        this.dataPrefs.edit().putBoolean("showShopBadge", show).apply();
    }

    // The unread message count goes out on the EventBus.
    public final void refreshUnreadMessage(String strategy) {
        // Asks for the stored user id's unread count and posts the result as-is on the default
        // EventBus; errors are only printed.
        RxUtils.subscribe(new MessageRepo(this.appContext).getUnreadMsgCount2(getUserId()), count -> EventBus.getDefault().post(count), Throwable::printStackTrace, null);
    }

    // The member card of the user's city; kept and sent out as an EmemberCardEvent.
    public final void refreshEmemberCard(String strategy) {
        // The card is cached and the event posted even when the request returns null, so listeners
        // and getEmemberCardUser then see no card.
        RxUtils.subscribe(Observable.fromCallable(() -> new EMemberUserRequest(String.valueOf(getUserCityId())).execute(Request.Origin.NET)).subscribeOn(Schedulers.io()), card -> {
            this.ememberCardUser = card;
            EmemberCardEvent event = new EmemberCardEvent();
            event.card = card;
            EventBus.getDefault().post(event);
        }, Throwable::printStackTrace, null);
    }

    public final EmemberCardUser getEmemberCardUser() {
        // Null until refreshEmemberCard has delivered a result; kept in memory only.
        return this.ememberCardUser;
    }

    // The older account screens' listeners of post.
    private final List<AccountListener> accountListeners = new ArrayList<>();

    public final void addAccountListener(AccountListener listener) {
        this.accountListeners.add(listener);
    }

    /**
     * Posts keyValues (name, value, name, value, ...) as a form to the API's path. The listeners
     * hear the start, then the success or the server's refusal with its message. An answer that
     * is an account (it has a token) is stored as signed in, and the name it was signed in with
     * (the "email" field) becomes the last of the sign-in names.
     */
    public final void post(String path, String[] keyValues) {
        // Every listener hears the start before the request is built, so even a request that fails
        // at once is reported as start then failure.
        for (AccountListener listener : new ArrayList<>(this.accountListeners)) {
            listener.onStart(path);
        }
        // The answer must be a JSON object: a parse failure or a non-object answer goes to the
        // error handler below, which reports the exception's message.
        RxUtils.subscribe(Observable.fromCallable(() -> {
            ApiRequest<String> request = new ApiRequest<>(MovieIntents.buildUrl(path));
            request.setParams(keyValues);
            return JsonParser.parseString(request.fetch()).getAsJsonObject();
        }), answer -> {
            // An answer with an "error" member fails with that member's "message", or with null
            // when it has none, and nothing is stored.
            if (answer.has("error")) {
                JsonObject error = answer.getAsJsonObject("error");
                notifyFailure(path, error.has("message") ? error.get("message").getAsString() : null);
                return;
            }
            // A "data" member that is absent or not an object is treated like data without a
            // token: the listeners still hear of success, but no account is stored.
            JsonObject data = answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
            if (data != null && data.has("token")) {
                saveLoginInfo(new Gson().fromJson(data, com.meituan.movie.model.datarequest.account.bean.LoginInfo.class));
                // Only complete pairs are read: with keyValues of length 5 the last key is
                // skipped. For {"email", "reader1", "password", "x"} the match at index 0 records
                // "reader1" as the last sign-in name.
                for (int i = 0; i + 1 < keyValues.length; i += 2) {
                    if ("email".equals(keyValues[i])) {
                        setLoginName(keyValues[i + 1]);
                    }
                }
            }
            for (AccountListener listener : new ArrayList<>(this.accountListeners)) {
                listener.onSuccess(path);
            }
        }, error -> notifyFailure(path, error.getMessage()), null);
    }

    /**
     * Loops over a copy, like post, so listeners may change the list while they are told.
     */
    private void notifyFailure(String path, String message) {
        for (AccountListener listener : new ArrayList<>(this.accountListeners)) {
            listener.onFailure(path, message);
        }
    }

    /**
     * The names signed in with, the latest first, joined by "&" ("" before the first).
     */
    public final String getUsernameHistory() {
        return this.loginPrefs.getString("username_history", "");
    }

    /**
     * Written together with the history by setLoginName; clearLocalData does not remove it.
     */
    public final String getLastUsername() {
        return this.loginPrefs.getString("last_username", "");
    }

    /**
     * Records name as the last sign-in name, at the head of the history (once).
     */
    public final void setLoginName(String name) {
        // The new name goes first and each older, non-empty, different name follows in its old
        // order. History "b&a" with name "a" becomes "a&b"; an empty history splits into one empty
        // string, which is skipped, leaving just "a".
        StringBuilder history = new StringBuilder(name);
        for (String old : getUsernameHistory().split("&")) {
            if (!old.isEmpty() && !old.equals(name)) {
                history.append('&').append(old);
            }
        }
        this.loginPrefs.edit().putString("last_username", name).putString("username_history", history.toString()).apply();
    }

    /**
     * An unchecked exception that carries only a message.
     */
    public static class UnauthorizedException extends RuntimeException {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The patch check follows super because a Java constructor must call super first; unlike
         * other methods here, the body cannot be skipped, only handed to the patch as well.
         */
        public UnauthorizedException(String str) {
            super(str);
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 8154368)) {
                PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 8154368);
            }
        }
    }
}
