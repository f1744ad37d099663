package com.sankuai.meituan.mapsdk.maps.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a map interface method that must run on the UI thread; UIThreadInsurer reads it at run
 * time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunInUIThread {
}
