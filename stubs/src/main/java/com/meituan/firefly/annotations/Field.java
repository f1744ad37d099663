// Stand-in for the maker's Thrift binding SDK (firefly), which no registry serves: the field annotation that its structs carry.
package com.meituan.firefly.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a Thrift struct: its field id (order) and whether it must be present.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Field {
    int order();

    boolean required() default false;
}
