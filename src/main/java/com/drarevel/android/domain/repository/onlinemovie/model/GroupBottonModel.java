/*
 * Holds group-buy data for the combination response: the deal, the price, the group size and
 * timing, and the open groups as a list of OpenGroupItem. It is Serializable and its list elements
 * are too, so the whole object can be stored where a Serializable is required. The static
 * changeQuickRedirect is not part of the serialized state.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GroupBottonModel implements Serializable{
    public long deal_id;
    public int pay_money;
    public int group_count;
    public int status;
    public long group_id;
    public long group_end_time;
    public long group_surplus_time;
    public int group_user_num;
    public int open_group;
    public int remain_user_num;
    public List<OpenGroupItem> group_list;
    public long activityId;
    public static ChangeQuickRedirect changeQuickRedirect;
}
