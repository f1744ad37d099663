/*
 * Applies a localized price format to views that implement PriceFormatListener. A null view, any
 * other view type or a non-string attribute type is ignored.
 */
package com.drarevel.android.base.copywriter.model;

import android.view.View;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.price.PriceFormatListener;

/**
 * NameSpace: com.drarevel.android.base.copywriter.model
 */
public final class PriceCopyWriterAttr extends CopyWriterAttr {

    @Override
    public final void apply(View view) {
        if (view != null && view instanceof PriceFormatListener) {
            PriceFormatListener priceFormatter = (PriceFormatListener) view;
            if ("string".equals(attrValueTypeName)) {
                int id = attrValueRefId;
                // The resource id is resolved through the helper for the view's context, and the
                // string is set as the price format rather than as visible text.
                String format = CopyWriterHelper.getInstance(view.getContext())
                        .getLocalizedString(id);
                priceFormatter.setPriceTextFormat(format);
            }
        }
    }

}
