package com.meituan.passport.login.type;

/** The kind of a sign-in page, as a type name (the page's sign-in way). */
public interface LoginFragmentType {
    String getType();
}
