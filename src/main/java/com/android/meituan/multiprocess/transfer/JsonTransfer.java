/*
 * Carries an org.json JSONObject as its string text and parses it again on read; text that fails
 * to parse comes back as null instead of raising an error.
 */
package com.android.meituan.multiprocess.transfer;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTransfer implements Transfer {

    @Override
    public final boolean accepts(Object object) {
        if (object instanceof JSONObject) {
            return true;
        }

        return false;
    }

    @Override
    public final void writeToParcel(Object object, android.os.Parcel out) {
        out.writeString(object.toString());
    }

    @Override
    public final Object readFromParcel(android.os.Parcel in) {
        Object obj = null;
        try {
            obj = new JSONObject(in.readString());
        } catch (JSONException e) {
            return null;
        }

        return obj;
    }

}
