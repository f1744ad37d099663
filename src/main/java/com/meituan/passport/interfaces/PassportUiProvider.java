/*
 * Contract through which login screens obtain their fragment result, page configuration and
 * settings such as title, enablement, platform type, timeout and scene.
 */
package com.meituan.passport.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.meituan.passport.config.PassportPageConfig;
import com.meituan.passport.login.fragment.helper.LoginFragmentHelper;

public interface PassportUiProvider {

    LoginFragmentHelper.LoginFragmentResult createFragmentResult(Fragment parent, LoginFragmentHelper.LoginFragmentArgs args);

    PassportPageConfig createUiConfig(Context context);

    String getLoginTitle();

    boolean isLoginEnabled();

    int getPlatformType();

    long getTimeout();

    String getScene();

}
