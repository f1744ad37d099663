/*
 * Empty generic interface whose T ties CipsStorage object calls to one type.
 */
package com.meituan.android.cipstorage;

public interface CipsTypeHint<T> {

}
