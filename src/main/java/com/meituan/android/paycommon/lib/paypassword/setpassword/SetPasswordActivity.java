package com.meituan.android.paycommon.lib.paypassword.setpassword;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * The set-password step that the SMS check opens with "verifycode", "type", "scene" and
 * "page_text"; it answers result 1 once the password is set.
 */
public class SetPasswordActivity extends BasePayActivity {
}
