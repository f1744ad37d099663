package com.meituan.passport.pojo;

/**
 * The server's answer to a mobile number before an up-SMS sign-in: whether the phone has to send
 * an SMS (needsmsmo), the server number it goes to (damobile) and the code the SMS carries.
 */
public class ServerLoginCodeResult {
    public boolean success;
    public boolean needsmsmo;
    public String damobile;
    public int code;

    public boolean success() {
        return success;
    }
}
