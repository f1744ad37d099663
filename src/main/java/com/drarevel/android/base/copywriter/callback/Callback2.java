/*
 * Declares a single callback with no arguments and no result, invoked through execute().
 */
package com.drarevel.android.base.copywriter.callback;

/**
 * NameSpace: com.drarevel.android.base.copywriter.callback
 */
public interface Callback2 {

    void execute();

}
