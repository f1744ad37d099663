/*
 * App start-up step that starts the Horn config client and subscribes three keys, each through its
 * own singleton callback. When a key changes, its callback calls the matching static on...Changed
 * method. That method drops notifications that are not reloads and otherwise hands the data to
 * DramaConfigCache. Two keys are parsed into HornModel here and replace the ticket entry or the
 * URL allowlist. The movie_drama data goes through as raw text, so the cache can both parse it and
 * save it to disk.
 */
package com.sankuai.drama.horn;

import android.app.Application;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornConfiguration;
import com.meituan.android.common.horn.extra.sharkpush.ISharkPushService;
import com.meituan.android.common.horn.extra.sharkpush.SharkPushServiceMgr;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;
import com.meituan.android.common.horn.extra.uuid.UUIDServiceMgr;
import com.meituan.metrics.util.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class HornInitializer extends AbstractAppInitializer {
    /**
     * Patch hook; when a patch exists for a method, PatchProxy runs it in place of that method's
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, 2841915)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, 2841915);
            return;
        }

        super.init(app);

        // Gives Horn the device id service, the push service and the device level through an
        // anonymous configuration. Each method looks its value up when Horn calls it, not when
        // init runs.
        Horn.init(app, new HornConfiguration() {
            @Override
            public final IUUIDService uuidService() {
                return UUIDServiceMgr.get().service();
            }

            @Override
            public final ISharkPushService sharkPushService() {
                return SharkPushServiceMgr.get().service();
            }

            @Override
            public final int getDeviceLevel() {
                // Uses the app passed to init and turns the level object into its int value.
                return CommonUtils.getDeviceLevel(app).getValue();
            }
        });

        // 注册各 horn hash
        Horn.register("drarevel_params_online", DrarevelParamsCallback.INSTANCE);
        // Each key has its own callback singleton, which forwards to the matching on...Changed
        // method below.
        Horn.register("websafe_10420", WebSafeCallback.INSTANCE);
        Horn.register("movie_drama", MovieDramaCallback.INSTANCE);
    }

    /**
     * 处理 drarevel_params_online 数据变化
     */
    public static void onDrarevelParamsChanged(boolean reload, String data) {
        // Public entry point for the callbacks; the patchable work happens in the private apply
        // method.
        applyDramaTicket(reload, data);
    }

    /**
     * 处理 websafe_10420 数据变化
     */
    public static void onWebSafeChanged(boolean reload, String data) {
        applyUrlWhiteList(reload, data);
    }

    /**
     * 处理 movie_drama 数据变化
     */
    public static void onMovieDramaChanged(boolean reload, String data) {
        applyMovieDrama(reload, data);
    }

    /**
     * 应用 drama_ticket 配置
     */
    private static void applyDramaTicket(boolean isReload, String rawData) {
        // The boolean goes into PatchProxy's argument array as a byte, 1 or 0.
        Object[] args = {isReload ? (byte) 1 : (byte) 0, rawData};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11921538)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11921538);
            return;
        }

        // Only reload notifications are applied. When reload is false the data is dropped and the
        // cache keeps its current values.
        if (!isReload) return;

        try {
            // Parses the whole payload as HornModel, but only the drama_ticket field is used. A
            // payload without that field clears the cached ticket.
            HornModel model = new Gson().fromJson(rawData, HornModel.class);
            DramaConfigCache.updateDramaTicket(model);
        } catch (Exception e) {
            // Bad JSON is printed and the cache stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 应用 Web 安全配置
     */
    private static void applyUrlWhiteList(boolean isReload, String rawData) {
        Object[] args = {isReload ? (byte) 1 : (byte) 0, rawData};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4597319)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4597319);
            return;
        }

        if (!isReload) return;

        try {
            HornModel model = new Gson().fromJson(rawData, HornModel.class);
            // Only the white field is read. An empty or missing list keeps the current allowlist.
            DramaConfigCache.updateUrlWhiteList(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用 movie_drama 配置
     */
    private static void applyMovieDrama(boolean isReload, String rawData) {
        Object[] args = {isReload ? (byte) 1 : (byte) 0, rawData};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9984945)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9984945);
            return;
        }

        if (!isReload) return;

        // Passes the string unparsed; DramaConfigCache parses it and also writes it to disk.
        DramaConfigCache.saveMovieDrama(rawData);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6436713)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6436713);
        } else {
            // Fixed tag, returned unless a patch overrides this method.
            return "HornInit";
        }
    }
}
