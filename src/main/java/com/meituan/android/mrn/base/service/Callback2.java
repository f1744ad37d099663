/*
 * Empty generic callback type; the babel reporter's private report overload takes it as its
 * callback parameter.
 */
package com.meituan.android.mrn.base.service;

public interface Callback2<R> {}
