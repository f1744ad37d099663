/*
 * Describes one API hook: its name, alias, scope, sync and cache flags, and JSON params. It can
 * cross process boundaries as a Parcel or be created through a DecodingFactory. writeToParcel and
 * CREATOR read and write the fields in the same order. The params travel as JSON text and are
 * parsed back into an object.
 */
package com.meituan.android.mrn.msi;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.jscore.model.DecodingFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MRNApiHookNode implements Parcelable {

    public String aliasName;
    public String name;
    /**
     * These defaults apply to instances from the constructor or the decoding factory.
     * createFromParcel overwrites them with the parcelled values.
     */
    public String scope = "default";
    public boolean isSync = false;
    public boolean useCache = true;
    public JsonObject params;


    public static final Creator<MRNApiHookNode> CREATOR = new Creator<MRNApiHookNode>() {

        @Override
        public MRNApiHookNode[] newArray(int size) {
            return new MRNApiHookNode[size];
        }

        @Override
        public MRNApiHookNode createFromParcel(Parcel in) {
            MRNApiHookNode instance = new MRNApiHookNode();
            instance.aliasName = in.readString();
            instance.name = in.readString();
            instance.scope = in.readString();
            // Each boolean travels as one byte, and any non-zero value reads as true.
            instance.isSync = ((in.readByte() != 0));
            instance.useCache = ((in.readByte() != 0));
            // The text must parse to a JSON object, such as {"a":1}, or getAsJsonObject throws.
            String jsonString = in.readString();
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(jsonString);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            instance.params = jsonObject;

            return instance;
        }

    };

    /**
     * Yields instances that still hold the field defaults, leaving the caller to fill them in.
     */
    public static final DecodingFactory<MRNApiHookNode> decodingFactory = new DecodingFactory<MRNApiHookNode>() {

        @Override
        public MRNApiHookNode[] createArray(int size) {
            return new MRNApiHookNode[size];
        }

        @Override
        public MRNApiHookNode createInstance() {
            return (new MRNApiHookNode());
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aliasName);
        dest.writeString(name);
        dest.writeString(scope);
        // Must keep the same order as createFromParcel, so a change to one needs the same change
        // in the other.
        dest.writeByte(((byte) ((isSync ? 1 : 0))));
        dest.writeByte(((byte) ((useCache ? 1 : 0))));
        String jsonString = params.toString();
        dest.writeString(jsonString);
    }

}
