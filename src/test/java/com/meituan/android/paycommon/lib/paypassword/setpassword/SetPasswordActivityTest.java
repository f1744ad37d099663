package com.meituan.android.paycommon.lib.paypassword.setpassword;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void pageOpensAfterTheAcceptedCode() {
        // As the SMS check opens it once the server has accepted the code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class);
        intent.putExtra("verifycode", "123456");
        intent.putExtra("type", 2);
        intent.putExtra("scene", 101);
        intent.putExtra("page_text", new PresetPasswordResponse());
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // The set-password form is lost: the page shows and stays, answering nothing yet.
        assertFalse(activity.isFinishing());
    }
}
