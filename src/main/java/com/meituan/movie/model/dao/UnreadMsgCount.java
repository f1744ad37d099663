/*
 * Carries the result of an unread-message query: a success flag, an unread count and a separate
 * my-message count, each with a getter and setter.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnreadMsgCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int myMessageCount;
    public boolean success;
    public int unreadCount;

    /**
     * Leaves every field at its Java default, false and 0.
     */
    public UnreadMsgCount() {
    }

    public UnreadMsgCount(boolean success, int unreadCount) {
        // The boolean goes to PatchProxy as a byte, 1 for true and 0 for false. myMessageCount is
        // not a constructor argument and stays 0.
        Object[] args = {success ? (byte) 1 : (byte) 0, Integer.valueOf(unreadCount)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14310414)) {
            PatchProxy.accessDispatch(args, this, redirect, 14310414);
            return;
        }
        this.success = success;
        this.unreadCount = unreadCount;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMyMessageCount() {
        return this.myMessageCount;
    }

    public void setMyMessageCount(int myMessageCount) {
        this.myMessageCount = myMessageCount;
    }
}
