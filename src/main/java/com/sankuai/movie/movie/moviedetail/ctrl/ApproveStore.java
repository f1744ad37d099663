/*
 * Guice binding annotation, kept at runtime, that marks fields, parameters or methods so the
 * injector can tell apart different bindings of the same type.
 */
package com.sankuai.movie.movie.moviedetail.ctrl;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@BindingAnnotation
public @interface ApproveStore {
}
