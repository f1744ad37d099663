/*
 * Shows one sticker in its own activity. The StickerLabel comes from the "Label" intent extra;
 * when that is missing, StickerEvent loads the current user's stickers and the activity waits for
 * a StickerLabel on the event bus. showSticker turns the label's relative position into screen
 * pixels, builds a matrix that scales and rotates about the image centre, puts that position into
 * its translation and passes it to the presenter. Closing callbacks finish the activity, and
 * onDestroy unregisters from the bus and releases the presenter.
 */
package com.belvevex.live.app.sdk.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.view.TextStickerView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.StickerData;
import com.belvevex.live.core.room.model.StickerFactory;
import com.belvevex.live.core.room.model.StickerLabel;
import com.belvevex.live.core.room.sticker.StickerEvent;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerActivity extends BaseFragmentActivity implements StickerEvent.StickerListener {

    private StickerEvent presenter;

    private StickerLabel label;

    @Override
    public Window getHostWindow() {
        return getWindow();
    }

    @Override
    public void showStickerList() {
        presenter.show(StickerEvent.StickerEventType.STICKER_LIST);
    }

    @Override
    public void onStickerClosed(TextStickerView textStickerView) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before loadSticker so that a label posted in answer to loadStickers
        // can be received.
        EventBusHelper.getInstance().register(this);

        statusBarEnabled = false;
        setContentView(R.layout.qiju_activity_sticker);

        presenter = new StickerEvent();
        presenter.setListener(this);

        label = (StickerLabel) getIntent().getSerializableExtra("Label");

        loadSticker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.getInstance().unregister(this);

        presenter.release();
        presenter = null;
    }

    private void loadSticker() {
        if (label != null) {
            showSticker(label);
        } else {
            presenter.loadStickers(UserManager.getInstance().getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetLable(StickerLabel ev) {
        if (ev.stickerId > 0) {
            label = ev;
            showSticker(label);
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * posX and posY are fractions of the screen size; for example, posX 0.5 on a 1080 px wide
     * screen gives 540. Only the bounds are decoded to find the image centre used as the scale and
     * rotation pivot. The translation from that pivoting is then overwritten, so (x, y) is where
     * the image's top-left corner maps. Labels with stickerId ≤ 0 add nothing.
     */
    private void showSticker(StickerLabel label) {
        if (label.stickerId > 0) {
            Matrix matrix = new Matrix();
            float[] values = new float[9];

            float x = label.posX;
            float y = label.posY;
            x *= ScreenUtils.getScreenWidth();
            y *= ScreenUtils.getScreenHeight();

            float scale = label.scale;
            float degree = label.rotation;

            StickerData data = StickerFactory.create(getApplicationContext(), label.stickerId);
            data.setText(label.text);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(getResources(), data.resId, options);
            int height = options.outHeight;

            int width = options.outWidth;
            int centerX = width / 2;
            int centerY = height / 2;

            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(degree, centerX, centerY);
            matrix.getValues(values);
            values[Matrix.MTRANS_X] = x;
            values[Matrix.MTRANS_Y] = y;
            matrix.setValues(values);

            presenter.addSticker(label.stickerId, data.getSticker(), matrix);
        }
    }
}
