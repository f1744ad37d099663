/*
 * Plain holder of one boolean result flag, false until it is set.
 */
package com.drarevel.android.presentation.littlevideo.modle;

public class SuccessWrap {
    public boolean result;
}
