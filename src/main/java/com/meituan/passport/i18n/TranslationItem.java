/*
 * Holds the four values that describe one view to translate: the view's resource id, the string
 * resource id to put on it, a TranslationType target and an operator type string. Both public
 * constructors delegate to the private four-argument one and fill in TEXT_VIEW and/or the operator
 * type "-1" as defaults. The fields are public and mutable alongside the getters.
 */
package com.meituan.passport.i18n;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 翻译条目数据类
 *
 * <p>描述一个需要翻译的View：
 * <ul>
 *   <li>viewId: 目标View的资源ID，用于View查找</li>
 *   <li>stringResId: 翻译目标字符串资源ID，用于R.string查找</li>
 *   <li>targetType: 翻译目标类型</li>
 *   <li>operatorType: 操作类型</li>
 * </ul>
 */
public final class TranslationItem {

    /**
     * Robust patch holder checked by PatchProxy in the constructors and toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int viewId;
    public int stringResId;
    public TranslationType targetType;
    public String operatorType;

    /**
     * 默认构造，目标类型为TEXT_VIEW
     *
     * @param viewId       View资源ID
     * @param stringResId  翻译目标字符串资源ID
     */
    public TranslationItem(int viewId, int stringResId) {
        // Defaults the target type to TEXT_VIEW and the operator type to "-1". The patch check
        // runs after delegation, so the private constructor has already assigned the fields.
        this(viewId, stringResId, TranslationType.TEXT_VIEW, "-1");
        if (PatchProxy.isSupport(new Object[]{viewId, stringResId}, this, changeQuickRedirect, 483790)) {
            PatchProxy.accessDispatch(new Object[]{viewId, stringResId}, this, changeQuickRedirect, 483790);
        }
    }

    /**
     * 自定义目标类型
     *
     * @param viewId        View资源ID
     * @param stringResId   翻译目标字符串资源ID
     * @param targetType    翻译目标类型
     */
    public TranslationItem(int viewId, int stringResId, TranslationType targetType) {
        // Only the operator type is defaulted here; a null targetType is stored as given.
        this(viewId, stringResId, targetType, "-1");
        if (PatchProxy.isSupport(new Object[]{viewId, stringResId, targetType}, this, changeQuickRedirect, 336564)) {
            PatchProxy.accessDispatch(new Object[]{viewId, stringResId, targetType}, this, changeQuickRedirect, 336564);
        }
    }

    /**
     * 完整构造，包含 operatorType
     *
     * @param viewId        View资源ID
     * @param stringResId   翻译目标字符串资源ID
     * @param targetType    翻译目标类型
     * @param operatorType  操作类型
     */
    private TranslationItem(int viewId, int stringResId, TranslationType targetType, String operatorType) {
        if (PatchProxy.isSupport(new Object[]{viewId, new Integer(stringResId), targetType, operatorType}, this, changeQuickRedirect, 10507485)) {
            PatchProxy.accessDispatch(new Object[]{viewId, new Integer(stringResId), targetType, operatorType}, this, changeQuickRedirect, 10507485);
            return;
        }
        // These defaults are overwritten by the arguments below, so when the body runs the stored
        // values equal the parameters, null targetType or operatorType included.
        this.targetType = TranslationType.TEXT_VIEW;
        this.operatorType = "-1";
        this.viewId = viewId;
        this.stringResId = stringResId;
        this.targetType = targetType;
        this.operatorType = operatorType;
    }

    // ── Getters ──────────────────────────────────────────────────

    public final int getViewId() {
        return viewId;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public final TranslationType getTargetType() {
        return targetType;
    }

    public final String getOperatorType() {
        return operatorType;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13435069)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13435069);
        }
        // operatorType is wrapped in single quotes, for example operatorType='-1', and targetType
        // appears through its own toString.
        return "TranslationItem{viewId=" + viewId + ", stringResId=" + stringResId + ", "
                + "targetType=" + targetType + ", operatorType='" + operatorType + "'}";
    }
}
