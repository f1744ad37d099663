/*
 * Supplies the user-agent string by calling UserAgentUtils.getUserAgent on each request unless a
 * PatchProxy patch replaces it; init takes a context but stores nothing, so no setup is needed
 * first.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.adx.service.UserAgentProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.net.UserAgentUtils;

public class UserAgentProviderImpl implements UserAgentProvider {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void init(Context context) {
	}

	@Override
	public String userAgent() {
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16719604) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16719604) : UserAgentUtils.getUserAgent();
	}
}
