/*
 * Holds a configuration record whose annotated fields map to JSON keys, plus a version and a
 * listener set in code. The constructor defaults switcher to true, and Gson calls a no-arg
 * constructor when one exists, so JSON that omits switcher leaves it on. getChannels never returns
 * an empty list. IRequestListener receives the finished config or a throwable.
 */
package com.dianping.titans.offline.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OfflineHornConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface IRequestListener {
        void onFinished(OfflineHornConfig config, Throwable throwable);
    }

    @SerializedName("scope")
    @Expose
    public String scope;
    @SerializedName("group")
    @Expose
    public String group;
    @SerializedName("channels")
    @Expose
    public List<String> channels;
    @SerializedName("switcher")
    @Expose
    public boolean switcher;
    @SerializedName("bundleName")
    @Expose
    public String bundleName;
    @SerializedName("isPreDownload")
    @Expose
    public boolean isPreDownload;

    public String version;

    public IRequestListener listener;

    public OfflineHornConfig() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15040746)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15040746);
            return;
        }
        switcher = true;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isSwitcher() {
        return switcher;
    }

    public IRequestListener getListener() {
        return listener;
    }

    public void setListener(IRequestListener listener) {
        this.listener = listener;
    }

    /**
     * A null channels list becomes a new ArrayList, and an empty one gets "index" added, so a
     * config with no channels returns ["index"]. The default is written back into the field, so
     * later serialization includes it.
     */
    public List<String> getChannels() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5747941)) {
            return (List<String>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5747941);
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }
        if (channels.size() == 0) {
            channels.add("index");
        }
        return channels;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public boolean isPreDownload() {
        return isPreDownload;
    }
}
