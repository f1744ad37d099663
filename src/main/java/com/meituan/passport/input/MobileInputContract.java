package com.meituan.passport.input;

/** A phone number input that tells a validator whether the number typed is complete. */
public interface MobileInputContract {
    void bindValidator(InputValidator validator);
}
