package com.meituan.passport.pojo;

/** The data of a secondary-register error (101285): its message and the user's ticket. */
public class SecondaryCheckConfirmData {
    public String secondaryRegisterMessage;
    public String userTicket;
}
