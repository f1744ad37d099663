/*
 * Resolves styling for passport screens: the device display type, an action-bar style read from
 * the activity theme over resource defaults, phone-number formatters chosen by code, and which
 * verification theme style to use. Theme detection is lazy and cached in static fields: the first
 * isYodaThemeV1 call probes PassportYodaStyleV1 and also fills buttonTextColor and
 * commonThemeColor, which the colour getters then read. Per-verification switches live in a
 * YodaSafeBean. It is loaded from local CIP storage and then refreshed by Horn pushes, and
 * getYodaStyle triggers that registration on first use for types 1 and 2. All this state is static
 * and shared by every caller.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.R;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.input.format.GroupFormatter;
import com.meituan.passport.input.format.LimitedFormatter;
import com.meituan.passport.input.format.NumberFormatter;
import com.meituan.passport.input.format.PhoneFormatter;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.YodaSafeBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.display.DisplayTypeProvider;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public final class YodaThemeUtils {

    /**
     * Set to true once isYodaThemeV1 has probed the theme; it records that the check ran, not its
     * outcome, which is held in yodaThemeV1Enabled.
     */
    public static boolean useYodaThemeV1;
    public static boolean yodaThemeV1Enabled;
    /**
     * Both colour strings start empty and are written only by hasYodaAttributes.
     */
    public static String buttonTextColor = "";
    public static String commonThemeColor = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards registerHorn so the storage read and the Horn registration happen at most once.
     */
    public static boolean hornRegistered = false;
    /**
     * Current verification-theme switches; replaced only by a non-null result from parseConfig, so
     * a bad config keeps the previous value.
     */
    public static YodaSafeBean safeBean = new YodaSafeBean();

    /**
     * Only the first loaded provider is consulted and only its value 1 is honoured; any other
     * value falls through to the device check, e.g. a provider returning 2 on a pad still gives 3.
     */
    public static int getDisplayType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15349002)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15349002);
        } else {
            //如果提供了DisplayTypeProvider且其返回1，则直接使用
            List<DisplayTypeProvider> list = ServiceMetaLoader.loadServices(DisplayTypeProvider.class, "app_display_type_provider");
            if (!CollectionUtils.isEmpty(list) && list.size() > 0) {
                DisplayTypeProvider provider = list.get(0);
                if (provider != null) {
                    int displayType = provider.getDisplayType();
                    if (displayType == 1) {
                        return displayType;
                    }
                }
            }
            // Pad is tested before phone, so a device reporting both gives 3, and one reporting
            // neither gives 0.
            return PassportConfig.isPad() ?
                    3 : PassportConfig.isPhone() ? 2 : 0;
        }
    }

    /**
     * Starts from ActionBarStyle's resource defaults and overrides each value the theme supplies;
     * any throwable in the theme reads discards the partial style and returns fresh defaults.
     */
    public static ActionBarStyle getActionBarStyle(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 8635607)) {
            return (ActionBarStyle) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 8635607);
        } else {
            try {
                ActionBarStyle style = new ActionBarStyle(activity);
                Drawable background = getActionBarBackground(activity);
                if (background != null) {
                    style.background = background;
                }

                Drawable backIcon = getHomeUpIndicator(activity);
                if (backIcon != null) {
                    style.backIcon = backIcon;
                }

                // Title color is always overwritten. Size and text size keep the resource default
                // when the theme yields 0.
                int actionBarSize = getActionBarHeight(activity);
                if (actionBarSize > 0) {
                    style.actionBarSize = actionBarSize;
                }
                style.titleColor = getActionBarTitleColor(activity);
                int textSize = getActionBarTitleSize(activity);
                if (textSize > 0) {
                    style.textSize = textSize;
                }
                return style;
            } catch (Throwable e) {
                return new ActionBarStyle(activity);
            }
        }
    }

    /**
     * Two-step lookup: resolves actionBarStyle in the theme to a style resource, then reads that
     * style's background, giving null when the style sets none. The TypedArray is recycled even if
     * the read throws, and the exception then reaches getActionBarStyle's catch.
     */
    private static Drawable getActionBarBackground(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 5168133)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 5168133);
        } else {
            TypedArray a = null;

            Drawable drawable;
            try {
                TypedValue value = new TypedValue();
                // resolveRefs is true, so references are followed and value.resourceId names the
                // final style.
                activity.getTheme().resolveAttribute(R.attr.actionBarStyle, value, true);
                int[] attrs = new int[]{R.attr.background};
                a = activity.getTheme().obtainStyledAttributes(value.resourceId, attrs);
                drawable = a.getDrawable(0);
            } finally {
                if(a != null) {
                    a.recycle();
                }

            }

            return drawable;
        }
    }

    /**
     * Reads actionBarSize straight from the theme rather than from the action-bar style; 0 when
     * unset, which the caller treats as keep the default.
     */
    private static int getActionBarHeight(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 2710973)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 2710973);
        } else {
            TypedArray a = null;

            int height;
            try {
                int[] attrs = new int[]{R.attr.actionBarSize};
                a = activity.getTheme().obtainStyledAttributes(attrs);
                height = a.getDimensionPixelSize(0, 0);
            } finally {
                if(a != null) {
                    a.recycle();
                }

            }

            return height;
        }
    }

    /**
     * Three-level lookup: the theme's actionBarStyle, then its titleTextStyle
     * (PassportTextAppearance_ActionBar_Title when absent), then the single attribute in attrs1
     * read as a colour. When that colour is missing, the framework colour 17170443 is returned,
     * the same value ActionBarStyle starts with, so the unconditional overwrite in
     * getActionBarStyle always gets a usable colour.
     */
    private static int getActionBarTitleColor(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 11717301)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 11717301);
        } else {
            TypedArray a = null;
            TypedArray a1 = null;

            try {
                TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.actionBarStyle, value, true);
                int[] attrs = new int[]{R.attr.titleTextStyle};
                a = activity.getTheme().obtainStyledAttributes(value.resourceId, attrs);
                int resId = a.getResourceId(0, R.style.PassportTextAppearance_ActionBar_Title);
                int[] attrs1 = new int[]{16842904};
                a1 = activity.getTheme().obtainStyledAttributes(resId, attrs1);
                return a1.getColor(0, activity.getResources().getColor(17170443));
            } finally {
                // a1 is still null if the failure happened before it was obtained, hence the
                // separate checks.
                if(a != null) {
                    a.recycle();
                }

                if(a1 != null) {
                    a1.recycle();
                }

            }
        }
    }


    /**
     * Same lookup chain as the title colour, but reads the attribute as a pixel size defaulting to
     * 0, which leaves the resource text size in place.
     */
    private static int getActionBarTitleSize(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 3880745)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 3880745);
        } else {
            TypedArray a = null;
            TypedArray a1 = null;

            try {
                TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(R.attr.actionBarStyle, value, true);
                int[] attrs = new int[]{R.attr.titleTextStyle};
                a = activity.getTheme().obtainStyledAttributes(value.resourceId, attrs);
                int resId = a.getResourceId(0, R.style.PassportTextAppearance_ActionBar_Title);
                int[] attrs1 = new int[]{16842901};
                a1 = activity.getTheme().obtainStyledAttributes(resId, attrs1);
                return a1.getDimensionPixelSize(0, 0);
            } finally {
                if(a != null) {
                    a.recycle();
                }

                if(a1 != null) {
                    a1.recycle();
                }

            }
        }
    }

    /**
     * Reads homeAsUpIndicator from the theme; null keeps passport_actionbar_back.
     */
    private static Drawable getHomeUpIndicator(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 5714537)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 5714537);
        } else {
            TypedArray a = null;

            Drawable drawable;
            try {
                int[] attrs = new int[]{R.attr.homeAsUpIndicator};
                a = activity.getTheme().obtainStyledAttributes(attrs);
                drawable = a.getDrawable(0);
            } finally {
                if(a != null) {
                    a.recycle();
                }

            }

            return drawable;
        }
    }

    /**
     * 86 gives PhoneFormatter, 886 gives LimitedFormatter, and every other value, including 0 or
     * negatives, gives GroupFormatter, e.g. 1. A new instance is made on each call.
     */
    public static NumberFormatter getCountryHandler(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 8581843)) {
            return (NumberFormatter) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 8581843);
        } else {
            NumberFormatter formatter;
            switch (code) {
                case 86:
                    formatter = new PhoneFormatter();
                    break;
                case 886:
                    formatter = new LimitedFormatter();
                    break;
                default:
                    formatter = new GroupFormatter();
            }

            return formatter;
        }
    }

    /**
     * Returns "" when the encoder or its value is null; the number field itself is returned as is,
     * so it can still be null.
     */
    public static String getMobileNumber(ParamEncoder<Mobile> mobileParam) {
        if (PatchProxy.isSupport(new Object[]{mobileParam}, null, changeQuickRedirect, 1328861)) {
            return (String) PatchProxy.accessDispatch(new Object[]{mobileParam}, null, changeQuickRedirect, 1328861);
        } else {
            return mobileParam != null && mobileParam.getValue() != null ? mobileParam.getValue().number : "";
        }
    }

    /**
     * Same null handling as getMobileNumber, applied to countryCode.
     */
    public static String getCountryCode(ParamEncoder<Mobile> mobileParam) {
        if (PatchProxy.isSupport(new Object[]{mobileParam}, null, changeQuickRedirect, 2505682)) {
            return (String) PatchProxy.accessDispatch(new Object[]{mobileParam}, null, changeQuickRedirect, 2505682);
        } else {
            return mobileParam != null && mobileParam.getValue() != null ? mobileParam.getValue().countryCode : "";
        }
    }

    /**
     * Returns true only when the first two entries of attr both have a value in styleId; the loop
     * never looks past index 1. It copies values into the static colour fields as it goes, so a
     * missing second attribute still leaves the first one's colour stored while the result is
     * false. Any throwable is logged and reported as false, and ta is recycled on every path.
     */
    private static boolean hasYodaAttributes(Context context, int styleId, int[] attr) {
        if (PatchProxy.isSupport(new Object[]{context, styleId, attr}, null, changeQuickRedirect, 383089)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, styleId, attr}, null, changeQuickRedirect, 383089);
        } else if (context == null) {
            return false;
        } else {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(styleId, attr);

                for (int i = 0; i < 2; i++) {
                    if (!ta.hasValue(i)) {
                        return false;
                    }

                    // Matched by attribute id rather than position, so the order of attr only
                    // decides which one is checked first.
                    if (attr[i] == R.attr.yodaButtonTextColor) {
                        buttonTextColor = ta.getString(i);
                    } else if (attr[i] == R.attr.yodaCommonThemeColor) {
                        commonThemeColor = ta.getString(i);
                    }
                }

                return true;
            } catch (Throwable e) {
                PassportLogger.logWarn("Utils.hasAttribute", "Error checking attribute =", e.getMessage());
                return false;
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
    }

    /**
     * The flag is set before the probe, so even a false or failed probe is cached; the context of
     * the first call decides the answer for all later calls.
     */
    public static boolean isYodaThemeV1(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1491780)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1491780);
        } else if (useYodaThemeV1) {
            return yodaThemeV1Enabled;
        } else {
            useYodaThemeV1 = true;
            yodaThemeV1Enabled = hasYodaAttributes(context, R.style.PassportYodaStyleV1, new int[]{R.attr.yodaButtonTextColor, R.attr.yodaCommonThemeColor});
            if (PassportDebugConfig.isDebug()) {
                System.out.println("LoginActivity-->,useYodaThemeV1 res = " + yodaThemeV1Enabled);
            }

            return yodaThemeV1Enabled;
        }
    }

    /**
     * Types 1 and 2 are the first and second verification, and their Horn switch can turn the
     * theme off, giving -1. The && short-circuits, so each switch is read, and Horn registered,
     * only for its own type; other types never register here. Otherwise the V1 style is chosen
     * when the probe succeeded, e.g. type 2 with the second switch off and both V1 attributes
     * present gives PassportYodaStyleV1.
     */
    public static int getYodaStyle(Context context, int type) {
        if (PatchProxy.isSupport(new Object[]{context, type}, null, changeQuickRedirect, 8358830)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, type}, null, changeQuickRedirect, 8358830);
        } else if (type == 1 && isFirstVerifyYodaThemeDisabled()) {
            return -1;
        } else if (type == 2 && isSecondVerifyYodaThemeDisabled()) {
            return -1;
        } else {
            return isYodaThemeV1(context) ? R.style.PassportYodaStyleV1 : R.style.PassportYodaStyle;
        }
    }

    public static String getButtonTextColor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16325961)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16325961);
        } else {
            // Only the theme probe fills the field, so it is run first if it has not yet happened;
            // the result is "" when the probe found no value.
            if (!useYodaThemeV1) {
                isYodaThemeV1(context);
            }

            return buttonTextColor;
        }
    }

    public static String getCommonThemeColor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 391082)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 391082);
        } else {
            // Since the button text colour is checked first, commonThemeColor stays "" whenever
            // that earlier check fails and the loop stops.
            if (!useYodaThemeV1) {
                isYodaThemeV1(context);
            }

            return commonThemeColor;
        }
    }

    /**
     * hornRegistered is set before any work, so later calls do nothing even if something below
     * throws. The stored config is parsed first so safeBean holds the last saved switches before
     * Horn delivers anything; without storage null is passed, which parseConfig ignores.
     */
    private static void registerHorn() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15231452)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15231452);
        } else if (!hornRegistered) {
            hornRegistered = true;
            PassportLogger.logWarn("YodaSafeHornUtils.registerHorn", "", "");
            final CIPStorageCenter cipStorage = PassportHelper.getCipStorage();
            parseConfig(cipStorage != null ? cipStorage.getString("account_safe_style_Android", "") : null);
            Horn.register("account_safe_style_Android", new HornCallback() {
                @Override
                public void onChanged(boolean enabled, String result) {
                    // Only enabled, non-empty pushes are stored and applied; any other push leaves
                    // storage and safeBean unchanged. Saving under the same key is what the
                    // startup read above loads next time.
                    if (enabled && !TextUtils.isEmpty(result)) {
                        if (cipStorage != null) {
                            cipStorage.setString("account_safe_style_Android", result);
                        }

                        YodaThemeUtils.onConfigChanged(result);
                    }

                }
            });
        }
    }

    /**
     * Null or empty input is ignored. Malformed JSON throws inside the try and is only logged, and
     * the literal null parses to a null bean, keeping the previous safeBean.
     */
    private static void parseConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, 9953573)) {
            PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, 9953573);
        } else if (!TextUtils.isEmpty(config)) {
            try {
                YodaSafeBean bean = (new Gson()).fromJson((new JsonParser()).parse(config), YodaSafeBean.class);
                if (bean != null) {
                    safeBean = bean;
                }

                // Logs the bean now in effect, which is the previous one when parsing gave null.
                PassportLogger.logWarn("parseConfigResult:", safeBean.toString(), "");
            } catch (Exception e) {
                PassportLogger.logWarn("parseConfigResult,", "Exception e=" + e, "");
            }
        }

    }

    /**
     * Entry point used by the Horn callback; it parses without touching storage or the
     * registration flag.
     */
    public static void onConfigChanged(String config) {
        parseConfig(config);
    }

    /**
     * 一次验证时是否禁用Yoda主题，开关由Horn配置下发
     *
     * @return true: 禁用Yoda主题
     */
    private static boolean isFirstVerifyYodaThemeDisabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5245005)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5245005);
        } else {
            // Until a config is parsed, the switch is whatever a freshly built YodaSafeBean holds.
            registerHorn();
            return safeBean.disableFirstVerifyYodaTheme;
        }
    }

    /**
     * 二次验证时是否禁用Yoda主题，开关由Horn配置下发
     *
     * @return true: 禁用Yoda主题
     */
    private static boolean isSecondVerifyYodaThemeDisabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13008879)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13008879);
        } else {
            registerHorn();
            return safeBean.disableSecondVerifyYodaTheme;
        }
    }

    /**
     * Mutable holder filled with passport resource defaults by its constructor; getActionBarStyle
     * then overwrites fields with theme values. Sizes are in pixels.
     */
    public static final class ActionBarStyle {
        public Drawable background;
        public Drawable backIcon;
        public int actionBarSize;
        public int titleColor;
        public int textSize;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ActionBarStyle(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1198443)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1198443);
            } else {
                Resources resources = context.getResources();
                this.background = resources.getDrawable(R.color.passport_meituan_color);
                this.backIcon = resources.getDrawable(R.drawable.passport_actionbar_back);
                this.actionBarSize = resources.getDimensionPixelSize(R.dimen.passport_action_bar_size);
                this.textSize = resources.getDimensionPixelSize(R.dimen.passport_text_size_h18);
                // The framework colour 17170443 here is the same fallback getActionBarTitleColor
                // returns.
                this.titleColor = resources.getColor(17170443);
            }
        }
    }
}
