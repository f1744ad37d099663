package com.belvevex.live.core.room.data;

import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.model.Gift;
import com.belvevex.live.core.room.model.GiftListEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.ArrayList;

/**
 * The room's gift list, kept from the live server's last answer (empty until then);
 * {@link #requestGifts()} asks for it and ends in a {@link GiftListEvent}. Beside it, the user's
 * backpack gifts, which the backpack panel sends from and takes the used-up ones out of.
 */
public final class GiftRepository {

    private static final GiftRepository INSTANCE = new GiftRepository();

    interface GiftService {
        @GET("live/gift/list.json")
        Call<JsonObject> gifts();
    }

    private volatile ArrayList<Gift> gifts = new ArrayList<>();

    /** The signed-in user's backpack gifts, each with its count and end time. */
    private final ArrayList<Gift> packageGifts = new ArrayList<>();

    private GiftRepository() {
    }

    public static GiftRepository getInstance() {
        return INSTANCE;
    }

    /** Told of the gift looked up: null when the held list has none of that id. */
    public interface GiftCallback {
        void onGiftLoaded(Gift gift);
    }

    /** Looks the gift up in the held list and tells the callback. */
    public void loadGift(android.content.Context context, String giftId, GiftCallback callback) {
        Gift found = null;
        for (Gift gift : gifts) {
            if (gift.giftId != null && gift.giftId.equals(giftId)) {
                found = gift;
            }
        }
        callback.onGiftLoaded(found);
    }

    /** The held gift of that id, or null. */
    public Gift getGift(String giftId) {
        for (Gift gift : gifts) {
            if (gift.giftId != null && gift.giftId.equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    public ArrayList<Gift> getGifts() {
        return gifts;
    }

    public ArrayList<Gift> getPackageGifts() {
        return packageGifts;
    }

    public void requestGifts() {
        LiveApi.enqueue(LiveApi.create(GiftService.class).gifts(), new GiftListEvent(),
                new LiveApi.Reader<GiftListEvent>() {
                    @Override
                    public void read(JsonElement data, GiftListEvent event) {
                        event.gifts = new Gson().fromJson(data.getAsJsonObject().get("gifts"),
                                new TypeToken<ArrayList<Gift>>() { }.getType());
                        gifts = event.gifts;
                    }
                });
    }

    /** Fetches the pictures of the held gifts into the image cache, so the rooms show them at once. */
    public void loadGiftList(android.content.Context context) {
        for (Gift gift : gifts) {
            if (gift.imageUrl != null && !gift.imageUrl.isEmpty()) {
                com.bumptech.glide.Glide.with(context).load(gift.imageUrl).downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
            }
        }
    }

    /** Fetches the small icons of the held gifts (the effects panel's) into the image cache. */
    public void loadMengyanList(android.content.Context context) {
        for (Gift gift : gifts) {
            if (gift.iconUrl != null && !gift.iconUrl.isEmpty()) {
                com.bumptech.glide.Glide.with(context).load(gift.iconUrl).downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
            }
        }
    }
}
