package com.meituan.android.common.locate.locator.trigger;

import android.content.Context;

import com.meituan.android.common.locate.locator.GearsLocatorV3;

import java.util.ArrayList;
import java.util.List;

/**
 * The network locator's triggers, started and stopped with it: the Bluetooth LE collector's
 * scanning ({@link BleTrigger}).
 */
public class TriggerManager {
    public final GearsLocatorV3 locator;
    private final List<Trigger> triggers = new ArrayList<>();

    public TriggerManager(Context context, GearsLocatorV3 locator) {
        this.locator = locator;
        triggers.add(new BleTrigger(context));
    }

    public void onStart() {
        for (Trigger trigger : triggers) {
            trigger.onStart();
        }
    }

    public void onStop() {
        for (Trigger trigger : triggers) {
            trigger.onStop();
        }
    }
}
