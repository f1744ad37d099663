/*
 * Carries a single picture link through a Parcel: writeToParcel writes it and CREATOR reads it
 * back into a new bean.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a cartoon deal, handed to the image preview.
 */
public class PicInfoBean implements Parcelable {
    public static final Creator<PicInfoBean> CREATOR = new Creator<PicInfoBean>() {
        @Override
        public PicInfoBean createFromParcel(Parcel in) {
            PicInfoBean bean = new PicInfoBean();
            // Reads the one string writeToParcel wrote; a new field needs a matching read and
            // write in the same order.
            bean.url = in.readString();
            return bean;
        }

        @Override
        public PicInfoBean[] newArray(int size) {
            return new PicInfoBean[size];
        }
    };

    public String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
