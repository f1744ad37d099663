/*
 * Loads one business's named resources and keeps them on the device. resourceInfo asks the server
 * for the newest version of each name and marks those whose file already exists locally; fromNet
 * builds on it for a single name and downloads a missing version, while newestLocal only scans the
 * version directories already on the device. Every path comes from localFile under the files
 * directory of the context kept by MercuryLoadManager, so its init must run before any load.
 * Network I/O blocks the calling thread, and each outcome goes to the caller's callback as either
 * a result or a DDLoaderException carrying one of the codes below.
 */
package com.meituan.met.mercury.load.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.met.mercury.load.bean.ExtraParamsBean;
import com.sankuai.common.utils.ServerHostMapping;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One business's loader of dynamic resources. It asks the resource server which version of each
 * named resource is the newest (GET dd/resources, with the business, the names, the host's uuid,
 * user and app id and the caller's extra params), downloads a version it lacks (GET dd/file) and
 * keeps each version under files/dd/BUSINESS/NAME/VERSION/NAME (in the context given at init).
 * It answers on the calling thread.
 */
public final class DDLoader {
    /** The resource server (the app's host mapping applies). */
    static final String BASE_URL = "https://dd.resource.example/";
    /**
     * Codes carried in DDLoaderException.errCode: the loader is switched off, Wi-Fi is required
     * but the device is not on it, or a request, parse or download failed.
     */
    static final short ERR_DISABLED = 1;
    static final short ERR_NOT_WIFI = 2;
    static final short ERR_NETWORK = 3;

    private final String business;
    /**
     * Volatile so that a setEnabled call on another thread is seen by the next query, which checks
     * the flag on every call.
     */
    private volatile boolean enabled = true;

    DDLoader(String business) {
        this.business = business;
    }

    /**
     * A loader that is off refuses every load and question.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The newest version of each resource asked that the server has; a resource of that version
     * already on the device carries its local path.
     */
    public void fetchResourceInfo(Set<String> names, DDLoadParams params, DDInfoCallback callback) {
        try {
            callback.onSuccess(resourceInfo(names, params));
        } catch (DDLoaderException e) {
            callback.onFail(e);
        }
    }

    /**
     * NET_ONLY: the server's newest version, downloaded unless the device has it (only on Wi-Fi
     * when the params limit it); LOCAL_ONLY: the newest version on the device. Null when there is
     * none.
     */
    public void load(String name, DDLoadStrategy strategy, DDLoadParams params, DDLoadCallback callback) {
        try {
            // LOCAL_ONLY reads only the device: it makes no request and does not consult the
            // enabled flag or the params.
            callback.onSuccess(strategy == DDLoadStrategy.LOCAL_ONLY ? newestLocal(name) : fromNet(name, params));
        } catch (DDLoaderException e) {
            callback.onFail(e);
        }
    }

    private DDResource fromNet(String name, DDLoadParams params) throws DDLoaderException {
        // Asks for this one name and takes the first entry the server returns; an empty data array
        // gives a null result.
        List<DDResource> offered = resourceInfo(Collections.singleton(name), params);
        if (offered.isEmpty()) {
            return null;
        }
        DDResource resource = offered.get(0);
        // The server's newest version was found on disk by resourceInfo, so nothing is downloaded
        // and fromNet stays false.
        if (resource.localPath != null) {
            return resource;
        }
        // Null params means no Wi-Fi limit.
        if (params != null && params.limitWifi && !onWifi()) {
            throw new DDLoaderException(ERR_NOT_WIFI, "not on Wi-Fi", name, resource.version);
        }
        File file = localFile(name, resource.version);
        // The download is written to a .part file beside the final path, so the path that
        // resourceInfo and newestLocal test with isFile only appears after the copy has finished;
        // on an IOException the partial file is deleted.
        File part = new File(file.getPath() + ".part");
        // Creates the version directory so that FileOutputStream can create the .part file inside
        // it.
        file.getParentFile().mkdirs();
        Uri url = Uri.parse(BASE_URL + "dd/file").buildUpon().appendQueryParameter("business", business)
                .appendQueryParameter("name", name).appendQueryParameter("version", resource.version).build();
        try (InputStream in = open(url.toString()); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            throw new DDLoaderException(ERR_NETWORK, "download failed: " + e.getMessage(), name, resource.version);
        }
        part.renameTo(file);
        resource.localPath = file.getPath();
        resource.fromNet = true;
        return resource;
    }

    private List<DDResource> resourceInfo(Set<String> names, DDLoadParams params) throws DDLoaderException {
        if (!enabled) {
            throw new DDLoaderException(ERR_DISABLED, "loader of " + business + " is off");
        }
        Uri.Builder url = Uri.parse(BASE_URL + "dd/resources").buildUpon()
                .appendQueryParameter("business", business)
                .appendQueryParameter("names", android.text.TextUtils.join(",", names));
        // Config is null before init; the request then goes out without uuid, userId and appId.
        MercuryLoadConfig config = MercuryLoadManager.getConfig();
        if (config != null) {
            url.appendQueryParameter("uuid", config.getUuid()).appendQueryParameter("userId", config.getUserId())
                    .appendQueryParameter("appId", String.valueOf(config.getMobileAppId()));
        }
        if (params != null && params.extraParams != null) {
            for (ExtraParamsBean extra : params.extraParams) {
                // Values pass through String.valueOf, so a null value is sent as the text "null".
                url.appendQueryParameter(extra.key, String.valueOf(extra.value));
            }
        }
        JsonArray data;
        // The body must be a JSON object; any I/O, HTTP or parse error becomes ERR_NETWORK. A
        // missing "data" array yields null here and then fails in the loop below, which ends with
        // the same code.
        try (InputStream in = open(url.build().toString())) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data");
        } catch (IOException | RuntimeException e) {
            throw new DDLoaderException(ERR_NETWORK, "resource info failed: " + e.getMessage());
        }
        List<DDResource> resources = new ArrayList<>();
        try {
            for (JsonElement element : data) {
                JsonObject one = element.getAsJsonObject();
                // Each entry needs both name and version; one malformed entry fails the whole
                // query, not just that resource.
                String name = one.get("name").getAsString();
                String version = one.get("version").getAsString();
                File file = localFile(name, version);
                // localPath is set only when the file for this exact name and version already
                // exists; otherwise it stays null and fromNet downloads it.
                DDResource resource = new DDResource(name, version, file.isFile() ? file.getPath() : null);
                resource.business = business;
                resources.add(resource);
            }
        } catch (RuntimeException e) {
            throw new DDLoaderException(ERR_NETWORK, "resource info failed: " + e.getMessage());
        }
        return resources;
    }

    private DDResource newestLocal(String name) {
        // listFiles returns null when the name's directory does not exist, which makes the result
        // null.
        File[] versions = new File(MercuryLoadManager.getContext().getFilesDir(), "dd/" + business + "/" + name).listFiles();
        DDResource newest = null;
        if (versions != null) {
            for (File version : versions) {
                File file = new File(version, name);
                // Versions are ordered by String.compareTo, so of directories 1.2 and 1.3 the file
                // under 1.3 wins; a version directory without the resource file is skipped.
                if (file.isFile() && (newest == null || newest.version.compareTo(version.getName()) < 0)) {
                    newest = new DDResource(name, version.getName(), file.getPath());
                    newest.business = business;
                }
            }
        }
        return newest;
    }

    /**
     * For example, business shop, name a.zip and version 3 give files/dd/shop/a.zip/3/a.zip.
     */
    private File localFile(String name, String version) {
        return new File(MercuryLoadManager.getContext().getFilesDir(), "dd/" + business + "/" + name + "/" + version + "/" + name);
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) MercuryLoadManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as not on Wi-Fi.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The URL is passed through ServerHostMapping before it is opened, and each timeout is 15
     * seconds. Any status other than 200 becomes an IOException, which callers turn into
     * ERR_NETWORK. The caller owns the returned stream and closes it through try-with-resources.
     */
    private static InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(new ServerHostMapping().reload().mapUrl(url))
                .openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }
}
