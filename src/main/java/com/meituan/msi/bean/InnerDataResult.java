package com.meituan.msi.bean;

import java.util.Map;

/**
 * An API's return value with data meant for the container alone: {@link #response} goes to the
 * page, {@link #innerData} travels beside it on the answer.
 */
public class InnerDataResult {
    public Object response;
    public Map innerData;

    public InnerDataResult(Object response, Map innerData) {
        this.response = response;
        this.innerData = innerData;
    }
}
