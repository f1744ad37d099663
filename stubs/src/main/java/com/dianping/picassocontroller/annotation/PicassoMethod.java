// Stand-in for the Picasso controller SDK: names a bridge method for the JS side (the older form of ModuleMethod).
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PicassoMethod {
    String value() default "";

    String name() default "";
}
