/*
 * Holds one work entry's strings, numeric id, double score, integer counters and a flag as public
 * fields with getters and setters. Gson fills these fields by name, so each JSON key must match a
 * field name unless an annotation renames it. Most setters just assign. setId and setSc first ask
 * the Robust PatchProxy whether a patch replaces them; if one does, they hand the argument to the
 * patch and return without storing it.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorWork {
    /**
     * Static, so every instance shares one patch hook, which the setId and setSc checks read. Gson
     * skips static fields by default, so this never appears in JSON.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public int wishst;

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public int getWishst() {
        return this.wishst;
    }

    public void setWishst(final int wishst) {
        this.wishst = wishst;
    }

    public int getShowst() {
        return this.showst;
    }

    public void setShowst(final int showst) {
        this.showst = showst;
    }

    public int showst;

    public void setId(final long id) {
        Object[] array = {id};
        ChangeQuickRedirect changeQuickRedirect = ActorWork.changeQuickRedirect;
        // The id is boxed into an Object array so the proxy can receive it generically; when a
        // patch claims the call, this.id keeps its previous value.
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "af42f14476a8c8a98b9f28fb03f2c603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "af42f14476a8c8a98b9f28fb03f2c603");
            return;
        }
        this.id = id;
    }

    public long getId() {
        return this.id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setMultiroles(final String multiroles) {
        this.multiroles = multiroles;
    }

    public String getMultiroles() {
        return this.multiroles;
    }

    public void setRt(final String rt) {
        this.rt = rt;
    }

    public String getRt() {
        return this.rt;
    }

    public void setMutlidutys(final String mutlidutys) {
        this.mutlidutys = mutlidutys;
    }

    public String getMutlidutys() {
        return this.mutlidutys;
    }

    public void setSc(final double sc) {
        Object[] array = {Double.valueOf(sc)};
        ChangeQuickRedirect changeQuickRedirect = ActorWork.changeQuickRedirect;
        // Same guard as setId, with sc boxed through Double.valueOf. A patched call returns before
        // this.sc is written, so getSc still returns the old value (0.0 on a fresh object).
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "f88ec0902cb83e8e7b08afbd025fc42e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "f88ec0902cb83e8e7b08afbd025fc42e");
            return;
        }
        this.sc = sc;
    }

    public double getSc() {
        return this.sc;
    }

    public String title;

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean isGlobalReleased() {
        return this.globalReleased;
    }

    public void setGlobalReleased(final boolean globalReleased) {
        this.globalReleased = globalReleased;
    }

    public void setWishNum(final int wishNum) {
        this.wishNum = wishNum;
    }

    public int getWishNum() {
        return this.wishNum;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public long id;
    public String multiroles;
    public String mutlidutys;
    public String name;

    public String rt;
    public double sc;

    /**
     * Gson reads the JSON key wish into this field, so a key named wishNum would not be mapped
     * here.
     */
    @SerializedName("wish")
    public int wishNum;
    public boolean globalReleased;
    public String avatar;
}
