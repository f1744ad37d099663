package com.meituan.passport.presenter;

/** A request that reports the page and login type it was sent from. */
public interface PageAwareRequest {
    void setCurrentPage(String currentPage);

    void setLoginType(String loginType);
}
