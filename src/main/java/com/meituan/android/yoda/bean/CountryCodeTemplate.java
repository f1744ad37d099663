package com.meituan.android.yoda.bean;

import java.util.List;

/** One group of the country-code list (see {@code CountryCodeRepo}): its index letter and its countries. */
public class CountryCodeTemplate {
    public String letter;
    public List<Country> countries;

    /** A country and its dialling code ("+86"). */
    public static class Country {
        public String name;
        public String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public String getLetter() {
        return letter;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
