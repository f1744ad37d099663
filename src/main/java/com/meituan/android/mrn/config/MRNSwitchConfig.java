package com.meituan.android.mrn.config;

import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.android.mrn.holder.ExtensionApi;

import java.util.List;

/**
 * Maps each switch query of ExtensionApi to a remote config flag; each call reads the flag anew,
 * so changes apply without re-registering.
 */
public class MRNSwitchConfig implements ExtensionApi {

  public static boolean initialized;

  /**
   * Double-checked so only the first caller installs an instance; later calls return without
   * locking.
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
      // Set only after setInstance returns, so if it throws, the next call tries again.
      initialized = true;
    }
  }

  @Override
  public final boolean isPreloadEnabled() {
    return MRNFeatureFlags.getInstance().isEnabled();
  }

  @Override
  public final boolean isSplitBundleEnabled() {
    return CommonConfig2.getInstance().isFixPageViewIdSwitchEnabled();
  }

  @Override
  public final List<String> getPreloadBizList() {
    return CommonConfig2.getInstance().getPullSlidePageSpecialPhoneModels();
  }

  @Override
  public final boolean isCrashProtectEnabled() {
    return CommonConfig2.getInstance().isGenerateViewIdEnabled();
  }

  @Override
  public final boolean isHotfixEnabled() {
    return CommonConfig2.getInstance().isFixLineBreakWidthPercentEnabled();
  }

  @Override
  public final boolean isDowngradeEnabled() {
    return CommonConfig2.getInstance().isFixLineBreakWidthZeroEnabled();
  }

  @Override
  public final boolean isDebugMode() {
    return CommonConfig2.getInstance().isUseMixedArrangementEnabled();
  }

  @Override
  public final boolean isBundleCacheEnabled() {
    return CommonConfig2.getInstance().isNewLineBreakEnabled();
  }

  @Override
  public final boolean isOfflineModeEnabled() {
    return CommonConfig2.getInstance().isBottomSheetCollapsedOnly();
  }

  @Override
  public final boolean isImageOptimizeEnabled() {
    return CommonConfig2.getInstance().isStandardCloseForBottomSheetViewEnabled();
  }

  @Override
  public final boolean isNativeLoadEnabled() {
    return CommonConfig2.getInstance().isRichTextNewFeaturesEnabled();
  }

  @Override
  public final boolean isReleaseLoadEnabled() {
    return CommonConfig2.getInstance().isFixWordWrappingEnabled();
  }
}
