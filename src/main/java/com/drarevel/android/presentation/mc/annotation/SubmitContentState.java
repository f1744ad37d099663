/*
 * Integer codes for the stages of a content submit, from start (0) through loading and retry to
 * end (3).
 */
package com.drarevel.android.presentation.mc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubmitContentState {
    public static final int END_STATE = 3;
    public static final int LOADING_STATE = 1;
    public static final int RETRY_STATE = 2;
    public static final int START_STATE = 0;
}
