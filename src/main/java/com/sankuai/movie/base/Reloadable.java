/*
 * Single-method contract for objects that can be asked to reload.
 */
package com.sankuai.movie.base;

public interface Reloadable {
    void reload();
}
