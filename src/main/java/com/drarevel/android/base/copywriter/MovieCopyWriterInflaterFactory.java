/*
 * Acts as a LayoutInflater factory that creates each view through the activity's AppCompat
 * delegate, falling back to CustomViewCreator, and records the view's attributes that
 * CopyWriterFactory recognizes and that reference a resource. Each record becomes a CopyWriterItem
 * kept in mMovieCopyWriterItems, so applySkin and clean can later re-run or undo them over all
 * tracked views. setAppCompatActivity must be called before any inflation, since onCreateView
 * dereferences mAppCompatActivity. The dynamicAdd methods build a one-attribute item for views
 * made in code, and only the first of them keeps that item in the list.
 */
package com.drarevel.android.base.copywriter;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterFactory;

import com.drarevel.android.base.copywriter.model.CopyWriterAttr;
import com.drarevel.android.base.copywriter.model.CopyWriterItem;
import com.drarevel.android.base.util.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieCopyWriterInflaterFactory implements LayoutInflaterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before the first onCreateView call.
     */
    public AppCompatActivity mAppCompatActivity;
    /**
     * Grows with every parsed view and every dynamicAddCopyWriterEnableView call; nothing here
     * removes entries, and clean leaves the list intact.
     */
    public List<CopyWriterItem> mMovieCopyWriterItems;

    public MovieCopyWriterInflaterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b241be0c7325e164087e93045c70a88f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b241be0c7325e164087e93045c70a88f");
        } else {
            mMovieCopyWriterItems = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{parent, name, context, attrs}, this, changeQuickRedirect, false, "6ebb0f22d995e4aead889b3bc42a004a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, name, context, attrs}, this, changeQuickRedirect, false, "6ebb0f22d995e4aead889b3bc42a004a");
        }
        // The delegate may return null for tag names it does not handle, which the fallback below
        // covers.
        View view = mAppCompatActivity.getDelegate().createView(parent, name, context, attrs);
        // When skinning is off, the view is returned without parsing, so it is never tracked and
        // applySkin will not touch it.
        if (CopyWriterManager.isSkinEnabled()) {
            if (view == null) {
                view = CustomViewCreator.createView(context, name, attrs);
            }
            if (view == null) {
                // Returning null lets the inflater fall back to its own view creation.
                return null;
            }
            parseSkinAttr(context, attrs, view);
        }
        return view;
    }

    public void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.mAppCompatActivity = appCompatActivity;
    }

    /**
     * Parses the given view's attributes whether or not skinning is enabled, unlike onCreateView,
     * which checks CopyWriterManager.isSkinEnabled first.
     */
    public void layoutInflatedHookCreateView(Context context, AttributeSet attrs, View view) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "c521495cf08cb5660813f876fbd9d4ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "c521495cf08cb5660813f876fbd9d4ba");
            return;
        }

        parseSkinAttr(context, attrs, view);
    }

    private void parseSkinAttr(Context context, AttributeSet attrs, View view) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "52bfe4d5cacab4ba5e00741ae027ff7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, "52bfe4d5cacab4ba5e00741ae027ff7f");
            return;
        }

        List<CopyWriterAttr> attributes = new ArrayList<>();

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);

            // Only values starting with '@' are used; the rest is parsed as a decimal resource id,
            // so "@123" gives 123, while a value such as "@string/x" throws NumberFormatException
            // and is logged and skipped.
            if (CopyWriterFactory.hasModel(attrName) && attrValue.startsWith("@")) {
                try {
                    int id = Integer.parseInt(attrValue.substring(1));
                    String entryName = context.getResources().getResourceEntryName(id);
                    String typeName = context.getResources().getResourceTypeName(id);
                    // createModel may return null, in which case the attribute is dropped.
                    CopyWriterAttr cwa = CopyWriterFactory.createModel(attrName, id, entryName, typeName);
                    if (cwa != null) {
                        attributes.add(cwa);
                    }
                } catch (NumberFormatException e) {
                    StorageUtils.logError(e);
                } catch (Resources.NotFoundException e) {
                    StorageUtils.logError(e);
                }
            }
        }

        // A view is tracked only when at least one attribute survived parsing.
        if (!CopyWriterItem.isEmpty(attributes)) {

            CopyWriterItem copyWriterItem = new CopyWriterItem();
            copyWriterItem.view = view;
            copyWriterItem.attributes = attributes;
            mMovieCopyWriterItems.add(copyWriterItem);

            // init receives this context before the item is applied.
            CopyWriterManager.init(context);

            // A new view is applied at once so it shows the current copy without waiting for
            // applySkin.
            if (CopyWriterManager.isSkinEnabled()) {
                copyWriterItem.apply();
            }
        }
    }

    public void applySkin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d4571ec476d207d5ad65b20144edf2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d4571ec476d207d5ad65b20144edf2e");
            return;
        }

        if (CopyWriterItem.isEmpty(mMovieCopyWriterItems)) {
            return;
        }

        for (CopyWriterItem cwi : mMovieCopyWriterItems) {
            // Items whose view is null are skipped in both applySkin and clean.
            if (cwi.view != null) {
                cwi.apply();
            }
        }
    }

    public void clean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c59b3f47891c5875d034e4d81551ae45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c59b3f47891c5875d034e4d81551ae45");
            return;
        }
        if (CopyWriterItem.isEmpty(mMovieCopyWriterItems)) {
            return;
        }
        for (CopyWriterItem cwi : mMovieCopyWriterItems) {
            if (cwi.view != null) {
                cwi.clean();
            }
        }
    }


    /**
     * Unlike parseSkinAttr, an unknown refId makes getResourceEntryName throw
     * Resources.NotFoundException out of this method, and the createModel result goes into the
     * list without a null check.
     */
    public void dynamicAddCopyWriterEnableView(Context context, View view, String attrName, int refId) {
        if (PatchProxy.isSupport(new Object[]{context, view, attrName, new Integer(refId)}, this, changeQuickRedirect, false, "250b8d3a5757f36685dde336c4bc3f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, attrName, new Integer(refId)}, this, changeQuickRedirect, false, "250b8d3a5757f36685dde336c4bc3f6f");
            return;
        }

        CopyWriterAttr cwa = CopyWriterFactory.createModel(attrName, refId,
                context.getResources().getResourceEntryName(refId),
                context.getResources().getResourceTypeName(refId));

        CopyWriterItem copyWriterItem = new CopyWriterItem();
        copyWriterItem.view = view;
        List<CopyWriterAttr> attributeList = new ArrayList<>();
        attributeList.add(cwa);

        copyWriterItem.attributes = attributeList;
        // Applied immediately whether or not skinning is enabled, then kept so that applySkin and
        // clean cover this view too.
        copyWriterItem.apply();

        mMovieCopyWriterItems.add(copyWriterItem);
    }

    /**
     * Applies once with the format arguments but does not add the item to mMovieCopyWriterItems,
     * so applySkin and clean never revisit this view.
     */
    public void dynamicAddCopyWriterEnableViewWithArg(Context context, View view, String attrName, int refId, Object... args) {
        if (PatchProxy.isSupport(new Object[]{context, view, attrName, new Integer(refId), args}, this, changeQuickRedirect, false, "306263e7728a407c0a0de53cbbab726f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, attrName, new Integer(refId), args}, this, changeQuickRedirect, false, "306263e7728a407c0a0de53cbbab726f");
            return;
        }

        CopyWriterAttr cwa = CopyWriterFactory.createModel(attrName, refId,
                context.getResources().getResourceEntryName(refId),
                context.getResources().getResourceTypeName(refId));

        CopyWriterItem copyWriterItem = new CopyWriterItem();
        copyWriterItem.view = view;
        List<CopyWriterAttr> attributeList = new ArrayList<>();
        attributeList.add(cwa);

        copyWriterItem.attributes = attributeList;
        copyWriterItem.apply(args);
    }

    /**
     * Calls makeVisible instead of apply, and like the argument variant it does not store the
     * item.
     */
    public void dynamicAddCopyWriterEnableViewWithVisible(Context context, View view, String attrName, int refId) {
        if (PatchProxy.isSupport(new Object[]{context, view, attrName, new Integer(refId)}, this, changeQuickRedirect, false, "f3ce5f31ed388d284017d72e3d824ac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, attrName, new Integer(refId)}, this, changeQuickRedirect, false, "f3ce5f31ed388d284017d72e3d824ac3");
            return;
        }

        CopyWriterAttr cwa = CopyWriterFactory.createModel(attrName, refId,
                context.getResources().getResourceEntryName(refId),
                context.getResources().getResourceTypeName(refId));

        CopyWriterItem copyWriterItem = new CopyWriterItem();
        copyWriterItem.view = view;
        List<CopyWriterAttr> attributeList = new ArrayList<>();
        attributeList.add(cwa);

        copyWriterItem.attributes = attributeList;
        copyWriterItem.makeVisible();
    }

    /**
     * Combines makeVisible with format arguments; the item is not stored, so later applySkin and
     * clean calls ignore it.
     */
    public void dynamicAddCopyWriterEnableViewWithVisibleAndArg(Context context, View view, String attrName, int refId, Object... args) {
        if (PatchProxy.isSupport(new Object[]{context, view, attrName, new Integer(refId), args}, this, changeQuickRedirect, false, "dea2da22bca32ee41ae0ed982f2234f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, view, attrName, new Integer(refId), args}, this, changeQuickRedirect, false, "dea2da22bca32ee41ae0ed982f2234f3");
            return;
        }

        CopyWriterAttr cwa = CopyWriterFactory.createModel(attrName, refId,
                context.getResources().getResourceEntryName(refId),
                context.getResources().getResourceTypeName(refId));

        CopyWriterItem copyWriterItem = new CopyWriterItem();
        copyWriterItem.view = view;
        List<CopyWriterAttr> attributeList = new ArrayList<>();
        attributeList.add(cwa);

        copyWriterItem.attributes = attributeList;
        copyWriterItem.makeVisible(args);
    }
}
