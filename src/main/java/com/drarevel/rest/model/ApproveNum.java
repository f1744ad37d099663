package com.drarevel.rest.model;

public class ApproveNum {
    public String amount;

    public String getAmount() {
        return amount;
    }
}
