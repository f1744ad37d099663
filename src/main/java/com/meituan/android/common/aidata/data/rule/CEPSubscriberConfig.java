/*
 * Holds the list of feature names for a CEP subscriber, built through the nested Builder: callers
 * set the list with featureList and then call build, which hands it to the private constructor.
 * The list is stored by reference with no copy or null check, so a Builder used without
 * featureList yields a config whose getFeatureList returns null.
 */
package com.meituan.android.common.aidata.data.rule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CEPSubscriberConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> mFeatureList = null;

    private CEPSubscriberConfig(List<String> featureList) {
        Object[] objArr = new Object[]{featureList};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this id, the call goes to
        // PatchProxy.accessDispatch instead and mFeatureList keeps its null default.
        if (PatchProxy.isSupport(objArr, this, quickRedirect, 3194665)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, 3194665);
        } else {
            this.mFeatureList = featureList;
        }
    }

    public List<String> getFeatureList() {
        return mFeatureList;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> mFeatureList = null;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect quickRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, quickRedirect, 4978466)) {
                PatchProxy.accessDispatch(objArr, this, quickRedirect, 4978466);
            }
        }

        public final Builder featureList(List<String> featureList) {
            this.mFeatureList = featureList;
            return this;
        }

        public final CEPSubscriberConfig build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect quickRedirect = changeQuickRedirect;
            // Unless redirected, each call creates a new config that shares the Builder's current
            // list object, so later changes to that list show through every config built from it.
            return PatchProxy.isSupport(objArr, this, quickRedirect, 5440676) ? (CEPSubscriberConfig) PatchProxy.accessDispatch(objArr, this, quickRedirect, 5440676) : new CEPSubscriberConfig(this.mFeatureList);
        }
    }

}
