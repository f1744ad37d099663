/*
 * Callback that carries out the matching, subscription and value lookup for a CallbackSource.
 */
package com.meituan.android.mrn.utils.a;

public interface SourceCallback<V extends ValueSource> {

    public void activate(V v);

    public boolean isMatch(V v);

    public void deactivate(V v);

    public Object getValue(V v);
}
