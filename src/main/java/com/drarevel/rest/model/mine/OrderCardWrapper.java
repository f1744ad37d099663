/*
 * Response envelope pairing a success flag, a code and a message with an OrderCard that is null
 * until assigned.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderCardWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public int code;
    public String message;
    public OrderCard data;
}
