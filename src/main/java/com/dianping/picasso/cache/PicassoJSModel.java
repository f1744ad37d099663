/*
 * Holds a string, a string array and a string map and lets them travel inside Android Parcels:
 * writeToParcel writes the three fields, and CREATOR rebuilds an object through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.dianping.picasso.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 支持序列化
 */

public class PicassoJSModel implements Parcelable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String data;

    public String[] dataList;

    public HashMap<String,String> js;

    /**
     * Leaves every field null.
     */
    public PicassoJSModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (string, string array, map);
     * changing one order without the other misassigns the data.
     */
    public PicassoJSModel(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "a66138970a1e209ed86b811cd3de4ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "a66138970a1e209ed86b811cd3de4ca3");
        } else {
            this.data = in.readString();
            this.dataList=in.createStringArray();
            this.js = in.readHashMap(HashMap.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest,
                              final int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "4f858ef004c47c488d1b1fc39e9ea3cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "4f858ef004c47c488d1b1fc39e9ea3cd");
        } else {
            dest.writeString(this.data);
            dest.writeStringArray(this.dataList);
            dest.writeMap(js);
        }
    }

    /**
     * Parcel uses this CREATOR to rebuild objects; newArray only allocates an empty array of the
     * requested size for typed array reads.
     */
    public static final Parcelable.Creator<PicassoJSModel> CREATOR = new Parcelable
            .Creator<PicassoJSModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final PicassoJSModel createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "a738219aba1b142ce9fc1ac78b9536b8", 4611686018427387904L)) {
                return (PicassoJSModel) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "a738219aba1b142ce9fc1ac78b9536b8");
            } else {
                return new PicassoJSModel(source);
            }
        }


        @Override
        public final PicassoJSModel[] newArray(int size) {
            return new PicassoJSModel[size];
        }
    };

}
