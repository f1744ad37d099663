package com.meituan.android.yoda.interfaces;

import org.json.JSONObject;

/**
 * A page that the hosting activity hands the country chosen on the country-code page to: as
 * {name, code} strings or as a JSON object with "name" and "code".
 */
public interface IActivityMessenger {
    void setCountryCode(String[] countryCodeInfo);

    void setCountryCode(JSONObject countryObj);
}
