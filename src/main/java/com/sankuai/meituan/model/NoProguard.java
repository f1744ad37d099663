package com.sankuai.meituan.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a model class whose names are read by Gson and so are kept as written.
 */
@Retention(RetentionPolicy.CLASS)
public @interface NoProguard {
}
