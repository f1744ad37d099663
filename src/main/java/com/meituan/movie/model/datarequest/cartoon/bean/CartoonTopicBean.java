package com.meituan.movie.model.datarequest.cartoon.bean;

import java.util.List;

/**
 * One topic of the cartoon shop: a titled group of deals, or a single big picture ("bigPicEntry")
 * that opens a deal or a link.
 */
public class CartoonTopicBean {
    public String type;
    public String title;
    public String pic;
    public String redirectUrl;
    public long dealid;
    public List<CartoonDealBean> deals;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public long getDealid() {
        return dealid;
    }

    public List<CartoonDealBean> getDeals() {
        return deals;
    }
}
