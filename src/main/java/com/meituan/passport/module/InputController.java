package com.meituan.passport.module;

import com.meituan.passport.view.PassportEditText;

/** Watches the inputs handed to it: what it controls is enabled only while each holds a complete text. */
public interface InputController {
    void watch(PassportEditText input);
}
