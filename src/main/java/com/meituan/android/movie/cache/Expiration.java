/*
 * Runtime-visible method annotation giving an expiry duration as an amount plus a TimeUnit,
 * defaulting to 0 and SECONDS when left out.
 */
package com.meituan.android.movie.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Expiration {
    /**
     * 过期时间
     *
     * @return the time
     */
    long value() default 0;

    /**
     * 过期时间单位
     *
     * @return TimeUnit
     */
    TimeUnit timeUnit() default TimeUnit.SECONDS;
}
