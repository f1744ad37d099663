/*
 * Each time the dialog starts, it subscribes to the event bus and asks for guard info tagged with
 * TAG. On stop it unsubscribes again. The matching reply rebuilds the list with one row per
 * primary item. A tap closes the dialog and posts a GuardBuyConfirmEvent carrying that item for
 * the room to confirm.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.controller.AnalyticsHelper;
import com.belvevex.live.core.room.logic.event.GuardBuyConfirmEvent;
import com.belvevex.live.core.room.model.GuardInfoEvent;
import com.belvevex.live.core.room.model.GuardItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opens a guard of the room's anchor: the guard options on sale (asked of the live server when
 * shown); a tap on one asks to confirm buying it.
 */
public class GuardOpenDialog extends Dialog {

    /**
     * Tags this dialog's request, so guard info replies asked for by other screens are ignored.
     */
    static final String TAG = "guard_open";

    private final LinearLayout content;

    public GuardOpenDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering comes before the request, so a reply cannot arrive before the dialog is
        // listening.
        EventBusHelper.getInstance().register(this);
        // The request is sent on every start, so each showing gets fresh options.
        new AnalyticsHelper().requestGuardInfo(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuardInfo(GuardInfoEvent event) {
        // Replies that are another caller's, failed or without primary items leave the current
        // rows as they are.
        if (!TAG.equals(event.tag) || !event.isSuccess() || event.primaryItems == null) {
            return;
        }
        // Old rows are cleared first so a second reply replaces the list instead of adding to it.
        content.removeAllViews();
        for (final GuardItem item : event.primaryItems) {
            TextView view = new TextView(getContext());
            view.setText(item.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the confirm event goes out, so the confirm step
                    // does not open over it.
                    dismiss();
                    EventBusHelper.getInstance().post(new GuardBuyConfirmEvent(item));
                }
            });
            content.addView(view);
        }
    }
}
