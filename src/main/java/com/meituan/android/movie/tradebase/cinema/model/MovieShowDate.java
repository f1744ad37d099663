/*
 * Serializable show-date record holding a date string, an int field and a list of label objects.
 * getPicImg returns the picImg of the first label, or null when the list is null or empty or its
 * first element is null.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieShowDate implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String date;
    public int isPredate;
    public List<XuanFaLabelVO> labelResource;

    public XuanFaLabelVO.ImageVO getPicImg() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1e51c9b77f11e3c7f5fd674ab8a95d62", 4611686018427387904L)) {
            return (XuanFaLabelVO.ImageVO) PatchProxy.accessDispatch(args, this, redirect, false, "1e51c9b77f11e3c7f5fd674ab8a95d62");
        } else if (this.labelResource == null || this.labelResource.size() == 0) {
            return null;
        } else {
            // Only the first label is consulted; later entries never affect the returned image.
            XuanFaLabelVO xuanFaLabelVO = this.labelResource.get(0);
            if (xuanFaLabelVO == null) {
                return null;
            }
            return xuanFaLabelVO.picImg;
        }
    }
}
