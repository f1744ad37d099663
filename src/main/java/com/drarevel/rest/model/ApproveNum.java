/*
 * Holds a count, readable as a field or through getAmount.
 */
package com.drarevel.rest.model;

public class ApproveNum {
    public int amount;

    public int getAmount() {
        return amount;
    }
}
