/*
 * Method annotation kept at run time for reflection, holding one boolean flag that defaults to
 * true.
 */
package com.drarevel.fluid.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExceptionIntercept {
    boolean value() default true;
}
