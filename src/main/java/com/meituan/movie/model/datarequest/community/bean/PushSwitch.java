/*
 * Holds a list of PushSwitchItem entries together with a success flag for the request.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PushSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PushSwitchItem> pushSwitchList;
    public boolean success;
}
