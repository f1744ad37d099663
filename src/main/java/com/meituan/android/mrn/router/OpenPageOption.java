/*
 * Carries the settings for opening a page: target fields such as action, category, className,
 * packageName and type, launch flags, extra arguments and transition settings. The no-arg
 * constructor sets the launch defaults, and toString prints each instance field for logging.
 */
package com.meituan.android.mrn.router;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.utils.collection.MapTypeAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class OpenPageOption {
    /**
     * Passed to each PatchProxy check together with a per-method numeric key; when no redirect is
     * reported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_REQUEST_CODE = 1; //默认的RequestCode

    public String action;
    public String category;
    public String className;
    public String packageName;
    public String type;

    public int requestCode;
    public boolean isPresent;
    public boolean isForResult;
    public boolean limitToPackage;

    /**
     * Read from and written to the JSON key extraArgs rather than extraParams, with MapTypeAdapter
     * converting the nested object into this map.
     */
    @SerializedName("extraArgs")
    @JsonAdapter(MapTypeAdapter.class)
    public Map<String, Object> extraParams;
    public boolean checkEncode;

    public boolean overridePendingTransition;
    public String enterAnim;
    public String exitAnim;
    public boolean isTransparent;
    public boolean hideLoading;

    public OpenPageOption() {
        // If PatchProxy reports a redirect, the dispatched body runs instead and none of the
        // defaults below are set.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16448404)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16448404);
            return;
        }
        // These defaults apply only through this constructor. Gson uses a no-arg constructor when
        // one exists, so any JSON key left out keeps its default; for example, a payload without
        // requestCode still yields 1 and isForResult true.
        requestCode = DEFAULT_REQUEST_CODE;
        isPresent = false;
        isForResult = true;
        limitToPackage = true;
        checkEncode = true;
        overridePendingTransition = false;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13607256)) {
            return ((String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13607256));
        } else {
            // String fields are wrapped in quotes, while numbers, booleans and the map are not. A
            // null field prints as null, for example action='null'.
            return "OpenPageOption{" +
                    "action='" + action + '\'' +
                    ", category='" + category + '\'' +
                    ", className='" + className + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", type='" + type + '\'' +
                    ", requestCode=" + requestCode +
                    ", isPresent=" + isPresent +
                    ", isForResult=" + isForResult +
                    ", limitToPackage=" + limitToPackage +
                    ", extraParams=" + extraParams +
                    ", checkEncode=" + checkEncode +
                    ", overridePendingTransition=" + overridePendingTransition +
                    ", enterAnim='" + enterAnim + '\'' +
                    ", exitAnim='" + exitAnim + '\'' +
                    ", isTransparent=" + isTransparent +
                    ", hideLoading=" + hideLoading +
                    '}';
        }
    }
}
