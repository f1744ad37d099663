package com.meituan.android.yoda.bean;

import java.util.List;

/**
 * The "geolocation" of a history-address verify's prompt: the hint above the list, the places to
 * choose from and how many of them are right (selectcnt: the page takes exactly that many).
 */
public class Geolocation {
    public String hint;
    public int selectcnt;
    public List<Item> items;
}
