package com.drarevel.android.adx.service;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Lets a closing ad dialog fly to the home tab or the top banner that matches it.
 */
public interface DialogCloseAnimationProvider extends IProvider {

    boolean isDialogMatchShowTab(String tab);

    int[] getDialogMatchTabTargetXAndY();

    void executeDialogMatchTabAnimation();

    boolean isDialogMatchTopBanner(long id);

    int[] getDialogMatchTapBannerTargetXAndY();

    void executeDialogMatchTopBannerAnimation();

    void jumpDialogUrlExecuteTopBannerAnimationHide();
}
