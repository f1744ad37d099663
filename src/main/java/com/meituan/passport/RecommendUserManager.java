/*
 * Keeps the device's history of logged-in accounts as a list of RecommendBean, created with a
 * bound of 3, and mirrors changes to storage. loadRecommendUserList reads the list through
 * RecommendUserStorage. addRecommendUser, deleteRecommendUser and updateRecommendUser change it in
 * memory and then call saveRecommendUserList, which snapshots it as a string and writes it on a
 * background thread. addRecommendUser puts the newest login at the head with isLastLogin 1 and
 * clears that flag on the rest. One shared instance comes from getInstance, and most methods
 * synchronize on it.
 */
package com.meituan.passport;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import com.meituan.passport.storage.RecommendUserStorage;
import com.meituan.passport.utils.BoundedJsonList;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.date.DateFormatter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 用来存取历史登录账号的管理类。
 */
public class RecommendUserManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pattern for loginTime stamps: year, month and day, an underscore, then hours, minutes and
     * seconds, with no separators inside either half.
     */
    public static final DateFormatter dateFormat = new DateFormatter("yyyyMMdd_HHmmss");
    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    public static volatile RecommendUserManager instance;
    /**
     * In-memory history, newest first; it stays null until loadRecommendUserList or
     * addRecommendUser sets it.
     */
    public BoundedJsonList<RecommendBean> recommendUsers;

    public static RecommendUserManager getInstance() {
        Object[] args = new Object[0];
        // When PatchProxy reports support for this method id, accessDispatch supplies the result
        // and the body below is skipped; the other methods here start with the same guard.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4550010)) {
            return (RecommendUserManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4550010);
        }

        // The outer null check avoids taking the lock once the instance exists; the inner one
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RecommendUserManager.class) {
                if (instance == null) {
                    instance = new RecommendUserManager();
                }
            }
        }
        return instance;
    }

    public boolean initialized;
    public BoundedJsonList<RecommendUserManager> cache;
    /**
     * saveVersion counts snapshots taken under the instance lock, and savedVersion records the
     * newest one actually written, guarded by saveLock; together they keep a late-running save
     * thread from overwriting a newer write with an older snapshot.
     */
    private final Object saveLock = new Object();
    private long saveVersion;
    private long savedVersion;

    public RecommendUserManager() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4534389)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4534389);
            return;
        }

        initialized = false;
        if (cache == null) {
            cache = new BoundedJsonList<>(3);
        }
    }

    /**
     * 加载并初始化本地的历史账号列表。
     * 如果已经初始化，则重新加载并覆盖掉原有列表。
     */
    public final synchronized void loadRecommendUserList() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10838206)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10838206);
            return;
        }

        PassportLogger.logWarn("initRecommendUserList start", "", "");

        // Replaces the in-memory list with whatever storage returns, which may be null, using the
        // same bound of 3.
        recommendUsers = RecommendUserStorage.loadRecommendUsers(3);

        // Only a non-empty loaded list is touched and written back.
        if (recommendUsers != null && !initialized && recommendUsers.size() > 0) {
            CIPStorageCenter storageCenter = CIPStorageCenter.instance(AppContextHolder.getContext(), "homepage_passport", 2);
            // One-time step: the first time a non-empty list is loaded, the head entry is marked
            // as the last login, and the flag in the homepage_passport store stops this from
            // happening on later loads.
            boolean hasConvert = storageCenter.getBoolean("has_convert_old_recommend_list", false);
            if (!hasConvert) {
                storageCenter.setBoolean("has_convert_old_recommend_list", true);
                RecommendBean recommendBean = recommendUsers.get(0);
                if (recommendBean != null) {
                    recommendBean.isLastLogin = 1;
                }
            }
            // Runs even when no conversion took place, so every non-empty load triggers a save.
            saveRecommendUserList();
        }

        PassportLogger.logWarn("initRecommendUserList done", "user list is: ", ((recommendUsers != null) ? recommendUsers.toString() : ""));
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateUserApiType {
    }

    /**
     * 把 user 存入 recommendUserList。
     */
    public final synchronized void addRecommendUser(User user, int createUserApiType) {
        Object[] args = {user, createUserApiType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4450491)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4450491);
            return;
        }

        PassportLogger.logWarn("addRecommendUser", "newUser is: ",  ((user != null) ? String.valueOf(user.id) : ""));

        // A user with no mobile or no loginAuthTicket, or with createUserApiType -999 (the unknown
        // code that toApiTypeCode and getChannelName also use), is not recorded.
        if (user == null || TextUtils.isEmpty(user.mobile) || TextUtils.isEmpty(user.loginAuthTicket)
                || createUserApiType == -999) {
            return;
        }

        PassportLogger.logWarn("RecommendableUserManager.addUser",
                "userid = " + user.id + ",loginAuthTicket = <hidden>",
                "createUserApiType = " + createUserApiType);

        // Adding works even before loadRecommendUserList has run, starting from an empty list with
        // bound 3.
        if (recommendUsers == null) {
            recommendUsers = new BoundedJsonList<>(3);
        }

        // A new bean is built on every call instead of editing a stored one, so a repeat login
        // carries fresh ticket, profile fields and loginTime.
        RecommendBean recommendBean = new RecommendBean();
        recommendBean.phoneNum = user.mobile;
        recommendBean.userId = user.id;
        recommendBean.userName = user.username;
        recommendBean.avatarUrl = user.avatarurl;
        recommendBean.ticket = user.loginAuthTicket;
        recommendBean.createUserApiType = createUserApiType;
        recommendBean.isSystemUsername = user.isSystemUsername;
        recommendBean.loginTime = formatNow();
        recommendBean.isLastLogin = 1;

        // contains and remove rely on RecommendBean equality; either branch ends with the new bean
        // at index 0, so a repeat login moves the account to the front. Example: [A, B, C] and B
        // logs in again gives [B', A, C].
        if (!recommendUsers.contains(recommendBean)) {
            recommendUsers.add(0, recommendBean);
        } else {
            recommendUsers.remove(recommendBean);
            recommendUsers.add(0, recommendBean);
        }
        // Must run after the insertion: it clears isLastLogin on every entry after index 0,
        // leaving only the new head flagged.
        clearLastLoginFlags();
        saveRecommendUserList();
    }

    private void clearLastLoginFlags() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2797008)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2797008);
            return;
        }

        // Lists of 0 or 1 entries have nothing to clear; the loop starts at 1 so the head keeps
        // its flag.
        if (recommendUsers != null && recommendUsers.size() > 1) {
            for (int index = 1; index < recommendUsers.size(); index++) {
                recommendUsers.get(index).isLastLogin = 0;
            }
        }
    }

    /**
     * 从 recommendUserList 中删除地址为 userId 的 user。
     */
    public final synchronized boolean deleteRecommendUser(long userId) {
        Object[] args = {userId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12748256)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12748256);
        }

        PassportLogger.logWarn("deleteRecommendUser",  "deleteUser userId is: ", String.valueOf(userId));

        boolean hasChanged = false;
        // A null or empty list returns false without saving.
        if (recommendUsers == null || recommendUsers.size() == 0) {
            return false;
        }
        // The iterator's remove lets entries be dropped during the loop; every entry with this
        // userId is removed, not only the first, and a save happens only if at least one was.
        Iterator<RecommendBean> iterator = recommendUsers.iterator();
        while (iterator.hasNext()) {
            RecommendBean bean = iterator.next();
            if (bean != null && bean.userId == userId) {
                iterator.remove();
                hasChanged = true;
            }
        }
        if (hasChanged) {
            saveRecommendUserList();
        }
        return hasChanged;
    }

    /**
     * 首先从 recommendUserList 中删除地址为 user.userId 的 user。
     * 再把刷新过后的 user 存回原来的位置。
     */
    private synchronized void refreshRecommendUser(RecommendBean user) {
        Object[] args = {user};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6945776)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6945776);
            return;
        }

        PassportLogger.logWarn("updateRecommendUser", "user is: ", String.valueOf(user.userId));

        // Loads lazily when nothing is in memory; the loader is synchronized on the same instance,
        // and Java monitors are reentrant, so this call does not block itself.
        if (recommendUsers == null) {
            loadRecommendUserList();
        }
        // Only an entry already present, by RecommendBean equality, is replaced; otherwise nothing
        // is added or saved.
        if (recommendUsers == null || !recommendUsers.contains(user)) {
            return;
        }
        // The new bean takes the old one's index, so list order is kept. Example: [A, B, C] with
        // B' equal to B gives index 1, remove leaves [A, C], add at 1 gives [A, B', C].
        int existIndex = recommendUsers.indexOf(user);
        recommendUsers.remove(user);
        recommendUsers.add(existIndex, user);
        saveRecommendUserList();
    }

    /**
     * 根据用户的 user.userId 先找到该 user，然后在原基础上更新 user。
     */
    public final void updateRecommendUser(User user) {
        Object[] args = {user};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11228825)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11228825);
            return;
        }

        PassportLogger.logWarn("updateRecommendUser", "user is: ",  ((user != null) ? String.valueOf(user.id) : ""));

        if (user == null) {
            return;
        }

        // copyFromUser receives the stored entry for user.id, which may be null, and the new User;
        // the resulting bean then goes through refreshRecommendUser, which only replaces an entry
        // it already holds.
        RecommendBean recommendUser = new RecommendBean();
        recommendUser.copyFromUser(getRecommendUser(user.id), user);
        refreshRecommendUser(recommendUser);
    }

    /**
     * 获取 RecommendUserList 中的 user list。
     */
    public final synchronized List<RecommendBean> getRecommendUsers() {
        // Returns the internal list itself, possibly null; changes made through it are not saved
        // until another method here triggers a save.
        return recommendUsers;
    }

    /**
     * 判断 recommendUserList 中的用户个数是否大于1个。
     */
    public final synchronized boolean hasMultipleUsers() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5865996)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5865996);
        }
        return recommendUsers != null && recommendUsers.size() > 1;
    }

    /**
     * 获得上次登陆流程的用户。
     */
    public final synchronized RecommendBean getLastLoginUser() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16233492)) {
            return (RecommendBean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16233492);
        }

        if (recommendUsers == null || recommendUsers.size() == 0) {
            return null;
        }
        // Index 0 holds the most recently added login.
        return recommendUsers.get(0);
    }

    /**
     * 通过 userId 来判断是否在 recommendUserList 中已存在该 userId 的 user。
     */
    public final synchronized RecommendBean getRecommendUser(long userId) {
        Object[] args = {userId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12565108)) {
            return (RecommendBean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12565108);
        }

        if (recommendUsers == null || recommendUsers.size() == 0) {
            return null;
        }
        // Linear search that returns the first match and skips null entries.
        for (RecommendBean user : recommendUsers) {
            if (user != null && user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    /**
     * 把 recommendUsers 存储到本地。
     */
    private synchronized void saveRecommendUserList() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4989936)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4989936);
            return;
        }

        // Nothing is written for a null list.
        if (recommendUsers == null) {
            return;
        }
        // The string and the version are taken while the instance lock is held, so the background
        // write sees the list as it was at this moment even if it changes before the thread runs.
        final String json = recommendUsers.toString();
        // Versions rise by one with each save call: 1, 2, 3 and so on.
        final long version = ++saveVersion;

        PassportLogger.logWarn("saveRecommendUserList", "",  "");

        // Each save starts its own thread, so the threads can finish in any order.
        Jarvis.newThread("passport_recommend_save", new Runnable() {
            @Override
            public void run() {
                synchronized (saveLock) {
                    // An older list never replaces one that was already written.
                    if (version > savedVersion) {
                        // Example: saves 1 and 2 start; if thread 2 writes first, savedVersion
                        // becomes 2, and thread 1 then finds 1 > 2 false and skips its write.
                        savedVersion = version;
                        RecommendUserStorage.saveRecommendUsers(json);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取当前时间字符串。
     */
    private static String formatNow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6385520)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6385520);
        }

        return dateFormat.format(new Date());
    }

    /**
     * 根据 apiType 获取账号的来源渠道。
     */
    public final String getChannelName(int apiType) {
        Object[] args = {apiType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3546448)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3546448);
        }

        // Any code not listed, including -999, yields the string "-999".
        String channelName = "-999";
        // getChannelName and toApiTypeCode map the same eight pairs in opposite directions, for
        // example 600 and weixin, or 1300 and wangzheng.
        switch (apiType) {
            case 100:
                channelName = "account";
                break;
            case 200:
                channelName = "dynamic";
                break;
            case 600:
                channelName = "weixin";
                break;
            case 300:
                channelName = "china_mobile";
                break;
            case 400:
                channelName = "china_tele";
                break;
            case 500:
                channelName = "china_unicom";
                break;
            case 700:
                channelName = "tencent";
                break;
            case 1300:
                channelName = "wangzheng";
                break;
        }
        return channelName;
    }

    /**
     * 根据 apiTypeStr 获取账号的 create api type 代码。
     */
    public final int toApiTypeCode(String apiTypeStr) {
        Object[] args = {apiTypeStr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5961122)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5961122);
        }

        int code = -999;
        // A null or empty string returns -999 here, before the switch, which would throw on a null
        // string.
        if (TextUtils.isEmpty(apiTypeStr)) {
            return code;
        }
        // Matching is exact and case-sensitive; an unknown name also gives -999, and
        // getChannelName turns that back into "-999".
        switch (apiTypeStr) {
            case "dynamic":
                code = 200;
                break;
            case "account":
                code = 100;
                break;
            case "weixin":
                code = 600;
                break;
            case "china_mobile":
                code = 300;
                break;
            case "china_tele":
                code = 400;
                break;
            case "china_unicom":
                code = 500;
                break;
            case "tencent":
                code = 700;
                break;
            case "wangzheng":
                code = 1300;
                break;
        }
        return code;
    }

}
