/*
 * Resolves resource values for Picasso scripts through the drarevelAsset module. The JSON
 * arguments are converted into a ResArguments object with a shared Gson instance and handed to an
 * IBundleManager service found through ServiceLoaderFacade, whose string result is returned
 * synchronously. A null argument object or a missing service yields an empty string.
 */
package com.drarevel.android.picasso.bridge;

import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.vc.VCHost;
import com.google.gson.Gson;
import com.drarevel.android.picasso.bridge.service.IBundleManager;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

@ModuleName(name = "drarevelAsset", jsonArgs = true)
public class MovieAssetBridge {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared Gson instance; MovieNetworkBridge also parses its request arguments with it.
     */
    public static final Gson GSON = new Gson();

    @ModuleMethod(name = "may_objectForParams")
    public String getAsset(VCHost vcHost, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{vcHost, jsonObject}, this, changeQuickRedirect, false, "b0057bf3f52da3944ab67d82fd5ef5f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{vcHost, jsonObject}, this, changeQuickRedirect, false, "b0057bf3f52da3944ab67d82fd5ef5f6");
        } else if (jsonObject == null) {
            return "";
        } else {
            // Gson matches JSON keys to the public fields bundle, params, type and name; unknown
            // keys are ignored and absent ones stay null.
            ResArguments arguments = GSON.fromJson(jsonObject.toString(), ResArguments.class);
            IBundleManager iBundleManager = ServiceLoaderFacade.load(vcHost.getContext(), IBundleManager.class);
            return iBundleManager != null ? iBundleManager.ofResult(vcHost.getContext(), arguments) : "";
        }
    }

    /**
     * The constants name the bundle and type strings defined for this module, but the fields are
     * plain strings, so Gson never checks a value against them.
     */
    @ModuleArgument
    public static class ResArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String BUNDLE_MEDIA = "media";
        public static final String BUNDLE_TRADE = "trade";
        public static final String TYPE_COLOR = "color";
        public static final String TYPE_FSTRING = "fstring";
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_PAGE_URL = "pageurl";
        public static final String TYPE_STRING = "string";
        public String bundle;
        public Map<String, String> params;
        public String type;
        public String name;
    }

}
