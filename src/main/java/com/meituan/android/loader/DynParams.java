/*
 * Holds four string lists for loading: .so file params, asset file params, and unzip whitelists
 * for .so files and assets. DynParamsBuilder creates one DynParams up front, each of its setters
 * writes straight into that object and returns the builder for chaining, and build hands back that
 * same object. The lists are stored as given, not copied, and any of them may be null; toString
 * and countParams both treat a null list as empty.
 */
package com.meituan.android.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

/**
 * Description : 加载配置参数
 */
public final class DynParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each list is stored by reference, so changes the caller later makes to a passed-in list show
     * up here.
     */
    public List<String> soFileParams;
    public List<String> assetsFileParams;
    public List<String> soUnzipWhiteList;
    public List<String> assetsUnzipWhiteList;

    /**
     * Wraps a single DynParams instance rather than collecting values and constructing at the end.
     */
    public static final class DynParamsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created once in the constructor and shared by every later setter and build call.
         */
        public DynParams params;

        public DynParamsBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1347750)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1347750);
                return;
            }
            // Without this allocation every setter below would have no object to write into.
            params = new DynParams();
        }

        public final DynParamsBuilder setSoFileParams(List<String> soFileParams) {
            if (PatchProxy.isSupport(new Object[]{soFileParams}, this, changeQuickRedirect, 12054283)) {
                return (DynParamsBuilder) PatchProxy.accessDispatch(new Object[]{soFileParams}, this, changeQuickRedirect, 12054283);
            }
            // Unlike the plain setter chain in other builders, this mutates the target
            // immediately, so order of calls only matters when the same setter is called twice,
            // where the last list wins.
            params.setSoFileParams(soFileParams);
            return this;
        }

        public final DynParamsBuilder setAssetsFileParams(List<String> assetsFileParams) {
            if (PatchProxy.isSupport(new Object[]{assetsFileParams}, this, changeQuickRedirect, 14814067)) {
                return (DynParamsBuilder) PatchProxy.accessDispatch(new Object[]{assetsFileParams}, this, changeQuickRedirect, 14814067);
            }
            // setAssetsFileParams is private in DynParams but callable here because the builder is
            // a nested class.
            params.setAssetsFileParams(assetsFileParams);
            return this;
        }

        public final DynParamsBuilder setSoUnzipWhiteList(List<String> soUnzipWhiteList) {
            if (PatchProxy.isSupport(new Object[]{soUnzipWhiteList}, this, changeQuickRedirect, 15759627)) {
                return (DynParamsBuilder) PatchProxy.accessDispatch(new Object[]{soUnzipWhiteList}, this, changeQuickRedirect, 15759627);
            }
            params.setSoUnzipWhiteList(soUnzipWhiteList);
            return this;
        }

        public final DynParamsBuilder setAssetsUnzipWhiteList(List<String> assetsUnzipWhiteList) {
            if (PatchProxy.isSupport(new Object[]{assetsUnzipWhiteList}, this, changeQuickRedirect, 12959986)) {
                return (DynParamsBuilder) PatchProxy.accessDispatch(new Object[]{assetsUnzipWhiteList}, this, changeQuickRedirect, 12959986);
            }
            params.setAssetsUnzipWhiteList(assetsUnzipWhiteList);
            return this;
        }

        /**
         * Returns the same object on every call; setter calls made after build still change an
         * already returned DynParams.
         */
        public final DynParams build() {
            return params;
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13401654)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13401654);
        }
        // A null list prints as nothing after the equals sign, e.g. soFileParams of [a, b] and the
        // rest null gives DynParams{soFileParams=[a, b], assetsFileParams=, soUnzipWhiteList=,
        // assetsUnzipWhiteList=}.
        return "DynParams{" +
                "soFileParams=" + (soFileParams != null ? Arrays.toString(soFileParams.toArray()) : "") +
                ", assetsFileParams=" + (assetsFileParams != null ? Arrays.toString(assetsFileParams.toArray()) : "") +
                ", soUnzipWhiteList=" + (soUnzipWhiteList != null ? Arrays.toString(soUnzipWhiteList.toArray()) : "") +
                ", assetsUnzipWhiteList=" + (assetsUnzipWhiteList != null ? Arrays.toString(assetsUnzipWhiteList.toArray()) : "") +
                '}';
    }

    public final List<String> getSoFileParams() {
        return soFileParams;
    }

    /**
     * Total number of entries across all four lists, with duplicates counted each time they
     * appear.
     */
    public final int countParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6531684)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6531684);
        }
        // Example: soFileParams of two entries, assetsFileParams null, soUnzipWhiteList of one
        // entry and an empty assets whitelist give 2 + 0 + 1 + 0 = 3.
        int count = 0;
        count += soFileParams != null ? soFileParams.size() : 0;
        count += assetsFileParams != null ? assetsFileParams.size() : 0;
        count += soUnzipWhiteList != null ? soUnzipWhiteList.size() : 0;
        count += assetsUnzipWhiteList != null ? assetsUnzipWhiteList.size() : 0;
        return count;
    }

    public final void setSoFileParams(List<String> soFileParams) {
        this.soFileParams = soFileParams;
    }

    public final List<String> getAssetsFileParams() {
        return assetsFileParams;
    }

    /**
     * Private, so outside code sets asset file params only through DynParamsBuilder.
     */
    private void setAssetsFileParams(List<String> assetsFileParams) {
        this.assetsFileParams = assetsFileParams;
    }

    public final List<String> getSoUnzipWhiteList() {
        return soUnzipWhiteList;
    }

    public final void setSoUnzipWhiteList(List<String> soUnzipWhiteList) {
        this.soUnzipWhiteList = soUnzipWhiteList;
    }

    public final List<String> getAssetsUnzipWhiteList() {
        return assetsUnzipWhiteList;
    }

    public final void setAssetsUnzipWhiteList(List<String> assetsUnzipWhiteList) {
        this.assetsUnzipWhiteList = assetsUnzipWhiteList;
    }
}
