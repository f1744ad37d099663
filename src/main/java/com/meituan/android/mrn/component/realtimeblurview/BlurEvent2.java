package com.meituan.android.mrn.component.realtimeblurview;

/**
 * The events that RealTimeBlurView sends to JS; the event name is also the JS prop that receives it.
 */
public enum BlurEvent2 {
    BLUR_READY("onBlurReady");

    private final String eventName;

    BlurEvent2(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
