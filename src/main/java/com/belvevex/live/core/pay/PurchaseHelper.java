package com.belvevex.live.core.pay;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.bean.GooglePayEvent;
import com.belvevex.live.core.bean.GooglePayOrderEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys a diamond pack: makes the order on the live server, then hands it to the store's billing.
 * The store's billing can't be had here: {@link StoreBilling} answers every order unpaid.
 */
public final class PurchaseHelper {

    interface OrderService {
        @FormUrlEncoded
        @POST("live/pay/order.json")
        Call<JsonObject> order(@Field("userId") long userId, @Field("productId") String productId);
    }

    private PurchaseHelper() {
    }

    /** Orders the pack productId for the signed-in user and pays it through the store. */
    public static void purchase(final String productId) {
        final GooglePayOrderEvent event = new GooglePayOrderEvent();
        event.productId = productId;
        LiveApi.enqueue(LiveApi.create(OrderService.class).order(UserInfoHolder.getUserId(), productId), event,
                new LiveApi.Reader<GooglePayOrderEvent>() {
                    @Override
                    public void read(JsonElement data, GooglePayOrderEvent e) {
                        e.orderId = data.getAsJsonObject().get("orderId").getAsString();
                    }
                });
        EventBusHelper.getInstance().register(new OrderWatcher(event));
    }

    /** Hands the order, once the live server made it, to the store's billing. */
    public static final class OrderWatcher {
        private final GooglePayOrderEvent event;

        OrderWatcher(GooglePayOrderEvent event) {
            this.event = event;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventOrder(GooglePayOrderEvent ordered) {
            if (ordered != event) {
                return;
            }
            EventBusHelper.getInstance().unregister(this);
            if (ordered.isSuccess()) {
                EventBusHelper.getInstance().post(StoreBilling.pay(ordered.orderId));
            }
        }
    }

    /** Stand-in for the store's billing, which can't be had: every order stays unpaid. */
    static final class StoreBilling {
        static final int CODE_UNPAID = 6;

        private StoreBilling() {
        }

        static GooglePayEvent pay(String orderId) {
            GooglePayEvent paid = new GooglePayEvent();
            paid.orderId = orderId;
            paid.fail(CODE_UNPAID, "unpaid");
            return paid;
        }
    }
}
