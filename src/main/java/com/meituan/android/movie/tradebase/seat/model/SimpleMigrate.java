/*
 * Records whether a selection is the target of migrating an existing order, the source order id
 * and a seat count. It turns the first two into a JSON request parameter. getPostParamJsonString
 * is static and reads only through the getters of the instance passed in.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SimpleMigrate implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean migrateTarget;
    public int seatCount;
    public long sourceOrderId;

    public boolean isMigrateTarget() {
        return this.migrateTarget;
    }

    public void setMigrateTarget(boolean migrateTarget) {
        this.migrateTarget = migrateTarget;
    }

    public long getSourceOrderId() {
        return this.sourceOrderId;
    }

    /**
     * Only this setter defers to PatchProxy when a patch handles the call; the other setters
     * assign directly.
     */
    public void setSourceOrderId(long sourceOrderId) {
        Object[] args = {Long.valueOf(sourceOrderId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3570079)) {
            PatchProxy.accessDispatch(args, this, redirect, 3570079);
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
     * Produces e.g. {"migrateTarget":true,"sourceOrderId":123} for a target migration of order
     * 123. seatCount is not written, and a null argument yields an empty string.
     */
    public static String getPostParamJsonString(SimpleMigrate migrate) {
        Object[] args = {migrate};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9244633)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 9244633);
        } else if (migrate == null) {
            return "";
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("migrateTarget", Boolean.valueOf(migrate.isMigrateTarget()));
            jsonObject.addProperty("sourceOrderId", Long.valueOf(migrate.getSourceOrderId()));
            return new Gson().toJson(jsonObject);
        }
    }
}
