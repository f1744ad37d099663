/*
 * Holds a deal's numeric id, its picture and the link opened for it.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

public class CartoonDealBean {
    public long dealid;
    public String pic;
    public String redirectUrl;

    public long getDealid() {
        return dealid;
    }

    public String getPic() {
        return pic;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
