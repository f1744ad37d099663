/*
 * Defines the common type for actions that player layers emit, and shared instances for the
 * actions that carry no data. Every constant in VideoActions is a separate DefaultVideoAction with
 * no fields, so a receiver can tell them apart only by reference identity. Actions that carry data
 * are their own classes implementing this interface.
 */
package com.drarevel.android.video.action;

public interface VideoAction {

    final class VideoActions {
        /**
         * All of these constants have the same class, so instanceof cannot tell one from another.
         * Compare against these fields with == instead.
         */
        public final static VideoAction play = new DefaultVideoAction();
        public final static VideoAction pause = new DefaultVideoAction();
        public final static VideoAction replay = new DefaultVideoAction();
        public final static VideoAction stop = new DefaultVideoAction();
        public final static VideoAction fullScreen = new DefaultVideoAction();
        public final static VideoAction exitFullScreen = new DefaultVideoAction();
        public final static VideoAction share = new DefaultVideoAction();
        public final static VideoAction back = new DefaultVideoAction();
        public final static VideoAction mute = new DefaultVideoAction();
        public final static VideoAction unmute = new DefaultVideoAction();
        public final static VideoAction retry = new DefaultVideoAction();
        public final static VideoAction continuePlay = new DefaultVideoAction();
        public final static VideoAction next = new DefaultVideoAction();
        public final static VideoAction showControls = new DefaultVideoAction();
        public final static VideoAction hideControls = new DefaultVideoAction();
        public final static VideoAction connectivityChanged = new DefaultVideoAction();
        public final static VideoAction playbackEnded = new DefaultVideoAction();
        public final static VideoAction resetRelated = new DefaultVideoAction();
        public final static VideoAction showSuspendLayer = new DefaultVideoAction();
        public final static VideoAction requestFullScreen = new DefaultVideoAction();
    }

    /**
     * Has no state and does not override equals, so a newly created instance equals none of the
     * constants above.
     */
    final class DefaultVideoAction implements VideoAction {
    }

}
