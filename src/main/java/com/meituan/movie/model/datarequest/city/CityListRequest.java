/*
 * Keeps the city list in the CityDao table, fetched over HTTP GET or, when the table is empty,
 * seeded from a cities.json asset. One UpdateTime row keyed by this class's simple name tracks
 * freshness: isLocalValid loads it into the shared updateTime field, and store reuses that object
 * or creates one before stamping the time. Each store replaces all city rows but carries over
 * recent lastSelected values.
 */
package com.meituan.movie.model.datarequest.city;


import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.drarevel.android.common.model.City;
import com.meituan.movie.model.dao.CityDao;
import com.meituan.movie.model.dao.CityDao;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.UpdateTime;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CityListRequest extends DrareVelRequestBase<List<City>> {

    private Context context;
    private CityDao cityListDao;
    private UpdateTime updateTime;
    private final static String URL = "/cities.json";
    /**
     * 86,400,000 ms is 24 hours, the age at which isLocalValid rejects the cache.
     */
    private final static long VALIDITY = 86400000L;

    public CityListRequest(Context context) {
        this.context = context;
        cityListDao = ((DaoSession) daoSession).getCityDao();
    }

    @Override
    protected List<City> local() throws IOException {
        List localCityModels = cityListDao.loadAll();
        if (localCityModels == null || localCityModels.size() == 0) {
            // If seeding fails, the second load below returns the still-empty table.
            initCityList();
        }
        return cityListDao.loadAll();
    }

    @Override
    protected void store(List<City> data) {
        // Must precede deleteAll, since it reads lastSelected from the rows about to be removed.
        keepLastSelected(data);
        cityListDao.deleteAll();
        cityListDao.insertInTx(data);
        if (updateTime == null) {
            // The key matches the one isLocalValid loads, so insertOrReplace keeps a single
            // timestamp row.
            updateTime = new UpdateTime(this.getClass().getSimpleName());
        }
        updateTime.setUpdateTime(Clock.currentTimeMillis());
        ((DaoSession) daoSession).getUpdateTimeDao().insertOrReplace(updateTime);
    }    

    @Override
    public HttpUriRequest getHttpUriRequest() {
        String drareVelUrlBase = apiProvider.get("drarevel");
        return new HttpGet(drareVelUrlBase + URL);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        updateTime = ((DaoSession) daoSession).getUpdateTimeDao().
                load(this.getClass().getSimpleName());
        // Example: a store 23 hours ago gives 82,800,000 < 86,400,000, valid; a store 25 hours ago
        // gives 90,000,000, not valid.
        long update = updateTime == null ? 0 : updateTime.getUpdateTime();
        return !CollectionUtils.isEmpty(cityListDao.loadAll()) && updateTime != null
                && Clock.currentTimeMillis() - update < VALIDITY;
    }

    @Override
    protected String dataElementName() {
        return "cts";
    }

    public void initCityList() {
        // Seeds only an empty table; a parse failure or null result returns with nothing stored,
        // and finally still closes the reader.
        if (cityListDao.loadAll().size() == 0) {
            List<City> cityList;
            InputStreamReader defaultCityListReader = null;
            try {
                // bundled default city list from the assets
                defaultCityListReader = new InputStreamReader(context.getAssets().open("cities.json"), "UTF-8");
                cityList = convert(JsonParser.parseReader(defaultCityListReader));
                if (cityList == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            } finally {
                if (defaultCityListReader != null) {
                    try {
                        defaultCityListReader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Applied before store, whose keepLastSelected then finds an empty table and overrides
            // nothing.
            initRecentCities(cityList);
            store(cityList);
        }
    }

    @Override
    public void onDataGot(List<City> data) {
        // Removal via the iterator edits the list in place; TextUtils.isEmpty also drops a city
        // whose Py is null.
        if (data != null && !data.isEmpty()) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext())
                if (TextUtils.isEmpty(((City) iterator.next()).getPy()))
                    iterator.remove();
        }
    }

    /**
     * The citynm city gets now and locationRecent1 to 5 get now minus 1 to 5 ms, which sets their
     * order. A repeated name keeps the later value: if locationRecent2 equals citynm, that city
     * gets now minus 2.
     */
    private void initRecentCities(List<City> list) {
        Map lastSelectedMap;
        String str;
        lastSelectedMap = new HashMap();
        SharedPreferences prefs = context.getSharedPreferences("locationStore", Context.MODE_PRIVATE);
        Long now = System.currentTimeMillis();
        str = prefs.getString("citynm", "");
        if (!str.equals(""))
            lastSelectedMap.put(str, now);
        int i = 1;
        // Covers i from 1 to 5; the loop stops once i reaches 6.
        do {
            if (i > 5)
                break;
            str = prefs.getString((new StringBuilder("locationRecent")).append(i).toString(), "");
            if (!str.equals(""))
                lastSelectedMap.put(str, now - i);
            i++;
        } while (true);
        for (City city : list) {
            Long localSelected = (Long) lastSelectedMap.get(city.getNm());
            if (localSelected != null)
                city.setLastSelected(localSelected);
        }
    }

    /**
     * Takes up to six rows with LastSelected above 0, newest first, and copies each value onto
     * incoming cities whose getNm matches; unmatched cities keep their own value.
     */
    private void keepLastSelected(List<City> list) {
        Map lastSelectedMap;
        List lastSelectedCities;
        lastSelectedCities = cityListDao.queryBuilder().where(
                CityDao.Properties.LastSelected
                        .gt(Integer.valueOf(0)), new WhereCondition[0]
        ).orderDesc(new Property[]{
                CityDao.Properties.LastSelected
        }).limit(6).list();
        lastSelectedMap = new HashMap();
        for (Iterator iterator = lastSelectedCities.iterator(); iterator.hasNext(); ) {
            City cityModel = (City) iterator.next();
            lastSelectedMap.put(cityModel.getNm(), cityModel.getLastSelected());
        }

        for (City city : list) {
            Long lastSelected = (Long) lastSelectedMap.get(city.getNm());
            if (lastSelected != null)
                city.setLastSelected(lastSelected);
        }
    }
}
