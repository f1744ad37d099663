/*
 * A Runnable that, when executed, hands its stored initializer and ILightBlue instance to the
 * static LightBlueInitializer.startInit method.
 */
package com.sankuai.android.share.helper;

import com.meituan.android.common.aidata.lightblue.ILightBlue;

public final class LightBlueInitTask implements Runnable {
    public final LightBlueInitializer owner;
    public final ILightBlue lightBlue;

    public LightBlueInitTask(LightBlueInitializer newOwner, ILightBlue newLightBlue) {
        this.owner = newOwner;
        this.lightBlue = newLightBlue;
    }

    @Override
    public final void run() {
        LightBlueInitializer.startInit(this.owner, this.lightBlue);
    }
}
