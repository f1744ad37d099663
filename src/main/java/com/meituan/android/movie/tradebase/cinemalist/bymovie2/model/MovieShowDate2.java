/*
 * One show date with its text and an optional label. The getters read the label without failing
 * when it is null and return -1, empty text, or a grey border when it or its parts are missing.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieShowDate2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String date;
    public String dateDesc;
    public MovieCinema2.LabelVO labelResource;

    public int getLabelType() {
        return labelResource != null ? labelResource.type : -1;
    }

    public String getLabelUrl() {
        // Gives an empty string when the label or its picture is null; a null url inside the
        // picture is returned as is.
        return labelResource != null && labelResource.picImg != null ? labelResource.picImg.url : "";
    }

    public String getLabelText() {
        return labelResource != null ? labelResource.desc : "";
    }

    public String getLabelTextColor() {
        return labelResource != null ? labelResource.color : "";
    }

    public String getLabelBorderColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13732412)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13732412);
        }
        // The same grey is used when the label is absent and when its frame color is empty.
        return labelResource != null && !TextUtils.isEmpty(labelResource.frameColor) ?
                labelResource.frameColor : "#666666";
    }

}
