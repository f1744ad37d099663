/*
 * Holds one category's title with its integer type and status codes.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

public class CartoonCategoryBean {
    public int categoryType;
    public int status;
    public String title;

    public int getCategoryType() {
        return categoryType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
