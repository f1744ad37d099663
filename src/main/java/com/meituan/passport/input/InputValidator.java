package com.meituan.passport.input;

/** Told whenever an input turns valid or invalid. */
public interface InputValidator {
    void onValidityChanged(boolean state);
}
