/*
 * Keeps a per-day record of ad IDs already seen on the search page. The record is a string set
 * under lookOveredAdIds in a private SharedPreferences file, and lastDisplayDate holds the day it
 * was last reset. One lazily created instance is shared through getInstance. Callers should run
 * clearOnNewDay before hasUnseenSearchWord so that IDs from an earlier day are dropped first, and
 * call markAdSeen once an ad is shown so later checks that day return false for it.
 */
package com.sankuai.movie.movie.search.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 搜索页数据的缓存帮助类
 */
public class SearchDataHelper {
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    public static volatile SearchDataHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences prefs;
    public SimpleDateFormat dateFormat;

    public SearchDataHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, construction is dispatched there and the
        // setup of prefs and dateFormat below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3775756)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3775756);
            return;
        }
        prefs = MovieApplication.getInstance().getSharedPreferences("SearchDataHelper", Context.MODE_PRIVATE);
        // Day granularity only: 09:00 and 23:59 on the same day format to the same string, so
        // clearOnNewDay resets only when the formatted day in the default time zone differs from
        // the stored one.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public static SearchDataHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4398483)) {
            return (SearchDataHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4398483);
        }
        // The first null check avoids taking the lock once the instance exists; the second, under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SearchDataHelper.class) {
                if (instance == null) {
                    instance = new SearchDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 当到新的一天时，将lookOveredAdIds中的广告ID清空，并记录当天日期
     */
    public final void clearOnNewDay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11309517)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11309517);
            return;
        }
        // When no date is stored yet, the default cannot equal any formatted date, so the first
        // call after install always resets the set and records today.
        String lastDate = prefs.getString("lastDisplayDate", "");
        String today = dateFormat.format(new Date());

        if (!today.equals(lastDate)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("lastDisplayDate", today);

            // 清空广告已看过的缓存
            edit.putStringSet("lookOveredAdIds", new HashSet<>());
            // The new date and the emptied set go out in one edit and are written asynchronously
            // together.
            edit.apply();
        }
    }

    /**
     * 是否有未浏览过searchWord为广告ID的
     */
    public final boolean hasUnseenSearchWord(CustomizeMaterialAdVO adVO) {
        Object[] objArr = {adVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2801472)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2801472);
        }
        // With no material items there is nothing to match, so the ad counts as having no unseen
        // search word.
        if (CollectionUtils2.isEmpty(adVO.materialItems)) {
            return false;
        }
        for (CustomizeMaterialItemVO item : adVO.materialItems) {
            // Only the first item whose code is searchWord and whose value is non-empty decides
            // the result; later matching items are not checked, and if none match the answer is
            // false.
            if (TextUtils.equals("searchWord", item.code) && !TextUtils.isEmpty(item.value)) {
                return isAdIdUnseen(item.value);
            }
        }
        return false;
    }

    /**
     * 判断该广告ID是否还未浏览
     */
    private boolean isAdIdUnseen(String adId) {
        Object[] objArr = {adId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10243615)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10243615);
        }
        // A missing key yields the empty default, so before any markAdSeen call every ID counts as
        // unseen.
        Set<String> savedIds = prefs.getStringSet("lookOveredAdIds", new HashSet<>());
        // 如果当前ID不在已保存的集合中，则认为它是未浏览的
        return savedIds != null && !savedIds.contains(adId);
    }

    /**
     * 将广告ID记为已浏览
     */
    public final void markAdSeen(String adId) {
        Object[] objArr = {adId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16670596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16670596);
            return;
        }
        // Copies the stored set before adding, so the set returned by SharedPreferences is not
        // modified in place and the new copy is what gets written.
        Set<String> currentAdIds = new HashSet<>(prefs.getStringSet("lookOveredAdIds", new HashSet<>()));
        currentAdIds.add(adId);
        // Adding an ID that is already present leaves the set unchanged, but the write still
        // happens.
        prefs.edit().putStringSet("lookOveredAdIds", currentAdIds).apply();
    }
}
