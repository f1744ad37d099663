package com.meituan.passport;

import androidx.fragment.app.Fragment;

/** The sign-in screen as its pages see it: a page opens the next page on it. */
public interface LoginListener {
    void showFragment(Fragment fragment);
}
