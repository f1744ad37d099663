/*
 * Price model whose inherited ext part, typed MoviePriceMigrateExt, carries a deduction, a
 * description, a mode and a tip; the getters fall back to defaults when ext is null.
 */
package com.meituan.android.movie.tradebase.pay.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MoviePriceMigrate extends MoviePrice<MoviePriceMigrate.MoviePriceMigrateExt> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePriceMigrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac9f851e7eadc5d00bc9bda202b864b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac9f851e7eadc5d00bc9bda202b864b9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns 0 when ext is null, so a missing ext reads the same as a zero deduction.
     */
    public float getDeduct() {
        if (this.ext == null) {
            return 0;
        }
        return this.ext.deduct;
    }

    public String getDesc() {
        if (this.ext == null) {
            return "";
        }
        // A present ext with a null desc still returns null; only a missing ext yields the empty
        // string.
        return this.ext.desc;
    }

    public boolean needPayMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c36288c097f71283df5e94658dcceff", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c36288c097f71283df5e94658dcceff", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True when ext is null or mode equals NEED_PAY_MORE (1); any other mode gives false. Mode
        // 2 (HAS_REFUND) or the default 0 both give false, and a null ext gives true.
        if (this.ext != null && this.ext.mode != 1) {
            return false;
        }
        return true;
    }

    @Keep
    public static class MoviePriceMigrateExt implements Serializable {

        public static final int HAS_REFUND = 2;
        public static final int NEED_PAY_MORE = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public float deduct;
        public String desc;
        public int mode;
        public String tip;
    }
}
