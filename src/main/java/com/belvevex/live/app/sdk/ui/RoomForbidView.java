/*
 * Status screen with a single go-home button: it inflates its layout, and a tap on that button
 * posts an ExitRoomEvent on the event bus.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.module.room.event.common.ExitRoomEvent;

public class RoomForbidView extends FrameLayout implements View.OnClickListener {
    public RoomForbidView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_room_status_forbid, this, true);
        findViewById(R.id.btn_go_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the go-home id is handled, and unlike RoomFinishedView no RoomChangedEvent is
        // posted.
        if (v.getId() == R.id.btn_go_home) {
            ExitRoomEvent event = new ExitRoomEvent();
            EventBusHelper.getInstance().post(event);
        }
    }
}
