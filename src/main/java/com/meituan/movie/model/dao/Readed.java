/*
 * Holds a success flag and a Data with an id and an unread count; because Data is an inner class,
 * it needs a Readed instance.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class Readed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public int unread;
    }

    public boolean success;
    public Data data;
}
