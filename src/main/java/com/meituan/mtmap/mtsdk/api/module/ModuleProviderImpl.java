/*
 * Hands out the SDK's module implementations: createHttpUtilProvider returns a RenderHttpManager
 * and createLibraryLoaderProvider a LibraryLoaderProviderImpl. Each call builds a new instance
 * unless PatchProxy reports a registered replacement, whose result is returned instead.
 */
package com.meituan.mtmap.mtsdk.api.module;

import com.meituan.mtmap.mtsdk.api.module.http.RenderHttpManager;
import com.meituan.mtmap.mtsdk.api.module.loader.LibraryLoaderProviderImpl;
import com.meituan.mtmap.mtsdk.api.provider.HttpUtilProvider;
import com.meituan.mtmap.mtsdk.api.provider.LibraryLoaderProvider;
import com.meituan.mtmap.mtsdk.api.provider.ModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModuleProviderImpl implements ModuleProvider {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public HttpUtilProvider createHttpUtilProvider() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Nothing is cached, so a caller that needs one shared HTTP provider must keep the
		// returned object itself.
		return PatchProxy.isSupport(args, this, redirect, false, "c1a192e997b3cf8413cbea6e02e107ad", 4611686018427387904L) ? (HttpUtilProvider) PatchProxy.accessDispatch(args, this, redirect, false, "c1a192e997b3cf8413cbea6e02e107ad") : new RenderHttpManager();
	}

	@Override
	public LibraryLoaderProvider createLibraryLoaderProvider() {
		Object[] args = new Object[0];
		ChangeQuickRedirect redirect = changeQuickRedirect;
		return PatchProxy.isSupport(args, this, redirect, false, "2a60db9e81effda2febdc8faea060439", 4611686018427387904L) ? (LibraryLoaderProvider) PatchProxy.accessDispatch(args, this, redirect, false, "2a60db9e81effda2febdc8faea060439") : new LibraryLoaderProviderImpl();
	}

}
