/*
 * Provides an AppCompatEditText whose theme, background and cursor color come from
 * UIConfigEntrance and styled attributes, and which writes a statistics event each time it gains
 * focus. Construction wraps the context in the configured theme, then initTheme chooses the
 * background and resolves the cursor color into mCursorColor. onAttachedToWindow later applies
 * that color and installs the focus listener, so the color is settled before the view is attached.
 * The StatisticsModel.ICollection methods all forward to one ICollectionImpl held per view. Every
 * method first offers its call to a PatchProxy patch and skips its own body when one takes it.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.util.SafeTypedArray;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseEditText extends AppCompatEditText implements StatisticsModel.ICollection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the statistics values set through this view; it is created in the three-argument
     * constructor, which the other constructors reach through this(...).
     */
    public StatisticsModel.ICollectionImpl mCollectionImpl;
    /**
     * -1 marks that no color has been resolved; onAttachedToWindow applies a cursor color only
     * when the value differs from -1.
     */
    public int mCursorColor;

    private void initBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42097e6bd6ccbb322c0594be42cdf871", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42097e6bd6ccbb322c0594be42cdf871");
        } else if (!UIConfigEntrance.get().usingNewConfigAPI()) {
            setBackgroundResource(R.drawable.yoda_edittext_background);
        }
    }

    private void initCursor(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1cfc6627adef41d92d3da7d3adc6a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1cfc6627adef41d92d3da7d3adc6a3c");
            return;
        }
        // A color from the UI config wins; -1 from it means fall back to the view's attributes.
        this.mCursorColor = UIConfigEntrance.get().getCursorColor();
        // Example: a config color of 0xFF2196F3 is kept as is, while a config value of -1 leads to
        // reading yodaCursorColor, which defaults to the yoda_default_cursor_color resource.
        if (this.mCursorColor == -1) {
            // Reads the YodaBase styleable with the caller's defStyleAttr and
            // YodaBase_TextInputView as the default style, so XML attributes, the theme or that
            // style can each supply yodaCursorColor before the resource fallback applies.
            SafeTypedArray newInstance = SafeTypedArray.newInstance(context, attributeSet, R.styleable.YodaBase, i, R.style.YodaBase_TextInputView);
            this.mCursorColor = newInstance.getColor(R.styleable.YodaBase_yodaCursorColor, Utils.getColor(R.color.yoda_default_cursor_color));
            // The typed array is recycled only after the color has been copied into mCursorColor.
            newInstance.recycle();
        }
    }

    private void initTheme(Context context, AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33ac2677a02abe4207bd7f292c7ecec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33ac2677a02abe4207bd7f292c7ecec3");
            return;
        }
        // The custom background is applied only when Utils.isSwitchOn accepts this context and
        // attribute set.
        if (Utils.isSwitchOn(context, attributeSet)) {
            initBackground();
        }
        // Runs after the background choice and regardless of it, so mCursorColor is always
        // resolved by the end of construction.
        initCursor(context, attributeSet, i);
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52c2ff96cb556ec88aecf67eb37ef1a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52c2ff96cb556ec88aecf67eb37ef1a1");
            return;
        }
        super.onAttachedToWindow();
        // This runs on every attach, so the color is reapplied each time the view returns to a
        // window.
        if (this.mCursorColor != -1) {
            ViewUtil.setEditTextCursorColor(this, this.mCursorColor);
        }
        // A View keeps a single focus listener, so this replaces any listener the caller set
        // before attachment, and each attach installs a fresh one; a listener set after attachment
        // would in turn replace this one and stop the statistics event.
        setOnFocusChangeListener(new FocusChangeListener(this));
    }

    // Records a statistics event when the field gains focus
    public static void onEditTextFocusChange(BaseEditText baseEditText, View view, boolean z) {
        // The boolean is boxed as a byte, 1 or 0, for the patch check. Being static, this method
        // passes null as the receiver, and true where the instance methods here pass false.
        Object[] objArr = {baseEditText, view, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3a31bb6b72d42434292b1cbd0a650ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3a31bb6b72d42434292b1cbd0a650ca");
        } else if (z) {
            StatisticsModel.create(baseEditText).writeME();
        }
    }

    /**
     * Holds the field it was created for and forwards every focus change, together with that
     * field, to onEditTextFocusChange.
     */
    public static final class FocusChangeListener implements View.OnFocusChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final BaseEditText editText;

        public FocusChangeListener(BaseEditText editText) {
            this.editText = editText;
        }

        @Override // android.view.View.OnFocusChangeListener
        public final void onFocusChange(View view, boolean z) {
            Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c335fc98a2cabe0542f64cfe910504c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c335fc98a2cabe0542f64cfe910504c");
                return;
            }
            // The view argument is passed through as given; the field used for the event is the
            // one captured in the constructor.
            onEditTextFocusChange(this.editText, view, z);
        }
    }

    public BaseEditText(Context context) {
        // Delegates with a null attribute set; all setup happens in the three-argument constructor
        // before this patch check runs, and nothing follows the check.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d73cdde849a5da20b65f4b986835ed32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d73cdde849a5da20b65f4b986835ed32");
        }
    }

    public BaseEditText(Context context, AttributeSet attributeSet) {
        // Passes 0 as defStyleAttr, so only the theme and the YodaBase_TextInputView style supply
        // defaults for the attributes read later.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f5255f01a9a6ae9c7db452d6a369a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f5255f01a9a6ae9c7db452d6a369a68");
        }
    }

    public BaseEditText(Context context, AttributeSet attributeSet, int i) {
        // The theme wrapper is built inside the super call because super must be the first
        // statement; UIConfigEntrance.get().getTheme() therefore sets the theme of every instance,
        // with the caller's context as the base.
        super(new ContextThemeWrapper(context, UIConfigEntrance.get().getTheme()), attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "788a580af3ff4ecb1a369aab1271956f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "788a580af3ff4ecb1a369aab1271956f");
            return;
        }
        this.mCollectionImpl = new StatisticsModel.ICollectionImpl();
        // Reset to -1 before initTheme so that initCursor starts from the unset value.
        this.mCursorColor = -1;
        initTheme(context, attributeSet, i);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setBid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61755a26c9ed01c6726ec4d98104f645", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61755a26c9ed01c6726ec4d98104f645");
        }
        // Like the other ICollection setters below, this returns whatever the delegate returns
        // rather than this view, so chained calls continue on that object.
        return this.mCollectionImpl.setBid(str);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public String getBid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3af2863df066a0f850193e817c5b985e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3af2863df066a0f850193e817c5b985e");
        }
        // The getters read back whatever the delegate currently holds; nothing is cached on the
        // view.
        return this.mCollectionImpl.getBid();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setConfirmType(int i) {
        // The int is boxed with new Integer for the patch check; the delegate receives the raw
        // value.
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "21e348737a7ad184deaeedc8f5718891", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "21e348737a7ad184deaeedc8f5718891");
        }
        return this.mCollectionImpl.setConfirmType(i);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public int getConfirmType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "949e98a3f5ed55eacd5f749e3e6a7fc4", 4611686018427387904L)) {
            // A patch result comes back boxed and is unboxed here, so a patch for this method must
            // return an Integer.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "949e98a3f5ed55eacd5f749e3e6a7fc4")).intValue();
        }
        return this.mCollectionImpl.getConfirmType();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setRequestCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "243e2ea96cc41b65c7459f7037c2a0e0", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "243e2ea96cc41b65c7459f7037c2a0e0");
        }
        return this.mCollectionImpl.setRequestCode(str);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public String getRequestCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b9fa7445d0c6b28112c41d3d338c713", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b9fa7445d0c6b28112c41d3d338c713");
        }
        return this.mCollectionImpl.getRequestCode();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setPageDuration(long j) {
        // The long is boxed as a Long only for the patch check; the delegate receives the raw
        // value.
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d65931e54ace082065797020e300295", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d65931e54ace082065797020e300295");
        }
        return this.mCollectionImpl.setPageDuration(j);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public long getPageDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55fa7e72b9bd16a53e1f2781165c1490", 4611686018427387904L)) {
            // A patch result is cast to Long and unboxed, so a patch for this method must return a
            // Long.
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55fa7e72b9bd16a53e1f2781165c1490")).longValue();
        }
        return this.mCollectionImpl.getPageDuration();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setAction(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40725eb03b7168a11a2ea4a010811cc5", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40725eb03b7168a11a2ea4a010811cc5");
        }
        // Stored on the delegate like every other value here; this view keeps no copy of its own.
        return this.mCollectionImpl.setAction(str);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public String getAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ff0ff5db8931c54d18e648e84b3ea7f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ff0ff5db8931c54d18e648e84b3ea7f");
        }
        return this.mCollectionImpl.getAction();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setPageCid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0b745f6d2f7e1a7ea46346c8e01dcba", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0b745f6d2f7e1a7ea46346c8e01dcba");
        }
        return this.mCollectionImpl.setPageCid(str);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public String getPageCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc4cd24883cff655c59807e2412cf2a8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc4cd24883cff655c59807e2412cf2a8");
        }
        return this.mCollectionImpl.getPageCid();
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public StatisticsModel.ICollection setPageInfoKey(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61103dfb2939d205332f53689b3ce7ce", 4611686018427387904L)) {
            return (StatisticsModel.ICollection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61103dfb2939d205332f53689b3ce7ce");
        }
        return this.mCollectionImpl.setPageInfoKey(str);
    }

    @Override // com.meituan.android.yoda.model.StatisticsModel.ICollection
    public String getPageInfoKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e07db7e1f76a8a2f474fe35e511579f4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e07db7e1f76a8a2f474fe35e511579f4");
        }
        // The value comes from this view's own ICollectionImpl, so a value set on another
        // BaseEditText is not seen here.
        return this.mCollectionImpl.getPageInfoKey();
    }
}
