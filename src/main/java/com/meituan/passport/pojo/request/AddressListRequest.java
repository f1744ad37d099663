package com.meituan.passport.pojo.request;

/** Asks for all of the signed-in account's addresses; the account is the one of the token sent. */
public class AddressListRequest {
}
