/*
 * A layout-inflater factory that creates views through the AppCompat delegate and, while copy text
 * is enabled, records which view attributes reference resources with copy-text models. Views
 * AppCompat cannot build are created by reflection through `CustomViewCreator`. Each view with at
 * least one model is stored as a `CopyWriterAttrHolder` and applied immediately. `refresh`
 * reapplies and `restore` clears every stored holder, so the factory keeps the inflated views for
 * its lifetime. `setActivity` must be called before inflation.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterFactory;

import com.drarevel.android.base.copywriter.model.CopyWriterAttr;
import com.drarevel.android.base.copywriter.model.CopyWriterAttrHolder;
import com.drarevel.android.base.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public final class CopyWriterInflaterFactory implements LayoutInflaterFactory {
    public AppCompatActivity activity;
    public List<CopyWriterAttrHolder> entries = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        final View view = activity.getDelegate().createView(parent, name, context, attrs);
        if (CopyWriterHelper.isEnabled()) {
            if (view == null) {
                // that means the view must be a custom view.
                View view2 = CustomViewCreator.createView(context, name, attrs);
                // If reflection cannot build the view either, null is returned so normal inflation
                // handles it.
                return view2 == null ? null : registerViewAttributes(context, attrs, view2);
            }
            return registerViewAttributes(context, attrs, view);
        }
        // When disabled, nothing is recorded, so later `refresh` or `restore` calls do not reach
        // these views.
        return view;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    private View registerViewAttributes(Context context, AttributeSet attrs, View view) {
        List<CopyWriterAttr> models = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            // Compiled attribute values reference resources as "@" followed by a decimal id; theme
            // references starting with "?" and literal text are skipped.
            if (CopyWriterFactory.hasModel(attrName) && attrValue.startsWith("@")) {
                try {
                    // A value such as "@null" fails to parse and is logged, and scanning continues
                    // with the next attribute.
                    int resId = Integer.parseInt(attrValue.substring(1));
                    String id = context.getResources().getResourceEntryName(resId);
                    String type = context.getResources().getResourceTypeName(resId);
                    // The entry name and type, e.g. a string resource, let the model look up its
                    // override.
                    CopyWriterAttr model = CopyWriterFactory.createModel(attrName, resId, id, type);
                    if (model != null) {
                        models.add(model);
                    }
                } catch (NumberFormatException e) {
                    StorageUtils.logError(e);
                } catch (Resources.NotFoundException e) {
                    StorageUtils.logError(e);
                }
            }
        }
        if (!CopyWriterAttrHolder.isEmpty(models)) {
            CopyWriterAttrHolder holder = new CopyWriterAttrHolder();
            holder.view = view;
            holder.attrs = models;
            entries.add(holder);
            // Ensures the shared helper exists before the holder reads copy text from it.
            CopyWriterHelper.getInstance(context);
            if (CopyWriterHelper.isEnabled()) {
                holder.apply();
            }
        }
        return view;
    }

    public void refresh() {
        if (CopyWriterAttrHolder.isEmpty(entries)) {
            return;
        }
        for (CopyWriterAttrHolder holder : entries) {
            // Holders whose view has become null are skipped.
            if (holder.view != null) {
                holder.apply();
            }
        }
    }

    public void restore() {
        if (CopyWriterAttrHolder.isEmpty(entries)) {
            return;
        }
        for (CopyWriterAttrHolder holder : entries) {
            if (holder.view != null) {
                holder.clear();
            }
        }
    }
}
