package com.meituan.android.paycommon.lib.utils.picasso;

/**
 * What a Picasso block needs: the script's name, the data it is drawn with (JSON) and, once
 * loaded, the script itself.
 */
public class PicassoLoader {
    private String jsName;
    private String jsData;
    private String jsContent;

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public String getJsData() {
        return jsData;
    }

    public void setJsData(String jsData) {
        this.jsData = jsData;
    }

    public String getJsContent() {
        return jsContent;
    }

    public void setJsContent(String jsContent) {
        this.jsContent = jsContent;
    }
}
