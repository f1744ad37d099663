package com.meituan.passport.watcher;

import com.meituan.passport.input.InputValidator;

/** An input field that tells a watcher whether what is typed is complete enough to go on with. */
public interface InputWatchable {
    void setInputWatcher(InputValidator watcher);
}
