package com.meituan.android.yoda.bean;

/**
 * The "prompt" of a verify type's info, as Gson reads it: what the page shows the user to check
 * against (the masked mobile or name, the trade's pay type, date and number, the tries left, the
 * places of a history-address verify) and its message.
 */
public class Prompt {
    public String message;
    public String mobile;
    public String name;
    public String paytype;
    public String paydate;
    public String payno;
    public int remaincount;
    public String guideDesc;
    public Geolocation geolocation;
}
