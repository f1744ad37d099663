package com.meituan.passport.mtui;

/** The index page's listener of the other-login dialog: the way picked is signed in with. */
final class SelectListenerFactory {
    private SelectListenerFactory() {
    }

    static OtherLoginFragment.OnSelectListener create(IndexFragment fragment) {
        return type -> IndexFragment.loginWithFragment(fragment, type);
    }
}
