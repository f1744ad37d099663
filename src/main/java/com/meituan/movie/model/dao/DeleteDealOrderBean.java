/*
 * Plain holder for a code, a message and a type, with status constants: failure is 1 and success
 * defaults to 0.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class DeleteDealOrderBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static int DELETE_STATUS_FAIL = 1;
    public static int DELETE_STATUS_SUCESS;
    public int code;
    public String message;
    public String type;
}
