/*
 * Mutable holder of three public strings: a token id, a method and a redirect URL.
 */
package com.drarevel.android.pay.cashier.model;

public class ABCBankPayParam {

    public ABCBankPayParam() {
    }

    public String tokenId;
    public String method;
    public String payRedirectURL;
}
