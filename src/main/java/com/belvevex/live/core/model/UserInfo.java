package com.belvevex.live.core.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * A live user's profile as the personal page shows it: head pictures, name, signature, level, the
 * follow and fans counts, the personal details, whether an anchor; with the push state. Posted as
 * the answer of a profile request, and kept for the signed-in user. A head picture not set is
 * empty.
 */
public class UserInfo extends RequestEvent {
    public String headImgSmall = "";
    public String headImgMid = "";
    public String headImgBig = "";
    public int level;
    public String nickName;
    public String sign;
    public int sex;
    public long experience;
    public int followCount;
    public int fansCount;
    public String birthday;
    public String province;
    public String city;
    public String constellation;
    public String occupation;
    public boolean isAnchor;
    public boolean verified;
    public boolean state;
}
