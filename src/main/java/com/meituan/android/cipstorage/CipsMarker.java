/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.meituan.android.cipstorage;

public interface CipsMarker {

}
