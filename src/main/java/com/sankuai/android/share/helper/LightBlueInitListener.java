/*
 * Adapts the IAIDataInitCompleteListener interface to LightBlueInitializer. It holds the
 * initializer, context and ILightBlue instance given at construction, and passes all three to the
 * static LightBlueInitializer.onInitComplete once initialization reports completion.
 */
package com.sankuai.android.share.helper;

import android.content.Context;

import com.meituan.android.common.aidata.lightblue.IAIDataInitCompleteListener;
import com.meituan.android.common.aidata.lightblue.ILightBlue;

public final class LightBlueInitListener implements IAIDataInitCompleteListener {
    public final LightBlueInitializer owner;
    public final Context context;
    public final ILightBlue lightBlue;

    public LightBlueInitListener(LightBlueInitializer newOwner, Context newContext, ILightBlue newLightBlue) {
        this.owner = newOwner;
        this.context = newContext;
        this.lightBlue = newLightBlue;
    }

    @Override
    public final void onComplete() {
        // The listener keeps no state of its own, so all completion handling happens in the
        // initializer's static method.
        LightBlueInitializer.onInitComplete(this.owner, this.context, this.lightBlue);
    }

}
