/*
 * Serializable entry for one activity shown under a payment channel; PayChannel.activities holds a
 * list of these.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class BankActivity implements Serializable {
    public String code;
    public String name;
    public int id;
    public String logo;
    public String comment;
    public String commentDetail;
    public String tag;
}
