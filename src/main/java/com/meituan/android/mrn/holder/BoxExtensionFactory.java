/*
 * Each call to create builds a new anonymous ExtensionApi whose answers are constants, so
 * instances hold no state and share none between threads or with each other.
 */
package com.meituan.android.mrn.holder;

import java.util.Collections;
import java.util.List;

/**
 * Makes the box switches in force before the host app installs its configured ones
 * (BoxExtensionHolder.setInstance): every switch off, no special phone models.
 */
public final class BoxExtensionFactory {

    /**
     * No instances are made; the class is used only through its static create method.
     */
    private BoxExtensionFactory() {
    }

    public static ExtensionApi create() {
        return new ExtensionApi() {
            // Each boolean switch answers false whatever the device, so a box component asking
            // before the host app installs its own ExtensionApi takes the path with that feature
            // off.
            @Override
            public boolean isRichTextEnabled() {
                return false;
            }

            @Override
            public boolean isRichTextFeaturesEnabled() {
                return false;
            }

            @Override
            public boolean isTruncationEnabled() {
                return false;
            }

            @Override
            public boolean isUseMixedArrangementEnabled() {
                return false;
            }

            @Override
            public boolean isFixLineBreakWidthPercentEnabled() {
                return false;
            }

            @Override
            public boolean isFixLineBreakWidthZeroEnabled() {
                return false;
            }

            @Override
            public boolean isNewLineBreakEnabled() {
                return false;
            }

            @Override
            public boolean isContainerLayoutEnabled() {
                return false;
            }

            @Override
            public boolean isGenerateViewIdEnabled() {
                return false;
            }

            @Override
            public boolean isNestedScrollOptEnabled() {
                return false;
            }

            @Override
            public boolean isFfpDragCloseEnabled() {
                return false;
            }

            // Collections.emptyList gives a shared immutable list, so a caller adding models to it
            // gets UnsupportedOperationException and must copy it first.
            @Override
            public List<String> getSpecialPhoneModels() {
                return Collections.emptyList();
            }
        };
    }
}
