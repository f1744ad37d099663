package com.meituan.passport.sso;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account that one of the maker's apps shares with another over RemoteSSOService:
 * its name and the token the other app signs in with.
 */
public class SSOInfo implements Parcelable {
    public String username;
    public String token;

    public SSOInfo() {
    }

    public SSOInfo(String username, String token) {
        this.username = username;
        this.token = token;
    }

    protected SSOInfo(Parcel in) {
        username = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSOInfo> CREATOR = new Creator<SSOInfo>() {
        @Override
        public SSOInfo createFromParcel(Parcel in) {
            return new SSOInfo(in);
        }

        @Override
        public SSOInfo[] newArray(int size) {
            return new SSOInfo[size];
        }
    };
}
