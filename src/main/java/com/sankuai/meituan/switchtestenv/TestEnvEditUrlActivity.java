/*
 * Shows the URL from the launching intent's "url" extra in an editable field with the cursor at
 * its end, and on back returns the edited text in a "newurl" result extra. The result code is
 * RESULT_CANCELED, so a caller has to read the extra itself rather than check for RESULT_OK. A
 * patch registered through PatchProxy can replace either method.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvEditUrlActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3d1078fcf52b33a0a647fddfde8b695c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3d1078fcf52b33a0a647fddfde8b695c");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        String str = bundle.getString("url");
        // With no url the activity returns before setContentView, so no layout is shown.
        if (str == null) return;
        setContentView(R.layout.dev_onekeyswitch_edit_url_layout);
        EditText editText = (EditText) this.findViewById(R.id.editurl);
        editText.setText(str);
        // Puts the cursor after the last character, e.g. index 5 for a five-character url.
        editText.setSelection(str.length());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c597e80955979f4d49d2835fbba9fca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c597e80955979f4d49d2835fbba9fca9");
            return;
        }
        EditText editText = (EditText) this.findViewById(R.id.editurl);
        Intent intent = new Intent();
        // The text is read when back is pressed, so it carries whatever the user typed.
        intent.putExtra("newurl", editText.getText().toString());
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        this.setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
