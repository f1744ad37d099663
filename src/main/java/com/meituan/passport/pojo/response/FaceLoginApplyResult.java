package com.meituan.passport.pojo.response;

/** The answer to a face-login application: the ticket that the face check goes on with. */
public class FaceLoginApplyResult {
    public String ticket;
    /** The request code of the face verification that the sign-in goes on with. */
    public String requestCode;
}
