package com.meituan.android.paycommon.lib.utils.picasso;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A block of a pay page drawn by a Picasso script: the script's name and the data it is drawn
 * with, as the pay server answers them.
 */
@JsonBean
public class DynamicLayout implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("js_name")
    private String jsName;
    @SerializedName("js_data")
    private Object jsData;

    public String getJsName() {
        return jsName;
    }

    public Object getJsData() {
        return jsData;
    }
}
