/*
 * Holds a replaceable static ServiceApi, set from ServiceFactory.create() when the class loads and
 * swapped by setInstance.
 */
package com.meituan.android.mrn.holder;

public final class ServiceHolder {

    public static ServiceApi instance = ServiceFactory.create();

    public static void setInstance(ServiceApi implementation) {
        instance = implementation;
    }

    public static ServiceApi getInstance() {
        return instance;
    }
}
