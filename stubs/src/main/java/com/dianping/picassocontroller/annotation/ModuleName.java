// Stand-in for the Picasso controller SDK: names a bridge module for the JS side.
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleName {
    String name() default "";

    boolean jsonArgs() default false;

    boolean shared() default false;

    boolean stateful() default false;

    boolean singleton() default false;
}
