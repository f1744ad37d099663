/*
 * Holds a single picture string, pic, which is read through getPic.
 */
package com.meituan.movie.model.datarequest.mine.bean;

public class CartoonShopMessage {
    public String pic;

    public String getPic() {
        return pic;
    }
}
