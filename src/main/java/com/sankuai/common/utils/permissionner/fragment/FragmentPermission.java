/*
 * Abstracts what a permission flow needs from a host fragment, so platform and androidx fragments
 * can be driven through one type. The rationale dialog is returned as a DialogController that the
 * caller can query or dismiss later.
 */
package com.sankuai.common.utils.permissionner.fragment;

import android.app.Activity;
import android.content.Context;

import com.sankuai.common.utils.permissionner.dialog.DialogController;

import java.util.ArrayList;

/**
 * description: fragment接口的基本封装
 * 分别封装了v4库和系统库的fragment申请封装类，如果不是以上两个fragment的，继续添加封装类。
 */
public interface FragmentPermission {
    Activity getActivity();

    Context getContext();

    DialogController showRationaleDialog(ArrayList<String> permissionGroup);

    void requestPermissions(String[] permissions, int requestCode);

    boolean shouldShowRationale(String permission);

    int checkPermission(String permission);
}
