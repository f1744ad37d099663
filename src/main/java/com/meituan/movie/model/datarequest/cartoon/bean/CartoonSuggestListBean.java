/*
 * Holds one suggestion's name, the link it opens and an integer type code.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

public class CartoonSuggestListBean {
    public String name;
    public String redirectUrl;
    public int type;

    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getType() {
        return type;
    }
}
