/*
 * Lets a note section travel in a Parcel: writeToParcel writes the title and then the description
 * list, and CREATOR reads them back in that same order into a new bean.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One section of a cartoon deal's notes: a title and its description lines.
 */
public class CartoonNoteBean implements Parcelable {
    public static final Creator<CartoonNoteBean> CREATOR = new Creator<CartoonNoteBean>() {
        @Override
        public CartoonNoteBean createFromParcel(Parcel in) {
            CartoonNoteBean bean = new CartoonNoteBean();
            bean.title = in.readString();
            // createStringArrayList pairs with writeStringList, so a null list written out comes
            // back as null.
            bean.desc = in.createStringArrayList();
            return bean;
        }

        @Override
        public CartoonNoteBean[] newArray(int size) {
            return new CartoonNoteBean[size];
        }
    };

    public String title;
    public List<String> desc;

    public String getTitle() {
        return title;
    }

    public List<String> getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(desc);
    }
}
