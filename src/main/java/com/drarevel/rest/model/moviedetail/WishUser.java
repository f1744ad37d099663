/*
 * One entry of wish data: avatar urls and a markTime string whose format this class does not fix.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class WishUser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> avatars;
    public String markTime;

}
