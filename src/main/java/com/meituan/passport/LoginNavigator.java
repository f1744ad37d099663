package com.meituan.passport;

import android.os.Bundle;

/** The sign-in screen's host page as its pages see it: it shows the page of a tag, with its arguments. */
public interface LoginNavigator {
    void showFragment(String tag, Bundle arguments);

    boolean isFragmentAdded();
}
