/*
 * Supplies page path rules for render-rate checks from the first-frame event: mrn and msc report a
 * special path, that path is the event's page name, and correctImeAdjustPan always returns 1.
 */
package com.meituan.android.common.weaver.impl.natives;

import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;

public class RenderRatePathHelper extends PagePathHelper {

    public FFPStartEvent event;

    public RenderRatePathHelper(FFPStartEvent ffpEvent) {
        super(ffpEvent.activity);

        event = ffpEvent;
    }

    @Override
    public boolean hasSpecialPagePath() {
        return "mrn".equals(event.techStack) || "msc".equals(event.techStack);
    }

    @Override
    public String getConfigPagePath() {
        return event.pageName;
    }

    @Override
    public int correctImeAdjustPan() {
        return 1;
    }

}
