package com.facebook.react.log;

/**
 * The first-screen time logger of a React root view: told when the user first touches the page,
 * which ends the first-screen timing. A host sets one on the root view; none is set by default.
 */
public interface FsTimeLogger {

    void onUserTouch();
}
