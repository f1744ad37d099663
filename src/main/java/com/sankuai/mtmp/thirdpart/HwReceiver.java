/*
 * Bridges the imported push agent's callbacks into this client. A new token is saved in
 * preferences under hwpush_token, and a payload whose UTF-8 text is exactly "wakeup" starts push
 * through PushController.
 */
package com.sankuai.mtmp.thirdpart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.mtmp.util.PreferenceHelper;
import com.sankuai.mtmp.PushController;

import java.io.UnsupportedEncodingException;

public class HwReceiver extends com.huawei.android.pushagent.api.PushEventReceiver {

	@Override
	public final void onToken(Context context, String newToken) {
		PreferenceHelper.init(context);
		PreferenceHelper.putString("hwpush_token", newToken);
	}

	@Override
	public final boolean onPushMsg(Context context, byte[] data, Bundle bundle) {
		String msg;
		try {
			msg = new String(data, "UTF-8");
			if (TextUtils.equals(msg, "wakeup")) {
				PushController.start(context);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false whatever the payload and whether or not decoding failed.
		return false;
	}
}
