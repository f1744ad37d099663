/*
 * Marks a field, readable through reflection at runtime, with an optional key and alias string,
 * each defaulting to empty.
 */
package com.meituan.android.wallet.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MapProperty {
    //key值
    String key() default "";

    String alias() default "";

}
