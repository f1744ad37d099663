/*
 * Sets a TextView's text to the localized string behind attrValueRefId, resolved through the
 * helper. A null view, another view type or a non-string attribute type leaves the view untouched.
 */
package com.drarevel.android.base.copywriter.model;

import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;

/**
 * NameSpace: com.drarevel.android.base.copywriter.model
 */
public final class TextCopyWriterAttr extends CopyWriterAttr {

    @Override
    public final void apply(View view) {
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            if ("string".equals(attrValueTypeName)) {
                int id = attrValueRefId;
                String text = CopyWriterHelper.getInstance(view.getContext())
                        .getLocalizedString(id);
                textView.setText(text);
            }
        }
    }

}
