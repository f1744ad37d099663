/*
 * Carries one API request: its name, scope, free-form args, a Gson object of inner args and a
 * callback id.
 */
package com.meituan.android.mrn.msi;

import com.google.gson.JsonObject;

public class MSIApiRequestNode {
    public String name;
    public String scope;
    public Object args;

    public JsonObject innerArgs;

    public String callbackId;

    /**
     * innerArgs starts as an empty object, so it is null only if setInnerArgs later passes null.
     */
    public MSIApiRequestNode() {
        this.innerArgs = new JsonObject();
    }

    public static MSIApiRequestNode create(String name, String scope, Object args) {
        MSIApiRequestNode researchNode = new MSIApiRequestNode();
        researchNode.name = name;
        researchNode.scope = scope;
        researchNode.args = args;
        // Every node built here gets the same fixed callback id.
        researchNode.callbackId = "1000";
        return researchNode;
    }

    public void setInnerArgs(JsonObject innerArgs) {
        this.innerArgs = innerArgs;
    }
}
