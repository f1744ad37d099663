/*
 * Adapts a business-supplied IBusinessUIConfig to the SDK's UI config by overriding the
 * DefaultSDKUIConfig getters. The constructor copies the title, snack bar text, JSON config and
 * face mask mode from the business object, then resolves the business theme. It checks for the
 * legacy status background attribute to choose between two parsers, which fill inherited color
 * fields and DrawableEntry records holding either a resource id or a literal color.
 * mergeConfigToThemeStyle then lets two JSON keys override the theme's color strings. Each getter
 * returns the business value when one is set and otherwise delegates to super; int colors treat
 * Color.WHITE as unset, and drawables are built lazily from entries and held through weak
 * references.
 */
package com.meituan.android.yoda.config.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.SafeTypedArray;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class UIConfigTransformer extends DefaultSDKUIConfig {

    /**
     * Consulted at the top of every method and constructor here: when PatchProxy.isSupport reports
     * a redirect for the call, PatchProxy.accessDispatch handles it and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 业务传入的UI配置
     */
    public IBusinessUIConfig mConfig;

    /**
     * 业务资源style
     */
    public int styleAttrId = -1;

    /**
     * 业务传入的标题文字
     */
    public String mToolbarTitle = null;

    /**
     * 业务传入的统一配置
     */
    public JSONObject mUIConfig = null;

    /**
     * 底部提示信息配置
     */
    public String mSnackBar = null;

    /**
     * 滑动验证弹窗标题
     */
    public String mSlideDialogTitle = null;

    /**
     * 人脸蒙版
     */
    public int faceMaskMode = 0;

    /**
     * 是否使用了新的业务配置API，新API包含新的样式
     */
    public boolean usingNewStyle = true;


    /**
     * Toolbar背景Drawable
     */
    public DrawableEntry mToolbarBackgroundDrawableEntry = null;
    /**
     * Weak cache of the drawable built from the entry above. Once the referent is collected, the
     * getter rebuilds it from the entry, so callers can receive a different instance after garbage
     * collection.
     */
    public WeakReference<Drawable> mToolbarBackgroundDrawableRef;

    /**
     * 业务按钮背景Drawable
     */
    public DrawableEntry mVerifyButtonBackgroundDrawableEntry = null;
    /**
     * Cache for the button drawable. Its entry is filled only by parseOldStyle.
     */
    public WeakReference<Drawable> mButtonBackgroundDrawableRef;

    /**
     * Container背景Drawable
     */
    public DrawableEntry mContainerBackgroundDrawableEntry = null;
    /**
     * Cache for the container drawable. Its entry is filled only by parseNewStyle.
     */
    public WeakReference<Drawable> mContainerBackgroundDrawableRef;

    /**
     * 滑动面板、图形组合面板背景Drawable
     */
    public DrawableEntry mDialogBackgroundDrawableEntry = null;
    public WeakReference<Drawable> mDialogBackgroundDrawableRef;

    /**
     * Filled only by parseNewStyle, from yodaDialogSlideErrorBackgroundDrawable.
     */
    public DrawableEntry mDialogSlideErrorBackgroundDrawableEntry = null;
    /**
     * Weak cache read and written only by getDialogSlideErrorBackgroundDrawable.
     */
    public WeakReference<Drawable> mDialogSlideErrorBackgroundDrawableEntryRef;

    /**
     * 滑动验证进度条背景Drawable
     */
    public DrawableEntry mSlideProgressDrawableEntry = null;
    /**
     * Cache for the slide progress drawable. This entry and the key, success and failed entries
     * below are set only in the new-style path.
     */
    public WeakReference<Drawable> mSlideProgressDrawableRef;

    /**
     * 按住滑动验证
     */
    public DrawableEntry mSlideKeyDrawableEntry;
    public WeakReference<Drawable> mSlideKeyDrawableRef;

    /**
     * 滑动成功验证
     */
    public DrawableEntry mSlideSuccessDrawableEntry;
    public WeakReference<Drawable> mSlideSuccessDrawableRef;

    /**
     * 按住滑动失败验证
     */
    public DrawableEntry mSlideFailedDrawableEntry;
    public WeakReference<Drawable> mSlideFailedDrawableRef;

    /**
     * 九宫格看文字图形时的分割线
     */
    public DrawableEntry mNineDiagramDividerDrawableEntry;
    /**
     * The nine-diagram entries are the only drawable entries filled by both parsers, because each
     * parser resolves them from YodaBase.
     */
    public WeakReference<Drawable> mNineDiagramDividerDrawableRef;

    /**
     * 九宫格看文字图形时的关闭按钮
     */
    public DrawableEntry mNineDiagramCloseDrawableEntry;
    public WeakReference<Drawable> mNineDiagramCloseDrawableRef;

    /**
     * 九宫格看文字图形时的文字颜色
     */
    public DrawableEntry mNineDiagramTextColorEntry;
    /**
     * Holds a boxed color rather than a Drawable. The getter unboxes it with intValue and returns
     * it as the text color.
     */
    public WeakReference<Integer> mNineDiagramTextColorDrawableRef;

    /**
     * A null config leaves every field at its declared initial value. styleAttrId then stays -1,
     * no entry is created, and the getters fall through to the superclass or to their own built-in
     * defaults.
     */
    public UIConfigTransformer(Context context, IBusinessUIConfig config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, this, changeQuickRedirect, 10670827)) {
            PatchProxy.accessDispatch(new Object[]{context, config}, this, changeQuickRedirect, 10670827);
            return;
        }
        this.mConfig = config;

        if (mConfig != null) {
            mToolbarTitle = mConfig.getToolbarTitle();
            mSnackBar = mConfig.getSnackBar();

            // The theme is parsed before the JSON merge so that yodaCommonThemeColor and
            // yodaButtonTextColor from getUIConfig override the same values read from the theme.
            // In the new-style path, parseNewStyle also reassigns mSnackBar from the theme
            // attribute, which replaces the value read from the config two lines above.
            setStyle(context, config.getTheme());
            mUIConfig = mConfig.getUIConfig();
            // Stored as is and returned by getFaceMaskMode. The field keeps 0 when no config is
            // given.
            faceMaskMode = mConfig.getFaceMaskMode();
            mergeConfigToThemeStyle(mUIConfig);
        }
    }

    /**
     * 注销掉所有业务配置，然后采用默认SDK配置
     */
    public final void unregisterBusinessUIConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1365536)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1365536);
            return;
        }
        // Drops the business object and the toolbar, button, container, dialog, slide-error and
        // progress entries, so those getters fall back to super; the dialog getter returns plain
        // white instead. Colors, strings, styleAttrId, usingNewStyle, the slide key, success and
        // failed entries, and the nine-diagram entries are left as they were.
        mConfig = null;
        mToolbarBackgroundDrawableEntry = null;
        mToolbarBackgroundDrawableRef = null;
        mVerifyButtonBackgroundDrawableEntry = null;
        mButtonBackgroundDrawableRef = null;

        mContainerBackgroundDrawableEntry = null;
        mContainerBackgroundDrawableRef = null;

        mDialogBackgroundDrawableEntry = null;
        mDialogSlideErrorBackgroundDrawableEntry = null;
        mDialogBackgroundDrawableRef = null;

        mSlideProgressDrawableEntry = null;
        mSlideProgressDrawableRef = null;
    }

    /**
     * Records the business theme and fills fields from it through one of two parsers. Because
     * styleAttrId starts at -1, passing -1 (no theme) returns at the first check and leaves
     * usingNewStyle true with every entry null. A repeated call with the same id also returns
     * without parsing again.
     */
    private void setStyle(Context context, int style) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 15349909)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 15349909);
            return;
        }

        if (style == styleAttrId) {
            return;
        }

        styleAttrId = style;
        // Computed before the branch because it both selects the parser and is later reported by
        // usingNewConfigAPI.
        usingNewStyle = isUsingNewStyle(context, style);

        if (usingNewStyle) {
            // 使用新版主题
            parseNewStyle(context, style);
        } else {
            // 使用老版主题
            parseOldStyle(context, style);
        }
    }

    /**
     * 判断传入的空间style是否使用了过期的老主题属性。
     */
    private boolean isUsingNewStyle(Context context, int style) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 12643398)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 12643398);
        }
        // A missing theme counts as new style, matching the initial value of usingNewStyle.
        if (style == -1) {
            return true;
        }
        boolean usingNew = true;
        SafeTypedArray a = SafeTypedArray.newInstance(
                context, null, R.styleable.YodaUIBusinessConfig, 0, style);
        // Only the legacy status background color decides the result. A theme that sets it to a
        // red, for example, yields a value other than -1 and selects parseOldStyle. A theme that
        // sets it to opaque white yields -1, which is the int value of Color.WHITE and equal to
        // the default, so it is read as new style.
        int statusBgColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_background_color,-1);
        if (statusBgColor != -1){
            usingNew = false;
        }

        // The array is released once its single attribute has been read, before the result is
        // returned.
        a.recycle();
        return usingNew;
    }

    /**
     * Reads the YodaBase attributes, then colorPrimary from the AppCompat theme, both resolved
     * from the same style id. Attributes missing from the theme come back as the defaults given
     * here, mostly Color.WHITE, which the int getters treat as unset.
     */
    private void parseNewStyle(Context context, int style) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 14929440)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 14929440);
            return;
        }
        SafeTypedArray a = SafeTypedArray.newInstance(
                context, null, R.styleable.YodaBase, 0, style);

        mToolbarBackArrowColor = a.getColor(R.styleable.YodaBase_yodaToolbarNavigationIconColor, Color.WHITE);
        mCursorColor = a.getColor(R.styleable.YodaBase_yodaCursorColor, Color.WHITE);
        mSlideDialogTitle = a.getString(R.styleable.YodaBase_yodaSlideDialogTitle);
        mSnackBar = a.getString(R.styleable.YodaBase_yodaSnackBar);

        // 获取动态配置的Container容器、按钮的背景
        mContainerBackgroundDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaContainerBackgroundDrawable);
        mDialogBackgroundDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaDialogBackgroundDrawable);
        mDialogSlideErrorBackgroundDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaDialogSlideErrorBackgroundDrawable);
        mSlideProgressDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaSlideProgressDrawable);
        mSlideKeyDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaSlideKeyDrawable);
        mSlideSuccessDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaSlideSuccessDrawable);
        mSlideFailedDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaSlideFailedDrawable);
        mNineDiagramDividerDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramDividerDrawable);
        mNineDiagramCloseDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramCloseDrawable);
        mNineDiagramTextColorEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramTextColor);


        // These strings can be overridden afterwards by mergeConfigToThemeStyle when the JSON
        // config carries non-empty values.
        mCommonThemeColor = a.getString(R.styleable.YodaBase_yodaCommonThemeColor);
        mButtonTextColor = a.getString(R.styleable.YodaBase_yodaButtonTextColor);

        // The first array is recycled before a second one is resolved for AppCompatTheme from the
        // same style.
        a.recycle();

        a = SafeTypedArray.newInstance(
                context, null, R.styleable.AppCompatTheme, 0, style);
        mPrimaryColor = a.getColor(R.styleable.AppCompatTheme_colorPrimary, Color.WHITE);
        // The resource id is kept alongside the resolved color so hasTransPrimaryColor can tell
        // the SDK's own colorPrimary resource apart from a business color.
        mPrimaryColorRes = a.getResourceId(R.styleable.AppCompatTheme_colorPrimary, -1);
        // 如果未设置clickableTextColor， 使用primaryColor
        mClickableTextColor = mPrimaryColor;
        a.recycle();
    }

    /**
     * Legacy themes spread their colors over YodaUIBusinessConfig attributes. The nine-diagram
     * entries are still taken from YodaBase, and mPrimaryColor is copied from yoda_text_color at
     * the end. This path leaves the container, dialog and slide entries null.
     */
    private void parseOldStyle(Context context, int style) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 442313)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(style)}, this, changeQuickRedirect, 442313);
            return;
        }
        SafeTypedArray a = SafeTypedArray.newInstance(
                context, null, R.styleable.YodaUIBusinessConfig, 0, style);
        mToolbarBackArrowColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_backArrow_color, Color.WHITE);
        mToolbarTitleColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_title_color, Color.WHITE);
        // Read as an entry, so the legacy status background can be either a literal color or a
        // drawable resource for the toolbar background.
        mToolbarBackgroundDrawableEntry = makeDrawableEntry(a, R.styleable.YodaUIBusinessConfig_yoda_status_background_color);
        mFrameColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_frame_color, Color.WHITE);
        mClickableTextColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_text_color, Color.WHITE);
        mVerifyButtonBackgroundActiceColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_active_color, Color.WHITE);
        mVerifyButtonBackgroundNormalColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_normal_color, Color.WHITE);
        // 光标颜色默认使用normal色值
        mCursorColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_cursor_color, Color.WHITE);
        // An absent cursor attribute yields white. With a normal color of, for example,
        // 0xFF2196F3, the cursor takes 0xFF2196F3. A cursor explicitly set to white is replaced in
        // the same way, and if the normal color is also white, getCursorColor falls back to super.
        if (mCursorColor == Color.WHITE) {
            mCursorColor = mVerifyButtonBackgroundNormalColor;
        }
        mVerifyButtonBackgroundBanColor = a.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_ban_color, Color.WHITE);

        // 获取动态配置的按钮背景
        mVerifyButtonBackgroundDrawableEntry = makeDrawableEntry(a, R.styleable.YodaUIBusinessConfig_yoda_button_background_drawable);

        //九宫格
        a.recycle();
        // The old-style array is recycled first, then YodaBase is resolved from the same style for
        // the three nine-diagram attributes.
        a = SafeTypedArray.newInstance(
                context, null, R.styleable.YodaBase, 0, style);
        mNineDiagramDividerDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramDividerDrawable);
        mNineDiagramCloseDrawableEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramCloseDrawable);
        mNineDiagramTextColorEntry = makeDrawableEntry(a, R.styleable.YodaBase_yodaNineDiagramTextColor);
        a.recycle();
        // Runs after yoda_text_color has been read, so getPrimaryColor follows the clickable text
        // color in old themes. mPrimaryColorRes is not assigned on this path.
        mPrimaryColor = mClickableTextColor;
    }

    /**
     * 将统一和业务配置混合到主题
     */
    private void mergeConfigToThemeStyle(JSONObject uiConfig) {
        if (PatchProxy.isSupport(new Object[]{uiConfig}, this, changeQuickRedirect, 14380426)) {
            PatchProxy.accessDispatch(new Object[]{uiConfig}, this, changeQuickRedirect, 14380426);
            return;
        }
        // Null when the business config supplies no JSON; the values parsed from the theme then
        // stand.
        if (uiConfig == null) {
            return;
        }

        // Requires both the key and a non-empty value, so a key mapped to an empty string leaves
        // the theme value in place. The format of the string is not checked here;
        // hasTransCommonThemeColor checks it later.
        if (uiConfig.has("yodaCommonThemeColor")) {
            String color = uiConfig.optString("yodaCommonThemeColor");
            if (!TextUtils.isEmpty(color)) {
                mCommonThemeColor = color;
            }
        }

        // Same rule for the button text color: only a non-empty string replaces the theme value.
        if (uiConfig.has("yodaButtonTextColor")) {
            String color = uiConfig.optString("yodaButtonTextColor");
            if (!TextUtils.isEmpty(color)) {
                mButtonTextColor = color;
            }
        }
    }

    @Override
    public final int getTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3217976)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3217976);
        }
        // -1 marks that no business theme was set, the same marker setStyle and usingBusinessTheme
        // rely on.
        return styleAttrId != -1 ? styleAttrId : super.getTheme();
    }

    @Override
    public final boolean usingNewConfigAPI() {
        // Stays true when no theme or no config was given, because isUsingNewStyle is then never
        // called.
        return usingNewStyle;
    }

    @Override
    public final boolean usingBusinessTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4087905)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4087905);
        }
        // True once setStyle has stored a theme id other than -1. unregisterBusinessUIConfig does
        // not reset this.
        return styleAttrId != -1;
    }

    @Override
    public final int getPrimaryColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7026966)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7026966);
        }
        // Color.WHITE is the unset marker for every int color getter in this class. A business
        // color of pure white therefore cannot be expressed and always yields the superclass
        // color.
        return mPrimaryColor != Color.WHITE ? mPrimaryColor : super.getPrimaryColor();
    }

    @Override
    public final int getToolbarBackArrowColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15351835)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15351835);
        }
        // Set by both parsers with a white default, so only a non-white theme value reaches the
        // caller.
        return mToolbarBackArrowColor != Color.WHITE ? mToolbarBackArrowColor
                : super.getToolbarBackArrowColor();
    }

    @Override
    public final int getToolbarTitleColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6551251)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6551251);
        }
        // Only parseOldStyle assigns this field, so new-style themes always get super's title
        // color unless the inherited value differs from white.
        return mToolbarTitleColor != Color.WHITE ? mToolbarTitleColor
                : super.getToolbarTitleColor();
    }

    @Override
    public final Drawable getToolbarBackgroundDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4366504)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4366504);
        }
        // A cached drawable that is still reachable is returned directly, so callers share one
        // instance until it is collected.
        if (mToolbarBackgroundDrawableRef != null && mToolbarBackgroundDrawableRef.get() != null) {
            return mToolbarBackgroundDrawableRef.get();
        }

        // On a cache miss the entry is turned into a drawable. When makeDrawable returns null,
        // nothing is cached, and every later call tries again before falling back to super.
        if (mToolbarBackgroundDrawableEntry != null) {
            Drawable background = makeDrawable(mToolbarBackgroundDrawableEntry);
            if (background != null) {
                mToolbarBackgroundDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getToolbarBackgroundDrawable();
    }

    @Override
    public final int getFrameColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9197333)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9197333);
        }
        // Set only in parseOldStyle, from yoda_frame_color.
        return mFrameColor != Color.WHITE ? mFrameColor : super.getFrameColor();
    }

    @Override
    public final int getCursorColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15854435)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15854435);
        }
        // In old themes this value may already have been replaced by the normal button color in
        // parseOldStyle.
        return mCursorColor != Color.WHITE ? mCursorColor : super.getCursorColor();
    }

    @Override
    public final int getTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13724796)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13724796);
        }
        // Resolves to colorPrimary in new themes and to yoda_text_color in old ones.
        return mClickableTextColor != Color.WHITE ? mClickableTextColor
                : super.getTextColor();
    }

    @Override
    public final int getBackgroundActiveColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8545276)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8545276);
        }
        // The three button state colors are assigned only by parseOldStyle, each with a white
        // default.
        return mVerifyButtonBackgroundActiceColor != Color.WHITE ? mVerifyButtonBackgroundActiceColor
                : super.getBackgroundActiveColor();
    }

    @Override
    public final int getBackgroundNormalColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3224793)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3224793);
        }
        return mVerifyButtonBackgroundNormalColor != Color.WHITE ? mVerifyButtonBackgroundNormalColor
                : super.getBackgroundNormalColor();
    }

    @Override
    public final int getBackgroundBanColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11573356)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11573356);
        }
        return mVerifyButtonBackgroundBanColor != Color.WHITE ? mVerifyButtonBackgroundBanColor
                : super.getBackgroundBanColor();
    }

    @Override
    public final Drawable getButtonBackgroundDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 831656)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 831656);
        }
        if (mButtonBackgroundDrawableRef != null && mButtonBackgroundDrawableRef.get() != null) {
            return mButtonBackgroundDrawableRef.get();
        }

        // Only parseOldStyle fills this entry. With a new-style theme it stays null and the
        // superclass drawable is used.
        if (mVerifyButtonBackgroundDrawableEntry != null) {
            Drawable background = makeDrawable(mVerifyButtonBackgroundDrawableEntry);
            if (background != null) {
                mButtonBackgroundDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getButtonBackgroundDrawable();
    }

    @Override
    public final Drawable getContainerBackgroundDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7732007)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7732007);
        }
        if (mContainerBackgroundDrawableRef != null && mContainerBackgroundDrawableRef.get() != null) {
            return mContainerBackgroundDrawableRef.get();
        }

        // Only parseNewStyle fills this entry, so old themes always fall through to super here.
        if (mContainerBackgroundDrawableEntry != null) {
            Drawable background = makeDrawable(mContainerBackgroundDrawableEntry);
            if (background != null) {
                mContainerBackgroundDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getContainerBackgroundDrawable();
    }

    @Override
    public final String getToolbarTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8689631)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8689631);
        }
        // The unset marker for strings is null, not empty, so an empty title from the business
        // config is shown as an empty title.
        return mToolbarTitle == null ? super.getToolbarTitle() : mToolbarTitle;
    }

    @Override
    public final JSONObject getUIConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4176335)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4176335);
        }
        // Returns the JSON read in the constructor. mergeConfigToThemeStyle has only read from it,
        // not modified it.
        return mUIConfig == null ? super.getUIConfig() : mUIConfig;
    }

    @Override
    public final String getSnackBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15324074)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15324074);
        }
        // May hold the theme's yodaSnackBar rather than the config value; see the constructor.
        return mSnackBar == null ? super.getSnackBar() : mSnackBar;
    }

    @Override
    public final String getSlideDialogTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 446418)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 446418);
        }
        // Assigned only by parseNewStyle, so old themes always use the superclass title.
        return mSlideDialogTitle == null ? super.getSlideDialogTitle() : mSlideDialogTitle;
    }

    @Override
    public final IBusinessUIConfig.ViewInfo getViewWhenMobilePhoneUnavailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13478331)) {
            return (IBusinessUIConfig.ViewInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13478331);
        }
        // Queries the live business object on each call. Once unregisterBusinessUIConfig has
        // nulled mConfig, the superclass value is returned.
        return mConfig != null ? mConfig.getViewWhenMobilePhoneUnavailable() : super.getViewWhenMobilePhoneUnavailable();
    }


    @Override
    public final Drawable getDialogBackgroundDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6285190)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6285190);
        }
        if (mDialogBackgroundDrawableRef != null && mDialogBackgroundDrawableRef.get() != null) {
            return mDialogBackgroundDrawableRef.get();
        }

        if (mDialogBackgroundDrawableEntry != null) {
            Drawable background = makeDrawable(mDialogBackgroundDrawableEntry);
            if (background != null) {
                mDialogBackgroundDrawableRef = new WeakReference<>(background);
                return background;
            } else {
                background = new ColorDrawable(Color.WHITE);
                mDialogBackgroundDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public final Drawable getDialogSlideErrorBackgroundDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6789888)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6789888);
        }
        if (mDialogSlideErrorBackgroundDrawableEntryRef != null && mDialogSlideErrorBackgroundDrawableEntryRef.get() != null) {
            return mDialogSlideErrorBackgroundDrawableEntryRef.get();
        }

        // This entry comes only from parseNewStyle. Its resolution follows the same cache, build
        // and fallback order as the toolbar getter.
        if (mDialogSlideErrorBackgroundDrawableEntry != null) {
            Drawable background = makeDrawable(mDialogSlideErrorBackgroundDrawableEntry);
            if (background != null) {
                mDialogSlideErrorBackgroundDrawableEntryRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getDialogSlideErrorBackgroundDrawable();
    }

    @Override
    public final Drawable getSlideProgressDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1075902)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1075902);
        }
        if (mSlideProgressDrawableRef != null && mSlideProgressDrawableRef.get() != null) {
            return mSlideProgressDrawableRef.get();
        }

        // The slide progress, key, success and failed getters all follow the same pattern: cache,
        // then entry, then super.
        if (mSlideProgressDrawableEntry != null) {
            Drawable drawable = makeDrawable(mSlideProgressDrawableEntry);
            if (drawable != null) {
                mSlideProgressDrawableRef = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getSlideProgressDrawable();
    }


    @Override
    public final Drawable getKeyProgressDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13191000)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13191000);
        }
        if (mSlideKeyDrawableRef != null && mSlideKeyDrawableRef.get() != null) {
            return mSlideKeyDrawableRef.get();
        }

        // Built from yodaSlideKeyDrawable. A missing attribute produces an entry that makes null,
        // so super is used.
        if (mSlideKeyDrawableEntry != null) {
            Drawable background = makeDrawable(mSlideKeyDrawableEntry);
            if (background != null) {
                mSlideKeyDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getKeyProgressDrawable();
    }

    @Override
    public final Drawable getSuccessProgressDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15812359)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15812359);
        }
        if (mSlideSuccessDrawableRef != null && mSlideSuccessDrawableRef.get() != null) {
            return mSlideSuccessDrawableRef.get();
        }

        // Built from yodaSlideSuccessDrawable. It falls back to super when that attribute is
        // absent or its resource loads as null.
        if (mSlideSuccessDrawableEntry != null) {
            Drawable background = makeDrawable(mSlideSuccessDrawableEntry);
            if (background != null) {
                mSlideSuccessDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getSuccessProgressDrawable();
    }

    @Override
    public final Drawable getFailedProgressDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6021798)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6021798);
        }
        if (mSlideFailedDrawableRef != null && mSlideFailedDrawableRef.get() != null) {
            return mSlideFailedDrawableRef.get();
        }

        // Built from yodaSlideFailedDrawable, following the same fallback rules as the success
        // drawable.
        if (mSlideFailedDrawableEntry != null) {
            Drawable background = makeDrawable(mSlideFailedDrawableEntry);
            if (background != null) {
                mSlideFailedDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getFailedProgressDrawable();
    }

    @Override
    public final Drawable getNineDiagramDividerDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1071241)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1071241);
        }
        if (mNineDiagramDividerDrawableRef != null && mNineDiagramDividerDrawableRef.get() != null) {
            return mNineDiagramDividerDrawableRef.get();
        }

        // This entry exists whenever either parser has run, because both read
        // yodaNineDiagramDividerDrawable from YodaBase.
        if (mNineDiagramDividerDrawableEntry != null) {
            Drawable background = makeDrawable(mNineDiagramDividerDrawableEntry);
            if (background != null) {
                mNineDiagramDividerDrawableRef = new WeakReference<>(background);
                return background;
            }
        }
        return super.getNineDiagramDividerDrawable();
    }

    @Override
    public final Drawable getNineDiagramCloseDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 297661)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 297661);
        }
        if (mNineDiagramCloseDrawableRef != null && mNineDiagramCloseDrawableRef.get() != null) {
            return mNineDiagramCloseDrawableRef.get();
        }

        if (mNineDiagramCloseDrawableEntry != null) {
            Drawable background = makeDrawable(mNineDiagramCloseDrawableEntry);
            // When the configured entry builds nothing, the bundled yoda_icon_delete is tried
            // before caching. This gives the close button an icon even if the theme omits the
            // attribute.
            if (background == null) {
                background = Utils.getDrawable(R.drawable.yoda_icon_delete);
            }
            if (background != null) {
                mNineDiagramCloseDrawableRef = new WeakReference<>(background);
                return background;
            }
        } else {
            // With no entry, which happens only when no theme was parsed, the same icon is built
            // through a temporary entry and returned without caching. Super is reached only when
            // an entry exists and both attempts return null.
            DrawableEntry defaultEntry = new DrawableEntry();
            defaultEntry.resourceId = R.drawable.yoda_icon_delete;
            return makeDrawable(defaultEntry);
        }
        return super.getNineDiagramCloseDrawable();
    }

    @Override
    public final int getNineDiagramTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 854556)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 854556);
        }
        if (mNineDiagramTextColorDrawableRef != null && mNineDiagramTextColorDrawableRef.get() != null) {
            return mNineDiagramTextColorDrawableRef.get().intValue();
        }

       if (mNineDiagramTextColorEntry != null) {
           // Only the entry's color is used. A theme attribute that points to a color resource
           // sets resourceId and leaves color at -1, so it falls to super. So does a missing
           // attribute or a literal opaque white, since its int value is also -1.
           int drawable = mNineDiagramTextColorEntry.color;
           if (drawable != -1) {
               mNineDiagramTextColorDrawableRef = new WeakReference<>(drawable);
               return drawable;
           }
       }
        return super.getNineDiagramTextColor();
    }

    @Override
    public final int getFaceMaskMode() {
        // Returns 0 when no business config was given, without consulting super.
        return faceMaskMode;
    }

    /**
     * 从typearray中取出color或者drawable.
     * @param id 传入的attr id,必须在typearray支持的里面。
     */
    private DrawableEntry makeDrawableEntry(SafeTypedArray ta, int id) {
        if (PatchProxy.isSupport(new Object[]{ta, new Integer(id)}, this, changeQuickRedirect, 5834785)) {
            return (DrawableEntry) PatchProxy.accessDispatch(new Object[]{ta, new Integer(id)}, this, changeQuickRedirect, 5834785);
        }

        // A resource reference takes priority: when the attribute points to a resource, the color
        // is never read. For example, a drawable reference gives resourceId set and color -1,
        // while a literal #FF0000 gives resourceId -1 and color 0xFFFF0000.
        DrawableEntry drawableEntry = new DrawableEntry();
        drawableEntry.resourceId = ta.getResourceId(id, -1);
        if (drawableEntry.resourceId == -1) {
            drawableEntry.color = ta.getColor(id, -1);
        }
        return drawableEntry;
    }

    private Drawable makeDrawable(DrawableEntry entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, 7591804)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, 7591804);
        }
        // Tries the resource first, then the color when no resource was set or it loaded as null.
        // The method returns null when both markers are -1, or when the resource fails and no
        // color is present; callers treat null as "fall back".
        if (entry != null) {
            Drawable background = null;
            if (entry.resourceId != -1) {
                background = Utils.getDrawable(entry.resourceId);
            }
            if (background == null && entry.color != -1) {
                try {
                    background = new ColorDrawable(entry.color);   // 传入number类型
                } catch (Exception ignore) {
                }
            }
            if (background != null) {
                return background;
            }
        }
        return null;
    }

    /**
     * Holds one theme attribute as either a resource id or a literal color, with -1 in each field
     * meaning "not set". makeDrawableEntry fills at most one field, and makeDrawable reads
     * resourceId first.
     */
    static class DrawableEntry {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int resourceId;
        public int color;

        private DrawableEntry() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14719679)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14719679);
                return;
            }
            // Both fields start at -1, so an entry built by hand, as getNineDiagramCloseDrawable
            // does, only needs the one field it uses.
            resourceId = -1;
            color = -1;
        }
    }

    @Override
    public final String getCommonThemeColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1016821)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1016821);
        }
        // Null and empty strings both count as unset here, matching the emptiness check in
        // mergeConfigToThemeStyle.
        if (!TextUtils.isEmpty(mCommonThemeColor)) {
            return mCommonThemeColor;
        }
        return super.getCommonThemeColor();
    }

    @Override
    public final String getButtonTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11921709)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11921709);
        }
        // Returns the JSON override when there is one, otherwise the theme value, otherwise super.
        if (!TextUtils.isEmpty(mButtonTextColor)) {
            return mButtonTextColor;
        }
        return super.getButtonTextColor();
    }

    /**
     * True only when the primary color is not white and its resource differs from
     * R.color.yoda_colorPrimary. A theme whose colorPrimary points at the SDK's own color resource
     * therefore reports no override, even though mPrimaryColor holds that color.
     */
    @Override
    public final boolean hasTransPrimaryColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1979563)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1979563);
        }
        // 判断业务主色值和SDK默认色值不相等, 以此判断业务更新了主色值
        return mPrimaryColor != Color.WHITE &&
                mPrimaryColorRes != R.color.yoda_colorPrimary;
    }

    @Override
    public final boolean hasTransCommonThemeColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10582654)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10582654);
        }
        // Accepts only "#" followed by exactly six characters. For example, "#FF0000" passes,
        // while "#80FF0000" (length 9), "#F00" and "red" fail. The characters after "#" are not
        // checked for hex digits.
        return !TextUtils.isEmpty(mCommonThemeColor)
                && mCommonThemeColor.startsWith("#")
                && mCommonThemeColor.length() == 7;
    }

    @Override
    public final boolean hasTransButtonTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11032756)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11032756);
        }
        // Same shape check applied to mButtonTextColor: "#FFFFFF" passes, while "#FFF" or a value
        // without a leading "#" does not.
        return !TextUtils.isEmpty(mButtonTextColor)
                && mButtonTextColor.startsWith("#")
                && mButtonTextColor.length() == 7;
    }

}
