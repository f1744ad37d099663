package com.belvevex.live.core.room.sticker;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvevex.live.app.sdk.view.StickerLayout;
import com.belvevex.live.app.sdk.view.TextStickerPropertyModel;
import com.belvevex.live.app.sdk.view.TextStickerView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.model.StickerLabel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The sticker editor over its host's window: the sticker list and editing area, a user's sticker
 * label read from the live server, and the label made when the editing is done, posted on the live
 * bus (a label of sticker 0 when none is placed).
 */
public class StickerEvent {

    public enum StickerEventType { STICKER, STICKER_LIST }

    /** The editor's host. */
    public interface StickerListener {
        Window getHostWindow();

        void showStickerList();

        void onStickerClosed(TextStickerView textStickerView);

        void onClose();
    }

    interface StickerService {
        @GET("live/sticker/label.json")
        Call<JsonObject> label(@Query("userId") long userId);
    }

    private StickerListener listener;
    private StickerLayout layout;

    /** Lays the editor over the listener's window, its list shown. */
    public void setListener(StickerListener listener) {
        this.listener = listener;
        Window window = listener.getHostWindow();
        layout = new StickerLayout(window.getContext());
        layout.setWindowManager(window);
        layout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick(v.getId());
            }
        });
        window.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(StickerEventType.STICKER_LIST);
    }

    private void onTitleClick(int id) {
        if (listener == null) {
            return;
        }
        if (id == layout.getTvCancelId()) {
            listener.onClose();
        } else if (id == layout.getTvSelectlId()) {
            listener.showStickerList();
        } else if (id == layout.getTvDoneId()) {
            TextStickerView sticker = layout.getTextStickerView();
            StickerLabel label = new StickerLabel();
            if (sticker != null) {
                TextStickerPropertyModel model = sticker.getmBubblePropertyModel();
                label.stickerId = model.getStickerId();
                label.text = model.getText();
                label.posX = model.getPositionX() / ScreenUtils.getScreenWidth();
                label.posY = model.getPositionY() / ScreenUtils.getScreenHeight();
                label.scale = model.getScaleX();
                label.rotation = model.getRotation();
            }
            EventBusHelper.getInstance().post(label);
            listener.onStickerClosed(sticker);
        }
    }

    public void show(StickerEventType type) {
        layout.onStickerStateChanged(type);
    }

    /** Puts the sticker back with its text where the matrix says. */
    public void addSticker(long stickerId, String text, Matrix matrix) {
        layout.restoreSticker(stickerId, text, matrix);
        show(StickerEventType.STICKER);
    }

    /** Reads the user's sticker label from the live server and posts it (sticker 0 when none). */
    public void loadStickers(long userId) {
        LiveApi.create(StickerService.class).label(userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                StickerLabel label = new StickerLabel();
                if (body != null && body.has("data") && body.get("data").isJsonObject()) {
                    label = new Gson().fromJson(body.get("data"), StickerLabel.class);
                }
                EventBusHelper.getInstance().post(label);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                EventBusHelper.getInstance().post(new StickerLabel());
            }
        });
    }

    /** Takes the editor off the window. */
    public void release() {
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
        listener = null;
    }
}
