package com.belvevex.live.core.room;

import android.content.Context;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.event.HomeKeyEvent;

/**
 * Hears the home key while a live screen is in front (active): the press is posted as a
 * {@link HomeKeyEvent} on the live bus.
 */
public final class CutHomeListener {

    private static CutHomeListener instance;

    private boolean active;

    private CutHomeListener() {
    }

    public static synchronized CutHomeListener getInstance(Context context) {
        if (instance == null) {
            instance = new CutHomeListener();
        }
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    public void onHomePressed() {
        EventBusHelper.getInstance().post(new HomeKeyEvent());
    }
}
