package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;

/**
 * An address to save, read from the form when it is sent: a new one when the id is null or -1,
 * else the account's address of that id.
 */
public class AddAddressParams {
    public BindClickAction<Long> id;
    public BindClickAction<String> name;
    public BindClickAction<String> phone;
    public BindClickAction<Long> province;
    public BindClickAction<Long> city;
    public BindClickAction<Long> district;
    public BindClickAction<String> address;
    public BindClickAction<String> zipcode;
    public BindClickAction<Boolean> isDefault;
}
