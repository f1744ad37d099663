package com.meituan.msi.bean;

/**
 * The call context an API method may take as its only parameter: it answers the call like an
 * {@link ApiCallback}.
 */
public abstract class MsiContext extends ApiCallback {
}
