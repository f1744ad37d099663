/*
 * Gson model for one page of the overseas feed. The list of entries comes from the JSON key feeds
 * and is exposed to the ResponsePaging base through getData and setData. Each entry may hold
 * overseas details as either ticket info or show info, and each of those builds a display address
 * from city and address. Every nested class is Serializable; the static changeQuickRedirect fields
 * are not serialized with them.
 */
package com.sankuai.movie.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.ktx.scenes.paging.ResponsePaging;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Gson fills data from the JSON key feeds, and getData and setData read and write that same field
 * for the ResponsePaging base.
 */
public class OverseasFeedModel extends ResponsePaging<List<OverseasFeedModel.Feed>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("feeds")
    public List<Feed> data;

    @Override
    public List<Feed> getData() {
        return data;
    }

    @Override
    public void setData(List<Feed> data) {
        this.data = data;
    }

    /**
     * A single feed entry; its type field can be compared with the TYPE_ constants declared here.
     */
    public static class Feed implements Serializable {

        public static final int TYPE_CARD = 104;
        public static final int TYPE_SHOW = 401;
        public static final int TYPE_TICKET = 402;
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public String title;
        public BaseAdConfig ad;
        public int type;
        public String jumperUrl;
        public OverseasInfoModel overseaInfo;
        public List<Image> images;
    }

    public static class OverseasInfoModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Read from the JSON key attractionSightInfo rather than from ticketInfo.
         */
        @SerializedName("attractionSightInfo")
        public TicketInfo ticketInfo;
        public ShowInfo showInfo;
    }

    public static class TicketInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<String> imageList;
        public String cityName;
        public String poiName;
        public String address;
        public long poiId;
        public PriceInfo price;
        public String fullAddress;
        public List<String> tagList;
        public String tagStatusDesc;
        public String rating;
        public boolean isPreferential;

        /**
         * Joins city and address with one space when both are non-empty, e.g. "Tokyo" and "Ginza
         * 1" give "Tokyo Ginza 1"; with only a city it returns the city, otherwise address, which
         * may itself be null or empty.
         */
        public String getAddress() {
            Object[] args = {};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4169589)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 4169589);
            }
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(address)) {
                return cityName + " " + address;
            } else if (!TextUtils.isEmpty(cityName)) {
                return cityName;
            } else {
                return address;
            }
        }
    }

    public static class PriceInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String lowPrice;
        public boolean multiPrice;
        public boolean free;

        /**
         * When free is true, the fixed label is returned and lowPrice is ignored.
         */
        public String getLowPrice() {
            if (free) {
                return "免费";
            } else {
                return lowPrice;
            }
        }
    }

    public static class ShowInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String categoryName;
        public String billBoardTitle;
        public String showTimeDesc;
        public Integer discountTag;
        public String cityName;
        public boolean multiPrice;
        public String myPriceDesc;
        public String posterUrl;
        public String address;
        public String fullAddress;

        /**
         * Same rule as TicketInfo.getAddress: "city address" when both are non-empty, the city
         * alone when only it is set, otherwise address, which may be null or empty.
         */
        public String getAddress() {
            Object[] args = {};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11663957)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 11663957);
            }
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(address)) {
                return cityName + " " + address;
            } else if (!TextUtils.isEmpty(cityName)) {
                return cityName;
            } else {
                return address;
            }
        }

        /**
         * True only when the whole myPriceDesc is a plain decimal number: "128", "-3.5" and "0.50"
         * match, while "128+", "1.", ".5" and "1,200" do not, and null or empty gives false.
         */
        public boolean isPriceSymbolShow() {
            Object[] args = {};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9115868)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 9115868);
            }
            if (TextUtils.isEmpty(myPriceDesc)) {
                return false;
            } else {
                return myPriceDesc.matches("-?\\d+(\\.\\d+)?");
            }
        }
    }

    public static class Image implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        /**
         * Accepts both height and hight as the JSON key.
         */
        @SerializedName(value = "height", alternate = {"hight"})
        public int height;
        public int weight;
    }
}
