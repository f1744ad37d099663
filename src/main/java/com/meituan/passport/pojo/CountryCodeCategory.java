package com.meituan.passport.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One letter group of the country code list (passport_country_code.json): its index letter and
 * the countries under it, each with its calling code ("+86").
 */
public class CountryCodeCategory {
    public String letter;
    public List<CountryAndCode> countries;

    public static class CountryAndCode {
        @SerializedName("name")
        public String country;
        public String code;
    }
}
