/*
 * Integer constants telling topic shares apart from topic-list shares; the annotation itself is
 * dropped at compile time.
 */
package com.drarevel.android.presentation.mc.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    public static final int TOPIC = 1;
    public static final int TOPIC_LIST = 2;
}
