/*
 * Keeps the latest remote config values in static fields so other code can read them without
 * parsing again. The ticket entry and the URL allowlist live only in memory, and each update
 * replaces them. Until a non-empty allowlist is stored, the allowlist read falls back to a fixed,
 * unmodifiable list of host suffixes. The drama entry is also written to shared preferences as raw
 * JSON, so a read in a new process can rebuild it from disk before any update arrives.
 */
package com.sankuai.drama.horn;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Horn 配置缓存管理
 */
public final class DramaConfigCache {
    /**
     * Every method checks this hook first. When PatchProxy reports a patch for that method, the
     * call goes to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 缓存
    public static HornModel.DramaTicket dramaTicket;
    /**
     * Stays null until an update brings a non-empty list. A missing or empty list never clears one
     * that was stored earlier.
     */
    public static List<HornModel.UrlWhiteItem> urlWhiteList;
    /**
     * Volatile so that the unlocked null check in getMovieDrama sees a value another thread wrote
     * under the lock.
     */
    public static volatile HornModel.MovieDrama movieDrama;
    /**
     * Guards the writes to movieDrama, so a disk load in getMovieDrama cannot overwrite a value
     * that saveMovieDrama has just stored.
     */
    public static final Object lock = new Object();


    // 默认安全 URL 白名单
    public static final String[] defaultHosts = {
            ".reviews.example", ".reviews-test.example", ".static-files.example", ".staging-env.example", ".internal.example",
            ".travel.example", ".group.example", ".group-cdn.example", ".corp.example", ".corp-docs.example",
            ".movies.example", ".homestay.example", ".bikes.example", ".bikeshare.example"
    };

    /**
     * 更新 drama_ticket 配置
     */
    private static void setDramaTicket(HornModel.DramaTicket dramaTicket) { DramaConfigCache.dramaTicket = dramaTicket; }

    /**
     * 初始化 drama_ticket
     */
    public static void updateDramaTicket(HornModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, 7316548)) {
            PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, 7316548);
            return;
        }

        // Stores whatever the model holds, including null, so an update without a ticket section
        // clears the cached ticket.
        setDramaTicket(model.getDramaTicket());
    }

    /**
     * 初始化 urlWhiteList
     */
    public static void updateUrlWhiteList(HornModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, 2676453)) {
            PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, 2676453);
            return;
        }

        // A null model, a missing list or an empty list leaves the current allowlist as it is.
        if (model != null && model.getUrlWhiteList() != null && !model.getUrlWhiteList().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("initUrlWhite: count=").append(model.getUrlWhiteList().size());
            urlWhiteList = model.getUrlWhiteList();
        }
    }

    public static List<HornModel.UrlWhiteItem> getUrlWhiteList() {
        if (PatchProxy.isSupport(new Object[0], null,changeQuickRedirect , 7866342)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7866342);
        }

        // Example: before any update the field is null, so callers get the fourteen default host
        // entries. Once an update stores three items, those three are returned instead.
        if (urlWhiteList != null && !urlWhiteList.isEmpty()) {
            return urlWhiteList;
        } else return buildDefaultUrlWhiteList();

    }

    /**
     * Builds a new list on every call, with one item per default suffix and only the host set.
     * Because type, path and time stay null, isRegexp and isExpired both return false for these
     * items. The list is wrapped as unmodifiable, so callers cannot add to it.
     */
    private static List<HornModel.UrlWhiteItem> buildDefaultUrlWhiteList() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7196935)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7196935);
        }

        List<HornModel.UrlWhiteItem> list = new ArrayList<>();
        for (String host : defaultHosts) {
            HornModel.UrlWhiteItem item = new HornModel.UrlWhiteItem();
            item.setHost(host);
            list.add(item);
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * 保存 movie_drama horn 数据并缓存到磁盘
     */
    public static void saveMovieDrama(String rawData) {
        if (PatchProxy.isSupport(new Object[]{rawData}, null, changeQuickRedirect, 13661257)) {
            PatchProxy.accessDispatch(new Object[]{rawData}, null, changeQuickRedirect, 13661257);
            return;
        }

        // Null or empty input returns early, which keeps both the in-memory value and the disk
        // copy.
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        try {
            // Parsing runs before anything is stored, so malformed JSON jumps to the catch and
            // neither memory nor disk changes.
            HornModel.MovieDrama result = new Gson().fromJson(rawData, HornModel.MovieDrama.class);
            synchronized (lock) {
                movieDrama = result;
            }
            // 缓存到磁盘
            SharedPreferences prefs = PrefsHelper.getPreferences("horn_local_cache");
            // Saves the raw text, not the parsed object. apply() writes to disk asynchronously.
            prefs.edit().putString("movie_drama_result", rawData).apply();
        } catch (Exception e) {
            // Failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 获取 movie_drama 配置
     * 优先从内存缓存读取，内存未加载时从磁盘缓存加载
     */
    public static HornModel.MovieDrama getMovieDrama() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 236895)) {
            return (HornModel.MovieDrama) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 236895);
        }

        // 优先返回内存缓存
        if (movieDrama != null) {
            // Fast path that takes no lock once a value is in memory.
            return movieDrama;
        }
        try {
            // 内存未加载时从磁盘缓存加载
            SharedPreferences prefs = PrefsHelper.getPreferences("horn_local_cache");
            // The null default means a missing key is treated like an empty string, so parsing is
            // skipped.
            String cached = prefs.getString("movie_drama_result", null);
            if (!TextUtils.isEmpty(cached)) {
                synchronized (lock) {
                    // Checked again under the lock because another thread may have stored a value
                    // after the unlocked check. A value set by saveMovieDrama in between is kept.
                    if (movieDrama == null) {
                        movieDrama = new Gson().fromJson(cached, HornModel.MovieDrama.class);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null when neither memory nor disk holds data, or when the disk copy fails to
        // parse.
        return movieDrama;
    }

}
