package com.meituan.passport.pojo;

/** The answer to a logout report: the ticket that signs the reported account in again. */
public class ResetTokenData {
    public TicketData data;
}
