/*
 * Plain holder of one boolean success flag, false until it is set.
 */
package com.drarevel.android.presentation.littlevideo.modle;

public class SuccessBean {
    public boolean success;
}
