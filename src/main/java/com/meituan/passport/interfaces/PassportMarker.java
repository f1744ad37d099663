/*
 * Declares no members; implementing it only adds a type tag.
 */
package com.meituan.passport.interfaces;

public interface PassportMarker {
}
