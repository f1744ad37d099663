package com.meituan.passport.pojo;

/** A province, city or district that an address can lie in. */
public class Region {
    public long id;
    public String name;
}
