/*
 * Runtime-visible method annotation holding a CachePolicy, read by reflection; when left out it
 * defaults to PREFER_CACHE.
 */
package com.meituan.android.movie.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Cache {

    /**
     * 缓存策略
     */
    CachePolicy value() default CachePolicy.PREFER_CACHE;
}
