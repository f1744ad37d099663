/*
 * Bridges the platform list's item-click callback to its host dialog, so picking any platform
 * entry dismisses that dialog.
 */
package com.sankuai.movie.movie.moviedetail;

public final class DialogDismissListener implements PlatformAdapter.PlatformClickCallback {

    public final MoviePlatformDialogFragment fragment;

    public DialogDismissListener(MoviePlatformDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked() {
        fragment.dismiss();
    }
}
