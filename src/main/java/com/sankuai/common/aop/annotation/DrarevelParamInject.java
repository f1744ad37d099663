/*
 * Runtime-retained field annotation carrying a key-parameter flag, false by default, and a name
 * array with one default entry.
 */
package com.sankuai.common.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DrarevelParamInject {
    boolean keyParam() default false;

    String[] name() default {""};
}
