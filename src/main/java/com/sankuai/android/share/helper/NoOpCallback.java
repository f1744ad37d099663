/*
 * A shared LightBlueCallback whose onFinish does nothing.
 */
package com.sankuai.android.share.helper;

public final class NoOpCallback implements LightBlueInitializer.LightBlueCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onFinish() {
    }

}
