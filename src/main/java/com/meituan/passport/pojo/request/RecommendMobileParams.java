/*
 * Request parameters that send a login auth ticket, a confirm flag as "1" or "0", and a masked SIM
 * number read from shared storage. Instances can also cross Android component boundaries as a
 * Parcel. writeToParcel first calls prepareParams, then writes the three inherited KeyValue lists
 * and the ticket. The Parcel constructor reads them back in the same order, rebuilding each value
 * with ParamEncoder.decode. Objects without a ticket write nothing at all, and the reader falls
 * back to defaults for such short parcels.
 */
package com.meituan.passport.pojo.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.KeyValue;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

public class RecommendMobileParams extends MobileParams implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Required both for isValid and for writeToParcel to write anything. It travels through the
     * parcel as its plain string value.
     */
    public ParamEncoder<String> loginAuthTicket;
    /**
     * Of the constructors, only the boolean one sets this to true.
     */
    public boolean loginAuthConfirm;

    public RecommendMobileParams() {
        // When PatchProxy reports a redirect, the call goes to it and the body is skipped. The
        // same guard opens every method and constructor here except the CREATOR's.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14299859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14299859);
            return;
        }
        loginAuthConfirm = false;
    }

    public RecommendMobileParams(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 1178969)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 1178969);
            return;
        }
        loginAuthConfirm = false;
        // An int takes four bytes, so a parcel of three bytes or fewer cannot hold even the first
        // count. Such an object keeps its defaults, including a null ticket.
        if (parcel.dataSize() <= 3) {
            return;
        }
        // The read order must match writeToParcel: query, field, extra, then the ticket. Each list is a count
        // followed by key/value string pairs. A count of 0 or less leaves that list untouched.
        int size = parcel.readInt();
        if (size > 0) {
            // Each value comes back as a ParamEncoder rebuilt from the string that writeToParcel
            // wrote for that entry.
            queryParams = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String key = parcel.readString();
                String base64Value = parcel.readString();
                queryParams.add(new KeyValue(key, ParamEncoder.decode(base64Value)));
            }
        }
        size = parcel.readInt();
        if (size > 0) {
            fieldParams = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String key = parcel.readString();
                String base64Value = parcel.readString();
                fieldParams.add(new KeyValue(key, ParamEncoder.decode(base64Value)));
            }
        }
        size = parcel.readInt();
        if (size > 0) {
            extraParams = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String key = parcel.readString();
                String base64Value = parcel.readString();
                extraParams.add(new KeyValue(key, ParamEncoder.decode(base64Value)));
            }
        }
        // isValid on the rebuilt object depends on decode returning a non-null wrapper here.
        loginAuthTicket = ParamEncoder.decode(parcel.readString());
    }

    public RecommendMobileParams(boolean confirmed) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, 1727828)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, 1727828);
            return;
        }
        loginAuthConfirm = false;
        // The flag is always set, whatever is passed in
        loginAuthConfirm = true;
    }

    @Override
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13814598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13814598);
            return;
        }
        if (loginAuthTicket != null) {
            loginAuthTicket.clear();
        }
    }

    @Override
    public final void addFieldMap(Map<String, Object> fieldMap) {
        if (PatchProxy.isSupport(new Object[]{fieldMap}, this, changeQuickRedirect, 5603686)) {
            PatchProxy.accessDispatch(new Object[]{fieldMap}, this, changeQuickRedirect, 5603686);
            return;
        }
        PassportLogger.logWarn("com.meituan.passport.pojo.request.RecommendMobileParams.addFieldMap", "loginAuthConfirm = " + loginAuthConfirm, "");
        // get() is called without a null check, so the ticket must be set before this runs;
        // isValid reports exactly that condition.
        addField(fieldMap, "login_auth_ticket", loginAuthTicket.get());
        if (loginAuthConfirm) {
            addField(fieldMap, "login_auth_confirm", "1");
        } else {
            addField(fieldMap, "login_auth_confirm", "0");
        }
        // The masked SIM number is read through the application context under the key
        // "Channel.Account.SIMMaskMobile", so the value stored there when this runs is the one
        // sent.
        addField(fieldMap, "sim_mask_mobile", StorageUtil.getSharedValue(AppContextHolder.getContext(), "Channel.Account.SIMMaskMobile"));
    }

    @Override
    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11186461)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11186461);
        } else {
            return loginAuthTicket != null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 15645459)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 15645459);
            return;
        }
        // An object without a ticket leaves the parcel untouched, which is the short-parcel case
        // the Parcel constructor checks for.
        boolean hasMobile = isValid();
        if (!hasMobile) {
            return;
        }
        // prepareParams runs before the lists are read, so anything it puts into them is included.
        prepareParams();
        if (queryParams != null) {
            // Each list is written as a count, then a key and a value per entry. For example, two
            // query entries write 2, k1, v1, k2, v2. A null list writes 0, which the reader treats
            // as no list.
            dest.writeInt(queryParams.size());
            for (KeyValue keyValue : queryParams) {
                dest.writeString(keyValue.key);
                // Only the plain string from get() is written; the reader turns it back into a
                // wrapper with ParamEncoder.decode.
                dest.writeString(keyValue.value.get());
            }
        } else {
            dest.writeInt(0);
        }
        if (fieldParams != null) {
            dest.writeInt(fieldParams.size());
            for (KeyValue keyValue : fieldParams) {
                dest.writeString(keyValue.key);
                dest.writeString(keyValue.value.get());
            }
        } else {
            dest.writeInt(0);
        }
        if (extraParams != null) {
            dest.writeInt(extraParams.size());
            for (KeyValue keyValue : extraParams) {
                dest.writeString(keyValue.key);
                dest.writeString(keyValue.value.get());
            }
        } else {
            dest.writeInt(0);
        }
        // A missing ticket, or one whose get() returns null, is written as an empty string, so the
        // last slot always holds a string.
        if (loginAuthTicket != null && loginAuthTicket.get() != null) {
            dest.writeString(loginAuthTicket.get());
        } else {
            dest.writeString("");
        }
    }

    @Override
    public int describeContents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2374156)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2374156);
        } else {
            return super.describeContents();
        }
    }

    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor. newArray only
     * allocates a typed array whose slots are null.
     */
    public static final Parcelable.Creator<RecommendMobileParams> CREATOR = new Parcelable.Creator<RecommendMobileParams>() {
        @Override
        public RecommendMobileParams createFromParcel(Parcel source) {
            return new RecommendMobileParams(source);
        }

        @Override
        public RecommendMobileParams[] newArray(int size) {
            return new RecommendMobileParams[size];
        }
    };
}
