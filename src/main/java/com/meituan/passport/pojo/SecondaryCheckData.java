package com.meituan.passport.pojo;

/** The account that a secondary-check error (101159, 101320) asks the user to confirm, as the server sends it in the error's data. */
public class SecondaryCheckData {
    public String avatar;
    public String userName;
    public String userTicket;
    public boolean systemUsername;
    public String maskMobile;
    public String realName;
    public String regTime;
}
