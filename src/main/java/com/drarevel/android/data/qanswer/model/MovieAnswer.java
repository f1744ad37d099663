/*
 * One answer with author, text, reply and approval counts, a time string and flags. Its ref links
 * another MovieAnswer, which Java serialization writes along with it.
 */
package com.drarevel.android.data.qanswer.model;

import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieAnswer implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public User user;
    public long id;
    public String content;
    public int reply;
    public String time;
    public int approve;
    public boolean deleted;
    public boolean approvedByMe;
    public MovieAnswer ref;
    
    public void setUser(User user) {
        this.user = user;
    }
}
