/*
 * Supplies new pool objects through create and clears used ones through reset before ObjectPool
 * keeps them idle.
 */
package com.drarevel.android.analyse;

public interface PoolFactory<T> {
    T create();

    T reset(T object);

}
