/*
 * Holds the data of a deal's detail page: title, notes, price and value strings, a current number,
 * top pictures, a buy picture, service promises and the note sections under term.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import java.util.List;

public class CartoonDealDetailBean {
    public String buyPic;
    public int curNumber;
    public String notes;
    public String price;
    public List<String> servicePromise;
    /**
     * Getters return the stored list references, which stay null unless they are set.
     */
    public List<CartoonNoteBean> term;
    public String title;
    public List<String> topPics;
    public String value;

    public String getBuyPic() {
        return buyPic;
    }

    public int getCurNumber() {
        return curNumber;
    }

    public String getNotes() {
        return notes;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getServicePromise() {
        return servicePromise;
    }

    public List<CartoonNoteBean> getTerm() {
        return term;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTopPics() {
        return topPics;
    }

    public String getValue() {
        return value;
    }
}
