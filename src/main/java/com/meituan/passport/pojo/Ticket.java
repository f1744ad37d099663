package com.meituan.passport.pojo;

/**
 * The answer of an account's risk check: the ticket that the next step of the change goes on with,
 * and the request code of a verification that the account must pass first (empty when none).
 */
public class Ticket {
    public String ticket;
    public String requestCode;
}
