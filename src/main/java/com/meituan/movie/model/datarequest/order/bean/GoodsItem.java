package com.meituan.movie.model.datarequest.order.bean;

/**
 * One kind of goods in a merchandise order: its type, how many are chosen and how many may be.
 */
public class GoodsItem {
    private String type;
    private int count;
    private int maxCount;
    private int num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
