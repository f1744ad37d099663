package com.meituan.android.mrn.holder;

import java.util.List;

/**
 * The switches of MRN's box components (text layout, rich text, page view, bottom sheet, pull-slide page)
 * that the host app configures; BoxExtensionHolder hands out the one in force.
 */
public interface ExtensionApi {

    boolean isRichTextEnabled();

    boolean isRichTextFeaturesEnabled();

    boolean isTruncationEnabled();

    boolean isUseMixedArrangementEnabled();

    boolean isFixLineBreakWidthPercentEnabled();

    boolean isFixLineBreakWidthZeroEnabled();

    boolean isNewLineBreakEnabled();

    boolean isContainerLayoutEnabled();

    boolean isGenerateViewIdEnabled();

    boolean isNestedScrollOptEnabled();

    boolean isFfpDragCloseEnabled();

    // Phone models on which the pull-slide page intercepts touches itself
    List<String> getSpecialPhoneModels();
}
