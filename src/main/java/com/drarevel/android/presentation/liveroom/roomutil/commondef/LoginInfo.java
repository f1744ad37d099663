package com.drarevel.android.presentation.liveroom.roomutil.commondef;

/**
 * The account that MLVBLiveRoom logs in with; also what the audience screen loads for its room.
 */
public class LoginInfo {
    public String userId;
    public String userSig;
}
