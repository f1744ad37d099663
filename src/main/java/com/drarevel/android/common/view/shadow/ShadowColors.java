package com.drarevel.android.common.view.shadow;

/**
 * 阴影颜色，同 ShadowColorUtils
 */
public final class ShadowColors extends ShadowColorUtils {
}
