/*
 * Carries the activity, bundle and join point that OutWebviewActivity.onCreate packs, and runs the
 * real onCreate body when the aspect invokes it.
 */
package com.sankuai.common.webview;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OutWebviewActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OutWebviewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 0, 1 and 2 must match the array order built in onCreate.
        OutWebviewActivity.onCreate_aroundBody0((OutWebviewActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
