package com.meituan.android.common.weaver.interfaces.ffp;

/**
 * Marks a page that does not fill the screen (a dialog-like or embedded page); its render time is
 * measured under its own name alone.
 */
public interface FFPNonFullPage {
}
