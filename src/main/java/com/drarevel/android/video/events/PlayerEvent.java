/*
 * Defines the PlayerEvent marker type and a fixed set of shared instances for events that carry no
 * data. Subscribers tell these apart by reference with ==, as LoadingLayer does for loadingEvent.
 * Events that carry data, such as PlayStateEvent, are separate classes matched with instanceof.
 */
package com.drarevel.android.video.events;

import com.meituan.robust.ChangeQuickRedirect;

public interface PlayerEvent {
    public static final class EventConstants {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PlayerEvent bufferEndEvent = new EventMarker();
        public static final PlayerEvent bufferStartEvent = new EventMarker();
        public static final PlayerEvent completedEvent = new EventMarker();
        public static final PlayerEvent errorStateEvent = new EventMarker();
        public static final PlayerEvent playEndEvent = new EventMarker();
        public static final PlayerEvent playPauseEvent = new EventMarker();
        public static final PlayerEvent loadingEvent = new EventMarker();
        public static final PlayerEvent idleEvent = new EventMarker();
        /**
         * This is an alias, not a new instance: defaultIdleEvent == idleEvent holds, so a check
         * against either one matches both.
         */
        public static final PlayerEvent defaultIdleEvent = idleEvent;
        public static final PlayerEvent playStartEvent = new EventMarker();
        public static final PlayerEvent readyEvent = new EventMarker();
        public static final PlayerEvent releasedEvent = new EventMarker();
        public static final PlayerEvent seekStartEvent = new EventMarker();
        public static final PlayerEvent stopEvent = new EventMarker();
        public static final PlayerEvent controlsShownEvent = new EventMarker();
        public static final PlayerEvent controlsHiddenEvent = new EventMarker();
        public static final PlayerEvent enterFullscreenEvent = new EventMarker();
        public static final PlayerEvent exitFullscreenEvent = new EventMarker();
        public static final PlayerEvent restartEvent = new EventMarker();
    }

    /**
     * Has no state of its own, so each instance is told apart from the others only by its
     * reference.
     */
    public static final class EventMarker implements PlayerEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
