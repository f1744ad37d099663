package com.sankuai.movie.order;

import com.sankuai.movie.permission.BasePermissionHelper;

/**
 * Storage granted: saves the ticket's QR image to the album.
 */
final class SeatOrderPermissionCallback implements BasePermissionHelper.Callback {
    final SeatOrderDetailFragment fragment;

    SeatOrderPermissionCallback(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        if (fragment.isAdded()) {
            fragment.saveQrCodeToAlbum();
        }
    }
}
