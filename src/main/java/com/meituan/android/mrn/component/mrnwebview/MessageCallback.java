/*
 * Turns one incoming message string into a reply string for the caller.
 */
package com.meituan.android.mrn.component.mrnwebview;

public interface MessageCallback {
    String handle(String msg);
}
