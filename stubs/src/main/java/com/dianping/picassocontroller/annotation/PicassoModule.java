// Stand-in for the Picasso controller SDK: names a bridge module for the JS side (the older form of ModuleName).
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PicassoModule {
    String value() default "";

    String name() default "";
}
