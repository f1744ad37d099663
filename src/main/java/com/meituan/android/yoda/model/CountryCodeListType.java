/*
 * Gives Gson the full generic type List<CountryCodeTemplate> at run time, so the country code JSON
 * parses into typed templates; CountryCodeModel builds one for each parse.
 */
package com.meituan.android.yoda.model;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.CountryCodeTemplate;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

// Gson type token for the country code list.
public class CountryCodeListType extends TypeToken<List<CountryCodeTemplate>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CountryCodeModel model;

    public CountryCodeListType(CountryCodeModel countryCodeModel) {
        this.model = countryCodeModel;
    }
}
