/*
 * Plays the approve animation over an Activity or a Fragment, optionally with a caller marker.
 */
package com.drarevel.android.service.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 在页面上播放点赞动画
 */
public interface ApproveAnimationProvider extends IProvider {

    void animApprove(Activity activity);

    void animApprove(Activity activity, ApproveCallback callback);

    void animApprove(Fragment fragment);

    void animApprove(Fragment fragment, ApproveCallback callback);

    /**
     * 随动画一并传递的调用方标记
     */
    interface ApproveCallback {
    }

    /**
     * Only extends ApproveCallback, so it can be passed wherever a callback is accepted.
     */
    interface AnimationCallback extends ApproveCallback {
    }
}
