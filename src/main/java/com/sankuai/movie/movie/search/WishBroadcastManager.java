/*
 * Listens on the app-local LocalBroadcastManager for three actions and keeps the wish state of
 * search result cards in step. A city-selection response with source 2 starts a wish request
 * through WishHelper, and that request's success callback asks WishHelper to broadcast the new
 * status. The show and drama receivers parse status beans, buffer them, let each matching card
 * from the callback's item list update itself, and request a UI refresh. registerReceivers must
 * run first, because it creates the buffer lists that these receivers use without null checks;
 * unregisterReceivers removes the receivers and empties the buffers.
 */
package com.sankuai.movie.movie.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.rest.model.search.show.CelebrityWishCard;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.rest.model.search.show.DramaWishBroadCastBean;
import com.drarevel.rest.model.search.show.WishBroadCastBean;
import com.drarevel.rest.model.search.show.WishCityBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 搜索模块广播接收器管理器
 * 负责注册和注销心愿相关的广播接收器
 */
public final class WishBroadcastManager {

    /**
     * 心愿状态更新回调
     */
    public interface WishCallback {
        /**
         * Supplies the cards to inspect on each status broadcast; if it returns null or an empty
         * list, the refresh methods return without clearing their buffer.
         */
        List<StatusResult> getItems();
        /**
         * Called once for each card whose state changed, so a single broadcast can trigger several
         * refreshes.
         */
        void refreshUi();
        /**
         * Checked only on the city-selection path; the show and drama receivers ignore it.
         */
        boolean isAvailable();
    }

    /**
     * Used to register and unregister the receivers and for every wish request and snackbar on the
     * city path; when it is null, both register and unregister do nothing.
     */
    private Context context;
    private WishCallback callback;

    public WishBroadcastManager(Context context, WishCallback callback) {

        this.context = context;
        this.callback = callback;
    }

    /**
     * 注册广播接收器
     */
    public void registerReceivers() {

        // Returning here leaves the buffers and receivers null, so nothing can be delivered to
        // them.
        if (context == null) return;

        // Fresh lists replace any earlier ones and drop whatever was buffered; the receivers read
        // them without null checks, so the lists must exist before registration.
        wishCards = new ArrayList<>();
        dramaWishCards = new ArrayList<>();

        wishCityReceiver = createWishCityReceiver();
        showWishReceiver = createShowWishReceiver();
        dramaShowWishReceiver = createDramaWishReceiver();

        // Failures are logged and swallowed, so the caller gets no signal that registration
        // failed.
        try {
            LocalBroadcastManager helper = LocalBroadcastManager.getInstance(context);
            helper.registerReceiver(wishCityReceiver, new IntentFilter("com.wishcity.mrn.select.response"));
            helper.registerReceiver(showWishReceiver, new IntentFilter("show_update_wish_status"));
            helper.registerReceiver(dramaShowWishReceiver, new IntentFilter("drama_update_wish_status"));
        } catch (Exception e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "搜索注册广播接收器异常", e);
        }

    }

    /**
     * 注销广播接收器
     */
    public void unregisterReceivers() {

        if (context == null) return;

        // All steps share one try block, so an exception in an early step skips the later ones,
        // including unregistering the city receiver.
        try {
            if (showWishReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(showWishReceiver);
            }
            if (dramaShowWishReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(dramaShowWishReceiver);
            }
            // 清理心愿卡片缓存
            if (wishCards != null) {
                wishCards.clear();
            }
            if (dramaWishCards != null) {
                dramaWishCards.clear();
            }
            // 注销想看期待广播接收器
            if (wishCityReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(wishCityReceiver);
            }
        } catch (Exception e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.DEFAULT, "搜索 unregisterReceiver 异常", e);
        }

    }

    // ========== 想看期待相关 ==========

    private BroadcastReceiver wishCityReceiver;

    /**
     * 创建想看期待广播接收器
     */
    private BroadcastReceiver createWishCityReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // 使用管理器持有的 context，而非回调传入的 context
                handleWishCityIntent(context, intent);
            }
        };

    }

    private void handleWishCityIntent(Context ctx, Intent intent) {

        // Drops intents that have no extras, and drops every city response while no callback is
        // set or the callback reports itself unavailable.
        if (intent == null || intent.getExtras() == null || callback == null || !callback.isAvailable()) {
            return;
        }

        Bundle extras = intent.getExtras();

        try {
            String jsonString = extras.getString("data");
            // A missing or empty data string yields null and is ignored; malformed JSON throws and
            // is logged below.
            WishCityBean wishCity = TextUtils.isEmpty(jsonString) ? null : new Gson().fromJson(jsonString, WishCityBean.class);

            if (wishCity != null && wishCity.source == 2) {
                handleWishCity(ctx, wishCity);
            }

        } catch (Exception e) {
            DrarevelCodeLog.e(ctx, CodeLogScene.Movie.DEFAULT, "wishCityReceiver 解析异常", e);
        }

    }

    /**
     * 处理想看期待逻辑
     */
    private void handleWishCity(Context ctx, WishCityBean wishCity) {

        if (ctx == null || wishCity == null) return;

        // 2 或 3 都是舞台剧想看
        if (wishCity.wishCardType == 2 || wishCity.wishCardType == 3) {
            // The success broadcast is keyed by dramaId, while the request itself is sent with the
            // bean's getId().
            WishHelper.WishCallback callback = createDramaWishCallback(ctx, wishCity.dramaId, wishCity.cityId);
            WishHelper.wishMovie(ctx, wishCity.getId(), wishCity.cityId, callback);
        } else {
            // 默认按演出/明星想看处理
            WishHelper.WishCallback callback = createWishCallback(ctx, wishCity.celebrityId, wishCity.cityId);
            // Every wishCardType other than 2 or 3 ends up here; an exception from this call is
            // caught and logged by handleWishCityIntent.
            WishHelper.wishMovieWithCallback(ctx, wishCity.getId(), wishCity.cityId, Long.valueOf(wishCity.tourId), callback);
        }

    }

    /**
     * 创建想看回调
     */
    private WishHelper.WishCallback createWishCallback(Context ctx, long celebrityId, long cityId) {

        // ctx, celebrityId and cityId are captured when the request starts, so the success
        // broadcast describes this request even if later requests follow.
        return new WishHelper.WishCallback() {
            @Override
            public void onSuccess() {
                SnackbarUtils.show(ctx, "想看成功，已为您反馈心愿");
                // 广播想看状态更新
                WishHelper.broadcastWishStatus(ctx, new WishBroadCastBean(celebrityId, 1, cityId));
            }

            @Override
            public void onFailure() {
                SnackbarUtils.show(ctx, "想看失败，请稍后再试");
            }
        };

    }

    /**
     * 创建舞台剧想看回调
     */
    private WishHelper.WishCallback createDramaWishCallback(Context ctx, long dramaId, long cityId) {

        // Follows the same shape as createWishCallback, but success sends a DramaWishBroadCastBean
        // keyed by dramaId through broadcastDramaWishStatus.
        return new WishHelper.WishCallback() {
            @Override
            public void onSuccess() {
                SnackbarUtils.show(ctx, "想看成功，已为您反馈心愿");
                // 广播舞台剧想看状态更新
                WishHelper.broadcastDramaWishStatus(ctx, new DramaWishBroadCastBean(dramaId, 1, cityId));
            }

            @Override
            public void onFailure() {
                SnackbarUtils.show(ctx, "想看失败，请稍后再试");
            }
        };

    }

    // ========== 演出/明星心愿相关 ==========

    private List<WishBroadCastBean> wishCards;
    /**
     * Kept so that unregister can remove this same instance; it stays null until registerReceivers
     * runs with a context.
     */
    private BroadcastReceiver showWishReceiver;

    /**
     * 创建演出/明星心愿广播接收器
     */
    private BroadcastReceiver createShowWishReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Unlike the city path, there is no availability check here; the buffer is updated
                // even while the callback reports itself unavailable.
                if (intent == null || intent.getExtras() == null) return;

                Bundle extras = intent.getExtras();

                try {
                    String jsonString = extras.getString("data");
                    WishBroadCastBean wishBroadCastBean = TextUtils.isEmpty(jsonString) ? null : new Gson().fromJson(jsonString, WishBroadCastBean.class);

                    if (wishBroadCastBean != null) {
                        // Removing before adding replaces any entry equal to the new bean, so the
                        // buffer holds at most one copy per equal bean, and that copy is the
                        // latest.
                        wishCards.remove(wishBroadCastBean);
                        wishCards.add(wishBroadCastBean);
                        refreshShowWishState();
                    }

                } catch (Exception e) {
                    DrarevelCodeLog.e(ctx, CodeLogScene.Movie.DEFAULT, "showWishReceiver 解析异常", e);
                }
            }
        };

    }

    /**
     * 刷新演出/明星心愿状态
     */
    private void refreshShowWishState() {

        // Returns early without clearing the buffer, so the beans stay buffered and are applied on
        // the next broadcast, not when items appear.
        if (wishCards == null || wishCards.isEmpty() || callback == null) return;

        List<StatusResult> items = callback.getItems();
        if (CollectionUtils2.isEmpty(items)) return;

        for (StatusResult item : items) {
            boolean isCelebrityTourCard = false;
            boolean isMovieWishCard = false;

            // Only type 16 holding a CelebrityTourCard and type 15 holding a CelebrityWishCard are
            // consulted; each card decides for itself whether any buffered bean applies.
            if (16 == item.type && item.item instanceof CelebrityTourCard) {
                CelebrityTourCard tourCard = (CelebrityTourCard) item.item;
                isCelebrityTourCard = tourCard.checkToUpdateWishState(wishCards);
            } else if (15 == item.type && item.item instanceof CelebrityWishCard) {
                CelebrityWishCard wishCard = (CelebrityWishCard) item.item;
                isMovieWishCard = wishCard.checkToUpdateWishState(wishCards);
            }

            if (isCelebrityTourCard || isMovieWishCard) {
                callback.refreshUi();
            }
        }

        // Cleared after one pass whether or not any card changed, so a bean that matched no card
        // is dropped.
        wishCards.clear();
    }

    // ========== 舞台剧心愿相关 ==========

    private List<DramaWishBroadCastBean> dramaWishCards;
    private BroadcastReceiver dramaShowWishReceiver;

    /**
     * 创建舞台剧心愿广播接收器
     */
    private BroadcastReceiver createDramaWishReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent == null || intent.getExtras() == null) return;

                Bundle extras = intent.getExtras();

                try {
                    String jsonString = extras.getString("data");
                    DramaWishBroadCastBean dramaWishCard = TextUtils.isEmpty(jsonString) ? null : new Gson().fromJson(jsonString, DramaWishBroadCastBean.class);

                    if (dramaWishCard != null) {
                        // Applies the same replace-then-append rule as the show receiver, with
                        // equality decided by DramaWishBroadCastBean.
                        dramaWishCards.remove(dramaWishCard);
                        dramaWishCards.add(dramaWishCard);
                        refreshDramaWishState();
                    }

                } catch (Exception e) {
                    DrarevelCodeLog.e(ctx, CodeLogScene.Movie.DEFAULT, "dramaShowWishReceiver 解析异常", e);
                }
            }
        };

    }

    /**
     * 刷新舞台剧心愿状态
     */
    private void refreshDramaWishState() {

        if (dramaWishCards == null || dramaWishCards.isEmpty() || callback == null) return;

        List<StatusResult> items = callback.getItems();
        if (CollectionUtils2.isEmpty(items)) return;

        for (StatusResult item : items) {
            boolean updated = false;

            // Only type 18 holding a DramaTourCard and type 19 holding a DramaCardItem are
            // checked.
            if (18 == item.type && item.item instanceof DramaTourCard) {
                updated = ((DramaTourCard) item.item).checkToUpdateDramaWishState(dramaWishCards);
            } else if (19 == item.type && item.item instanceof DramaCardItem) {
                updated = ((DramaCardItem) item.item).checkToUpdateDramaWishState(dramaWishCards);
            }

            if (updated) {
                callback.refreshUi();
            }
        }

        // As with show beans, the buffer empties after each full pass, matched or not.
        dramaWishCards.clear();

    }

}
