package com.sankuai.movie.bean;

/**
 * The answer to an up-SMS bind check: the code the user texts and the number it goes to.
 */
public class SmsVerifyResult {
    public String code;
    public String damobile;

    public String getCode() {
        return this.code;
    }

    public String getDamobile() {
        return this.damobile;
    }
}
