package com.meituan.passport.bindphone;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * The steps of binding a phone to a third-party sign-in: the node name the navigation labels each
 * step with, the tag its fragment is shown under, and the fragment that shows it.
 */
public enum BindStep {
    BindDynamic("bind_dynamic", "bind_dynamic_fragment", DynamicBindPhoneFragment.class),
    BindDynamicVerify("bind_dynamic_verify", "bind_dynamic_verify_fragment", DynamicBindPhoneFragment.class),
    BindChinaMobile("bind_china_mobile", "bind_china_mobile_fragment", BindPhoneOperatorFragment.class);

    private final String nodeName;
    private final String tag;
    private final Class<? extends Fragment> fragmentClass;

    BindStep(String nodeName, String tag, Class<? extends Fragment> fragmentClass) {
        this.nodeName = nodeName;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getTag() {
        return tag;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    /** The step with that node name or tag, or null. */
    public static BindStep fromNodeName(String name) {
        for (BindStep step : values()) {
            if (TextUtils.equals(step.nodeName, name) || TextUtils.equals(step.tag, name)) {
                return step;
            }
        }
        return null;
    }

    /** How binding starts: by an SMS code or by the operator's one-key binding. */
    public enum BindEntryType {
        DYNAMIC("dynamic"),
        CHINA_MOBILE("china_mobile");

        private final String typeName;

        BindEntryType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
