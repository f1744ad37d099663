package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an {@code IMsiApi} as the handler of the MSI API called {@link #name()}:
 * the dispatcher parses the request's args into {@link #request()} and hands the result on as
 * {@link #response()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsiApiMethod {
    String name();

    Class<?> request() default Void.class;

    Class<?> response() default Void.class;

    String scope() default "default";

    String version() default "1.0.0";

    boolean isExtendable() default false;

    boolean isCallback() default false;

    boolean isForeground() default false;

    boolean onUiThread() default false;

    boolean onSerializedThread() default false;
}
