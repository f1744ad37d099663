package com.sankuai.movie.payseat;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.BitmapCallback;
import com.meituan.movie.model.datarequest.cinema.bean.BestSeatDesc;
import com.sankuai.common.utils.ToastUtils;

/**
 * Shows a best-seat description of SeatInfoFragment once its image has loaded: the image with the
 * reminder text under it. Nothing shows if the image fails or the fragment has gone.
 */
final class SeatDescImageCallback extends BitmapCallback {
    private final SeatInfoFragment fragment;
    private final String remind;
    private final BestSeatDesc seatDesc;

    SeatDescImageCallback(SeatInfoFragment fragment, String remind, BestSeatDesc seatDesc) {
        this.fragment = fragment;
        this.remind = remind;
        this.seatDesc = seatDesc;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (this.fragment.isAdded()) {
            ToastUtils.makeImageToast(this.fragment.getActivity(), bitmap, this.remind).show();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
