package com.meituan.passport.interfaces;

/** Handed to a one-key phone binding; told nothing back by the callers that use it. */
public interface BindResultCallback {
}
