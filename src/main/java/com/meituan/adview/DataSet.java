/*
 * Loads ad configuration and ad lists from a server through Apache HttpClient, using the copies
 * held in AdvertCached while they are fresh. getConfig and getAdvertList each compare the cached
 * timestamp with a fixed window. When the cache is stale they fall back to an HTTP GET, parse the
 * JSON "data" field with Gson and write the result back to the cache. Ad lists are cached under
 * the full request URL and count as fresh only once some config is cached. advertFromNet records
 * whether the latest successful ad load came from the cache or the network.
 */
package com.meituan.adview;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.adview.bean.Advert;
import com.meituan.adview.bean.AdvertConfig;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSet {

	protected static final String CONFIG_URL = "/v3/configs";

	protected static final String ADVERTS_URL = "/v3/adverts?cityid=%s&category=%s&version=%s&new=%s&app=%s" +
			"&clienttp=%s&uuid=%s&devid=%s&uid=%s&movieid=%s&partner=%s&apptype=%s&smId=%s";

	protected static final String ADVERTS_URL_WITHOUT_UUID = "/v3/adverts?cityid=%s&category=%s&version=%s&new=%s&app=%s" +
			"&clienttp=%s&devid=%s&uid=%s&movieid=%s&partner=%s&apptype=%s&smId=%s";

	/**
	 * One hour in milliseconds: 1000 * 60 * 60 * 1 = 3,600,000.
	 */
	private static final long CONFIG_VALID = 1000 * 60 * 60 * 1;

	private static DataSet instance;

	private HttpClient httpClient;

	private String basicUrl;

	private AdvertCached cached;

	private boolean advertFromNet;

	public DataSet(Context context, HttpClient httpClient, String basicUrl) {
		this.httpClient = httpClient;
		this.basicUrl = basicUrl;
		cached = AdvertCached.getInstance(context);
	}

	/**
	 * Only the first call builds the instance; later calls return that same object and ignore
	 * their arguments.
	 */
	public static DataSet getInstance(Context context, HttpClient httpClient, String basicUrl) {
		if (instance == null) {
			instance = new DataSet(context, httpClient, basicUrl);
		}
		return instance;
	}

	public boolean isConfigLocalValid() {
		long lastConfigTime = cached.getConfigLastModified();
			long currentTime = Clock.currentTimeMillis();
		// The comparison is <=, so a config saved exactly 3,600,000 ms ago still counts as valid.
		if (getConfigFromLocal() != null
				&& (currentTime - lastConfigTime) <= CONFIG_VALID
			) {
			return true;
		} else {
			return false;
		}
	}

	public AdvertConfig getConfig() throws Exception {
		String url = basicUrl + CONFIG_URL;
		// getConfigFromLocal is read once inside the check and again here for the result.
		if (isConfigLocalValid()) {
			return getConfigFromLocal();
		}
		return getConfigFromNet(url);
	}

	public AdvertConfig getConfigFromLocal() {
		return cached.getConfig();
	}

	/**
	 * IOException from the request or from reading the body propagates. A body without a "data"
	 * key, or one that is not valid JSON, yields null and stores nothing.
	 */
	public AdvertConfig getConfigFromNet(String url) throws IOException {
		HttpGet get = new HttpGet(url);
		HttpResponse response = httpClient.execute(get);
		String jsonString = EntityUtils.toString(response.getEntity(), "UTF-8");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			if (jsonObject.has("data")) {
				JSONObject jsonObjectChild = jsonObject.getJSONObject("data");
				Gson gson = new Gson();
				Type type = new TypeToken<AdvertConfig>() {
				}.getType();
				AdvertConfig config = gson.fromJson(jsonObjectChild.toString(), type);
				// The parsed config is cached before it is returned, so the next getConfig within
				// the hour is served locally.
				storeConfig(config);
				return config;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void storeConfig(AdvertConfig config) {
		cached.saveConfig(config);
	}

	/**
	 * @param forceFlush 强制从网络请求广告列表
	 */
	public List<Advert> getAdvertList(String cityId, String category, String version, String isNew, String app,
									  String clientType, String uuid, String devId, String uid,
									  String movieId, String partner, String appType, String smId, boolean forceFlush) throws IOException {
		String url;
		if (!TextUtils.isEmpty(uuid)) {
			// A non-empty uuid selects the template that carries a uuid parameter; otherwise the
			// parameter is left out. The formatted URL is also the cache key, so each distinct
			// argument set has its own cache entry.
			url = String.format(basicUrl + ADVERTS_URL, cityId, category, version, isNew, app, clientType, uuid, devId, uid, movieId, partner, appType, smId);
		} else {
			url = String.format(basicUrl + ADVERTS_URL_WITHOUT_UUID, cityId, category, version, isNew, app, clientType, devId, uid, movieId, partner, appType, smId);
		}
		// forceFlush skips the freshness check and always goes to the network.
		if (!forceFlush && isAdvertsLocalValid(url)) {
			return getAdvertListFromLocal(url);
		}

		return getAdvertListFromNet(url);
	}

	public boolean isAdvertFromNet() {
		return advertFromNet;
	}

	public List<Advert> getAdvertListFromLocal(String url) {
		advertFromNet = false;
		return cached.getAdvertList(url);
	}

	public List<Advert> getAdvertListFromNet(String url) throws IOException {
		HttpGet get = new HttpGet(url);
		HttpResponse response = httpClient.execute(get);
		String jsonString = EntityUtils.toString(response.getEntity(), "UTF-8");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			if (jsonObject.has("data")) {
				List<Advert> list = new ArrayList<Advert>();
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				Gson gson = new Gson();
				for (int i = 0, size = jsonArray.length(); i < size; ++i) {
					JSONObject childObject = jsonArray.getJSONObject(i);
					Type type = new TypeToken<Advert>() {
					}.getType();
					Advert advert = gson.fromJson(childObject.toString(), type);
					// An entry is kept only when Gson produced an object and genContent accepts
					// its raw JSON; rejected entries are dropped without notice.
					if (advert != null && advert.genContent(childObject)) {
						list.add(advert);
					}
				}
				// The filtered list is saved under this URL even when it is empty.
				storeAdvertList(url, list);
				advertFromNet = true;
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on a missing "data" key or a JSON error; advertFromNet keeps its previous value
		// in that case.
		return null;
	}

	public void storeAdvertList(String url, List<Advert> list) {
		cached.saveAdvertList(url, list);
	}

	/**
	 * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
	 */
	private static final long ADS_VALID = 1000 * 60 * 30;

	/**
	 * 配置不为空且广告缓存未过期时认为有效
	 */
	public boolean isAdvertsLocalValid(String key) {
		if (cached.getConfig() == null) {
			return false;
		}
		long advertLastModified = cached.getAdvertsLastModified(key);
		long currentTime = Clock.currentTimeMillis();
		// Example: a list saved at t=0 is valid when checked at t=1,800,000 and stale at
		// t=1,800,001.
		if ((currentTime - advertLastModified) <= ADS_VALID ) {
			return true;
		} else {
			return false;
		}
	}

}
