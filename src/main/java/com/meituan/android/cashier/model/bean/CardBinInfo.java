package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.cashier.base.view.BannerView;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The pay server's card number page of a trade: its title, the notice over it (or else its
 * banners), the tip under it, the card's factors in groups, and whether the card camera may read
 * the number.
 */
@JsonBean
public class CardBinInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("head_notice")
    private String headNotice;
    @SerializedName("banner_list")
    private List<Banner> bannerList;
    @SerializedName("page_tip")
    private String pageTip;
    private List<List<BankFactor>> factors;
    @SerializedName("is_scancard_available")
    private boolean scanCardAvailable;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getHeadNotice() {
        return headNotice;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public String getPageTip() {
        return pageTip;
    }

    public List<List<BankFactor>> getFactors() {
        return factors;
    }

    public boolean isScanCardAvailable() {
        return scanCardAvailable;
    }

    /**
     * A banner of the page: its picture and the link a tap opens.
     */
    public static class Banner implements BannerView.BannerItem, Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("link_url")
        private String linkUrl;

        @Override
        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
