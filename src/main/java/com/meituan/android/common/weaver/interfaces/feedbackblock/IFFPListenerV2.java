/*
 * Extends the start and report hooks with one callback for render end after interaction.
 */
package com.meituan.android.common.weaver.interfaces.feedbackblock;

import com.meituan.android.common.weaver.interfaces.ffp.FFPRenderEndListener;

public interface IFFPListenerV2 extends IFFPListener {
    void onFFPRenderEndAfterInteract(FFPRenderEndListener.IRenderEndEvent renderEndEvent);
}
