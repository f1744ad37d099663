/*
 * Supplies feature switches to BoxExtensionHolder. registerConfigOnce installs one instance, and
 * each getter reads its value from MRNFeatureFlags or CommonConfig2 when called rather than
 * caching it.
 */
package com.meituan.android.mrn.config;

import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.android.mrn.holder.ExtensionApi;

import java.util.List;

public class MRNSwitchConfig implements ExtensionApi {

  public static boolean initialized;

  /**
   * Checks the flag before and after taking the class lock, so concurrent first calls install only
   * one instance and later calls skip the lock.
   */
  public static void registerConfigOnce() {
    if (initialized) {
      return;
    }
    synchronized (MRNSwitchConfig.class) {
      if (initialized) {
        return;
      }
      BoxExtensionHolder.setInstance(new MRNSwitchConfig());
      // Set only after installing, so an exception from setInstance leaves it false and a later
      // call tries again.
      initialized = true;
    }
  }

  @Override
  public final boolean isRichTextEnabled() {
    return MRNFeatureFlags.getInstance().isEnabled();
  }

  @Override
  public final boolean isContainerLayoutEnabled() {
    return CommonConfig2.getInstance().isFixPageViewIdSwitchEnabled();
  }

  @Override
  public final List<String> getSpecialPhoneModels() {
    return CommonConfig2.getInstance().getPullSlidePageSpecialPhoneModels();
  }

  @Override
  public final boolean isGenerateViewIdEnabled() {
    return CommonConfig2.getInstance().isGenerateViewIdEnabled();
  }

  @Override
  public final boolean isFixLineBreakWidthPercentEnabled() {
    return CommonConfig2.getInstance().isFixLineBreakWidthPercentEnabled();
  }

  @Override
  public final boolean isFixLineBreakWidthZeroEnabled() {
    return CommonConfig2.getInstance().isFixLineBreakWidthZeroEnabled();
  }

  @Override
  public final boolean isUseMixedArrangementEnabled() {
    return CommonConfig2.getInstance().isUseMixedArrangementEnabled();
  }

  @Override
  public final boolean isNewLineBreakEnabled() {
    return CommonConfig2.getInstance().isNewLineBreakEnabled();
  }

  @Override
  public final boolean isNestedScrollOptEnabled() {
    return CommonConfig2.getInstance().isBottomSheetCollapsedOnly();
  }

  @Override
  public final boolean isFfpDragCloseEnabled() {
    return CommonConfig2.getInstance().isStandardCloseForBottomSheetViewEnabled();
  }

  @Override
  public final boolean isRichTextFeaturesEnabled() {
    return CommonConfig2.getInstance().isRichTextNewFeaturesEnabled();
  }

  @Override
  public final boolean isTruncationEnabled() {
    return CommonConfig2.getInstance().isFixWordWrappingEnabled();
  }
}
