/*
 * Holds one open group inside GroupBottonModel.group_list: its id, the owner's picture and name,
 * its status and timing, and the remaining user count. It is Serializable so the owning list
 * serializes.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OpenGroupItem implements Serializable {
    public long group_id;
    public String user_pic;
    public String username;
    public int group_status;
    public long group_end_time;
    public long group_surplus_time;
    public int group_surplus_user;

    public static ChangeQuickRedirect changeQuickRedirect;
}
