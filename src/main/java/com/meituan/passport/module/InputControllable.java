package com.meituan.passport.module;

/** A page whose inputs a button's controller watches. */
public interface InputControllable {
    void setInputController(InputController inputController);
}
