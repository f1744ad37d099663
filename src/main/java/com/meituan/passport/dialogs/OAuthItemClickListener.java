/*
 * Adapts ContainerUnbindRunnable's item-click callback for PresenterErrorAction: each clicked
 * OAuthItem is handed, together with the held action, to the static
 * PresenterErrorAction.dispatchItemClick for handling.
 */
package com.meituan.passport.dialogs;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.utils.ContainerUnbindRunnable;

public final class OAuthItemClickListener implements ContainerUnbindRunnable.OnItemClickListener {
    public final PresenterErrorAction action;

    public OAuthItemClickListener(PresenterErrorAction presenterErrorAction) {
        this.action = presenterErrorAction;
    }

    @Override // com.meituan.passport.utils.ContainerUnbindRunnable.OnItemClickListener
    public final void onItemClick(OAuthItem oAuthItem) {
        PresenterErrorAction.dispatchItemClick(this.action, oAuthItem);
    }
}
