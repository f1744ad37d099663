/*
 * Decorates another StorageProvider: each method passes the call on to the wrapped provider,
 * except that resolvePath first maps shared-channel URLs itself through SharedChannelUtils and the
 * app context. Path resolution, root and base paths, existence and directory lookups first offer
 * the call to a patch redirect and return its result when it takes it; the temp and store methods
 * forward directly with no such check. provider must be non-null before any forwarding call, or a
 * NullPointerException is thrown.
 */
package com.meituan.msi.provider;

import com.meituan.msi.Msi;
import com.meituan.msi.util.file.SharedChannelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class StorageProviderImpl implements StorageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped provider that receives the forwarded calls; public and non-final, so it can be
     * replaced after construction.
     */
    public StorageProvider provider;

    public StorageProviderImpl(StorageProvider provider) {
        Object[] params = {provider};
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        // If a patch redirect takes the constructor, the assignment below is skipped.
        if (PatchProxy.isSupport(params, this, redirect, 4522636)) {
            PatchProxy.accessDispatch(params, this, redirect, 4522636);
            return;
        }
        this.provider = provider;
    }

    @Override
    public final boolean exists(String filePath) {
        Object[] params = {filePath};
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15949682)) {
            // The redirect's Object result is cast to Boolean and unboxed to the primitive return.
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, 15949682);
        }
        return provider.exists(filePath);
    }

    @Override
    public final String resolvePath(String filePath) {
        Object[] params = {filePath};
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13035534)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 13035534);
        }
        // share 文件单独处理
        if (SharedChannelUtils.isSharedUrl(filePath)) {
            return SharedChannelUtils.mapSharedPath(Msi.getAppContext(), filePath);
        }
        return provider.resolvePath(filePath);
    }

    @Override
    public final File getDirectory() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11809136)) {
            return (File) PatchProxy.accessDispatch(params, this, redirect, 11809136);
        }
        return provider.getDirectory();
    }

    @Override
    public final String getBasePath() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3638204)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 3638204);
        }
        return provider.getBasePath();
    }

    @Override
    public final String resolveRootPath(String channel) {
        Object[] params = {channel};
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8763410)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 8763410);
        }
        return provider.resolveRootPath(channel);
    }

    @Override
    public final String resolvePathForType(String filePath, int type) {
        // The int type is autoboxed to Integer to fit the patch parameter array.
        Object[] params = {filePath, type};
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11200703)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 11200703);
        }
        return provider.resolvePathForType(filePath, type);
    }

    @Override
    public final String getRootPath() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = StorageProviderImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7920787)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 7920787);
        }
        return provider.getRootPath();
    }

    @Override
    public final String getTempDir() {
        // Forwards with no patch check, unlike the methods above, so a patch redirect cannot take
        // this call.
        return provider.getTempDir();
    }

    @Override
    public final String getStoreDir() {
        return provider.getStoreDir();
    }

    @Override
    public final String createTempFileName(String fileName, int subType) {
        // Whether the name is unused and how subType picks the folder is left to the wrapped
        // provider.
        return provider.createTempFileName(fileName, subType);
    }

    @Override
    public final String getTempFilePath(String fileName) {
        // Forwards directly; the wrapped provider turns the name into its temp path.
        return provider.getTempFilePath(fileName);
    }
}
