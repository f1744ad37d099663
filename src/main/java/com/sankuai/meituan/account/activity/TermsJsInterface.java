package com.sankuai.meituan.account.activity;

/**
 * The object that the terms page sees as "terms"; it offers the page no methods.
 */
final class TermsJsInterface {
    private final MeituanTerms activity;

    TermsJsInterface(MeituanTerms activity) {
        this.activity = activity;
    }
}
