/*
 * Maps one value to another; CachedNetFactory uses it to rewrite request errors.
 */
package com.drarevel.android.service.net;

public interface Converter<T, R> {

    R convert(T throwable);
}
