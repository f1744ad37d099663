/*
 * Models a response made of a numeric code, a message and a Data payload. Data carries a version
 * plus two lists: login entries, each a name and an extra parameter, and problem entries, each a
 * name, title, url and show flag. The Gson annotations map the snake_case keys login_entities,
 * has_problem_entities and extra_param onto camelCase fields. Data, LoginType and Problem are
 * Parcelable: each writes its fields in a fixed order, and its Parcel constructor reads them back
 * in that same order. Their constructors, writeToParcel and toString first let PatchProxy take the
 * call when isSupport accepts it.
 */
package com.meituan.passport.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CompassData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public Data data;

    public String message;

    public static class Data implements Parcelable {
        /**
         * Android unmarshals a Parcelable by looking up a public static field named CREATOR, so
         * this field must keep its name and modifiers. newArray only allocates an array of nulls.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("login_entities")
        public List<LoginType> loginEntities;

        @SerializedName("has_problem_entities")
        public List<Problem> problemEntities;

        public String version;

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        public Data(Parcel in) {
            // When PatchProxy takes the call, the constructor returns at once and leaves all three
            // fields null.
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 12095797)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 12095797);
                return;
            }
            // Reads must match writeToParcel exactly: version, then the LoginType list, then the
            // Problem list. Reordering either side shifts every later value.
            this.version = in.readString();
            // createTypedArrayList returns null when the writer stored a null list, so
            // loginEntities and problemEntities can both be null after unparcelling.
            this.loginEntities = in.createTypedArrayList(LoginType.CREATOR);
            this.problemEntities = in.createTypedArrayList(Problem.CREATOR);
        }

        public void writeToParcel(Parcel dest, int flags) {
            // The test is the reverse of the constructor's: the field writes run only when
            // PatchProxy declines the call.
            if (!PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 16209799)) {
                dest.writeString(this.version);
                // writeTypedList writes each element through that element's own writeToParcel, so
                // LoginType and Problem must also keep their reads and writes in step.
                dest.writeTypedList(this.loginEntities);
                dest.writeTypedList(this.problemEntities);
            } else {
                PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 16209799);
            }
        }

        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 470722)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 470722);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Data{version='");
            sb.append(this.version);
            sb.append('\'');
            sb.append(", loginEntities='");
            // Both lists go through Utils.listToString, and the result is wrapped in single quotes
            // like the version.
            sb.append(Utils.listToString(this.loginEntities));
            sb.append('\'');
            sb.append(", problemEntities='");
            sb.append(Utils.listToString(this.problemEntities));
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One entry from login_entities: a name plus the string taken from the extra_param key.
     */
    public static class LoginType implements Parcelable {
        public static final Creator<LoginType> CREATOR = new Creator<LoginType>() {
            @Override
            public LoginType createFromParcel(Parcel in) {
                return new LoginType(in);
            }

            @Override
            public LoginType[] newArray(int size) {
                return new LoginType[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;

        public String name;

        @SerializedName("extra_param")
        public String extraParam;

        public int describeContents() {
            return 0;
        }

        /**
         * Reads name, then extraParam, the same order writeToParcel uses; a redirected call leaves
         * both null.
         */
        public LoginType(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 10998607)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 10998607);
                return;
            }
            this.name = in.readString();
            this.extraParam = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 2723990)) {
                dest.writeString(this.name);
                dest.writeString(this.extraParam);
            } else {
                PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 2723990);
            }
        }

        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12664697)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 12664697);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("LoginType{name='");
            sb.append(this.name);
            sb.append('\'');
            sb.append(", extraParam='");
            sb.append(this.extraParam);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One entry from has_problem_entities; in the parcel the show flag travels as a single byte.
     */
    public static class Problem implements Parcelable {
        public static final Creator<Problem> CREATOR = new Creator<Problem>() {
            @Override
            public Problem createFromParcel(Parcel in) {
                return new Problem(in);
            }

            @Override
            public Problem[] newArray(int size) {
                return new Problem[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;

        public String name;

        public boolean show;

        public String title;

        public String url;

        public int describeContents() {
            return 0;
        }

        public Problem(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 1830503)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 1830503);
                return;
            }
            this.name = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips.
            // The order name, title, url, show must match that method.
            this.show = in.readByte() != 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 9597617)) {
                dest.writeString(this.name);
                dest.writeString(this.title);
                dest.writeString(this.url);
                // show is written as byte 1 for true and 0 for false, which the constructor turns
                // back into a boolean.
                dest.writeByte(this.show ? (byte) 1 : 0);
            } else {
                PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 9597617);
            }
        }

        public String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 1115638)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 1115638);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Problem{name='");
            sb.append(this.name);
            sb.append('\'');
            sb.append(", title='");
            sb.append(this.title);
            sb.append('\'');
            sb.append(", url='");
            sb.append(this.url);
            sb.append('\'');
            // The boolean is quoted like the strings, giving for example show='true'.
            sb.append(", show='");
            sb.append(this.show);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
