// Stand-in for the Picasso controller SDK: marks a class that bridge arguments are decoded into (the older form of ModuleArgument).
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PicassoArgument {
}
