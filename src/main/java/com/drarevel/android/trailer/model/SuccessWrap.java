/*
 * Holds a single success flag and has no logic.
 */
package com.drarevel.android.trailer.model;

public class SuccessWrap {
    public boolean success;
}
