/*
 * Holds a seat migration's flag, source order id and seat count as a serializable value, built
 * either through the create factory or through the setters. getPostParamJsonString turns an
 * instance into the JSON string used as a post parameter, and that string carries only the flag
 * and the source order id.
 */
package com.drarevel.android.cinema.seat.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SimpleMigrate implements Serializable {
    /**
     * When PatchProxy.isSupport accepts a call with this redirect, setSourceOrderId and
     * getPostParamJsonString hand the call to PatchProxy.accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean migrateTarget;
    public long sourceOrderId;
    public int seatCount;

    public SimpleMigrate() {
    }

    public boolean isMigrateTarget() {
        return this.migrateTarget;
    }

    public void setMigrateTarget(boolean migrateTarget) {
        this.migrateTarget = migrateTarget;
    }

    public long getSourceOrderId() {
        return this.sourceOrderId;
    }

    public void setSourceOrderId(long sourceOrderId) {
        Object[] args = new Object[]{sourceOrderId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "760c23922e3a2265acf2419b76b351d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "760c23922e3a2265acf2419b76b351d3");
        } else {
            this.sourceOrderId = sourceOrderId;
        }
    }

    public int getSeatCount() {
        return this.seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    /**
     * The migrate a seat order hands the cinema page: whether it may move, from which order and how
     * many seats.
     */
    public static SimpleMigrate create(boolean migrateTarget, long sourceOrderId, int seatCount) {
        // The fields are set directly, so the patchable setSourceOrderId is bypassed here.
        SimpleMigrate migrate = new SimpleMigrate();
        migrate.migrateTarget = migrateTarget;
        migrate.sourceOrderId = sourceOrderId;
        migrate.seatCount = seatCount;
        return migrate;
    }

    /**
     * A null argument gives an empty string. Otherwise the method writes two properties into a
     * fresh JsonObject and leaves seatCount out. For migrateTarget true and sourceOrderId 42 the
     * result is {"migrateTarget":true,"sourceOrderId":42}.
     */
    public static String getPostParamJsonString(SimpleMigrate migrate) {
        Object[] args = new Object[]{migrate};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, true, "6c32de62b208aa7e295786a1701f8586", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "6c32de62b208aa7e295786a1701f8586");
        } else if (null == migrate) {
            return "";
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("migrateTarget", migrate.isMigrateTarget());
            json.addProperty("sourceOrderId", migrate.getSourceOrderId());
            return (new Gson()).toJson(json);
        }
    }
}
