/*
 * Member-less annotation kept only in source, never visible at runtime.
 */
package com.sankuai.movie.recyclerviewlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PinnedSectionHeaderHelper$ORIENTATION {
}
