/*
 * The remote switches are plain public fields that read false or 0 until filled. toString prints
 * all eight by name.
 */
package com.meituan.passport.pojo;

/** The remote switches of one-key sign-in's phone lookup: when to look the phone up and how often per operator. */
public class PreloginHornBean {
    public boolean networkChangeIsCouldGetPhoneNum;
    public boolean beginGetOneKeyPhoneNum;
    public boolean enableConcurrentPrelogin;
    /**
     * Each operator (unicom, mobile, telecom) has its own frequency field, so a setting for one
     * operator leaves the others at 0.
     */
    public long unicom_frequency;
    public long mobile_frequency;
    public long telecom_frequency;
    public boolean disableChangeUserPrelogin;
    public boolean disableReportGetPhoneNum;

    @Override
    public String toString() {
        return "PreloginHornBean{networkChangeIsCouldGetPhoneNum=" + networkChangeIsCouldGetPhoneNum
                + ", beginGetOneKeyPhoneNum=" + beginGetOneKeyPhoneNum
                + ", enableConcurrentPrelogin=" + enableConcurrentPrelogin
                + ", unicom_frequency=" + unicom_frequency
                + ", mobile_frequency=" + mobile_frequency
                + ", telecom_frequency=" + telecom_frequency
                + ", disableChangeUserPrelogin=" + disableChangeUserPrelogin
                + ", disableReportGetPhoneNum=" + disableReportGetPhoneNum + '}';
    }
}
