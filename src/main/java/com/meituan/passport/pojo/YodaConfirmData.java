package com.meituan.passport.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a second-confirm page needs, as the server's error data gives it: the page to open, the
 * form posted to it, the address the page goes to on success, and the user's ticket.
 */
public class YodaConfirmData implements Parcelable {
    public String jumpUrl;
    public String param;
    public String succCallbackUrl;
    public String userTicket;

    public YodaConfirmData() {
    }

    protected YodaConfirmData(Parcel in) {
        jumpUrl = in.readString();
        param = in.readString();
        succCallbackUrl = in.readString();
        userTicket = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jumpUrl);
        dest.writeString(param);
        dest.writeString(succCallbackUrl);
        dest.writeString(userTicket);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YodaConfirmData> CREATOR = new Creator<YodaConfirmData>() {
        @Override
        public YodaConfirmData createFromParcel(Parcel in) {
            return new YodaConfirmData(in);
        }

        @Override
        public YodaConfirmData[] newArray(int size) {
            return new YodaConfirmData[size];
        }
    };
}
