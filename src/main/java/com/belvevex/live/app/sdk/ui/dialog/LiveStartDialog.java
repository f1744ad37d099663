/*
 * Offers a share checkbox and a start row. Tapping start posts the user id to live/room/start.json
 * through LiveApi, and the reply returns on the event bus as a LiveStartedEvent. The dialog
 * listens for it only between onStart and onStop. On success it closes and posts a StartLiveEvent
 * with the new id and the checkbox state. On failure it shows the error and allows another try.
 * Cancelling the dialog posts CancelLiveEvent instead.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.live.event.CancelLiveEvent;
import com.belvevex.live.core.room.live.event.StartLiveEvent;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anchor's start of a live: whether to share it first, and the start, which the live server
 * answers with the live's id (a {@link StartLiveEvent} follows); leaving the dialog otherwise gives
 * the live up (a {@link CancelLiveEvent}).
 */
public class LiveStartDialog extends Dialog {

    /**
     * A form-encoded POST carrying only the user id. The JSON reply is read by the reader passed
     * to LiveApi.enqueue.
     */
    interface LiveService {
        @FormUrlEncoded
        @POST("live/room/start.json")
        Call<JsonObject> start(@Field("userId") long userId);
    }

    /** The end of asking to start the live. */
    public static class LiveStartedEvent extends RequestEvent {
        /**
         * Filled by the reader from the reply's data object.
         */
        long liveId;
    }

    private final CheckBox shareBox;
    /**
     * Set when a request goes out and cleared when its reply arrives, so repeated taps while
     * waiting send only one request.
     */
    private boolean starting;

    public LiveStartDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        shareBox = new CheckBox(context);
        shareBox.setText(R.string.qiju_li_room_live_share);
        content.addView(shareBox);
        TextView start = new TextView(context);
        start.setText(R.string.qiju_li_room_live_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!starting) {
                    starting = true;
                    LiveApi.enqueue(LiveApi.create(LiveService.class).start(UserManager.getUserId()),
                            new LiveStartedEvent(), new LiveApi.Reader<LiveStartedEvent>() {
                                @Override
                                public void read(JsonElement data, LiveStartedEvent event) {
                                    // The id is read from the "liveId" member of the reply's data
                                    // object as a long.
                                    event.liveId = data.getAsJsonObject().get("liveId").getAsLong();
                                }
                            });
                }
            }
        });
        content.addView(start);
        setContentView(content);
        // A cancel listener runs when the dialog is cancelled, such as by back or an outside
        // touch, but not on dismiss(). The dismiss after a successful start therefore does not
        // post CancelLiveEvent.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBusHelper.getInstance().post(new CancelLiveEvent());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveStarted(LiveStartedEvent event) {
        // Cleared on success and failure alike, so a failed start can be tapped again.
        starting = false;
        if (!event.isSuccess()) {
            ToastUtils.show(getContext(), event.getErrorMessage());
            return;
        }
        StartLiveEvent start = new StartLiveEvent();
        start.liveId = event.liveId;
        // The checkbox is read when the reply arrives, so a change made while waiting still
        // counts.
        start.needShare = shareBox.isChecked();
        // The dialog closes before StartLiveEvent is posted.
        dismiss();
        EventBusHelper.getInstance().post(start);
    }
}
