/*
 * Asks PrivacySceneManager to resolve a batch of scene and permission pairs sent by a web page and
 * returns the answers as JSON. exec builds one SceneRequest for each element of the data array and
 * hands the list, with the host activity, to requestScenes. The callback serializes the
 * SceneResponse list with Gson under a data key. Here the PatchProxy test is negated, so the
 * normal path sits in the first branch.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.sankuai.movie.privacy.scene.SceneRequest;
import com.sankuai.movie.privacy.scene.SceneResponse;
import com.sankuai.movie.privacy.scene.SceneResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScenePermissionJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13362354)) {
            try {
                JSONArray optJSONArray = jsBean().argsJson.optJSONArray("data");
                // A missing data value, or one that is not an array, is an error. An empty array
                // is answered at once without calling the manager.
                if (optJSONArray == null) {
                    jsCallbackErrorMsg("scene or permissions is null.");
                } else if (optJSONArray.length() == 0) {
                    // Gson builds the text {"data":[]}, the same shape as the callback's reply.
                    jsCallback(new Gson().toJson(Collections.singletonMap("data", Collections.emptyList())));
                } else {
                    List<SceneRequest> arrayList = new ArrayList<>();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(i);
                        // scene and permission default to empty strings when absent. An element
                        // that is not an object makes getJSONObject throw, which fails the whole
                        // call.
                        arrayList.add(new SceneRequest(jSONObject.optString("scene"), jSONObject.optString("permission")));
                    }
                    PrivacySceneManager.INSTANCE.requestScenes(jsHost().getActivity(), arrayList, new SceneResponseCallback() {
                        @Override
                        public void onResponses(List<SceneResponse> list) {
                            try {
                                // The reply is sent as a JSON string, not a JSONObject.
                                ScenePermissionJsHandler.this.jsCallback(new Gson().toJson(Collections.singletonMap("data", list)));
                            } catch (Exception e) {
                                ScenePermissionJsHandler.this.jsCallbackErrorMsg(e.getMessage());
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions thrown before the request is made come back as their message.
                jsCallbackErrorMsg(e.getMessage());
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13362354);
        }
    }

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7061112) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7061112) : "YOdVrUI3fALTmk6sSOq4RD2Qcgs3upC6/VYblT/pEJsWS6j+MGfz+tcYtwZYJo//8hT3doWEc06Ymtk6+QU7Qw==";
    }
}
