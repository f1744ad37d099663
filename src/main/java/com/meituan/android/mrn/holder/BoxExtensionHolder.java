/*
 * Holds a replaceable static ExtensionApi, set from BoxExtensionFactory.create() when the class
 * loads and swapped by setInstance.
 */
package com.meituan.android.mrn.holder;

public final class BoxExtensionHolder {

    public static ExtensionApi instance = BoxExtensionFactory.create();

    public static void setInstance(ExtensionApi implementation) {
        instance = implementation;
    }

    public static ExtensionApi getInstance() {
        return instance;
    }
}
