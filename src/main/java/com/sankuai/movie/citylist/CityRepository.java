package com.sankuai.movie.citylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevel.android.common.model.City;
import com.drarevel.rest.model.CitiesVO;
import com.sankuai.common.device.DeviceInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The city list and the user's current city. The list is kept in preferences (seeded from the
 * bundled cities.json asset); the selected city id sits in "drarevel_selected_city" under "id",
 * where CityInit reads it at start.
 */
public class CityRepository {
    private static final String SELECTED_PREFS = "drarevel_selected_city";
    private static final String LIST_PREFS = "drarevel_city_list";
    private static final long DEFAULT_CITY_ID = 1;
    /** The list counts as fresh for one day after it was saved. */
    private static final long VALIDITY = 86400000L;
    /** How many cities of the served order the hot grid shows. */
    private static final int POPULAR_COUNT = 12;

    private static volatile CityRepository instance;

    private final Context context;
    private final SharedPreferences selectedPrefs;
    private final SharedPreferences listPrefs;
    private final Gson gson = new Gson();
    private List<City> cities;

    private CityRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.selectedPrefs = this.context.getSharedPreferences(SELECTED_PREFS, Context.MODE_PRIVATE);
        this.listPrefs = this.context.getSharedPreferences(LIST_PREFS, Context.MODE_PRIVATE);
    }

    public static CityRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CityRepository.class) {
                if (instance == null) {
                    instance = new CityRepository(context);
                }
            }
        }
        return instance;
    }

    private synchronized List<City> cities() {
        if (cities == null) {
            cities = new ArrayList<>();
            String json = listPrefs.getString("cities", null);
            if (!TextUtils.isEmpty(json)) {
                List<City> stored = gson.fromJson(json, new TypeToken<List<City>>() {
                }.getType());
                if (stored != null) {
                    cities.addAll(stored);
                }
            }
        }
        return cities;
    }

    private synchronized void store(List<City> list) {
        cities = new ArrayList<>(list);
        listPrefs.edit().putString("cities", gson.toJson(cities)).apply();
    }

    /** Seeds the list from the bundled asset while none is stored. */
    public void loadCitiesFromAssets() {
        if (!cities().isEmpty()) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("cities.json"), "UTF-8")) {
            JsonElement root = new JsonParser().parse(reader);
            if (root.isJsonObject() && root.getAsJsonObject().has("data")) {
                root = root.getAsJsonObject().get("data");
            }
            if (root.isJsonObject() && root.getAsJsonObject().has("cts")) {
                root = root.getAsJsonObject().get("cts");
            }
            List<City> list = gson.fromJson(root, new TypeToken<List<City>>() {
            }.getType());
            if (list != null && !list.isEmpty()) {
                store(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveCities(List<City> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The user's picks survive a new list: they are matched by id.
        for (City city : list) {
            City old = getCityById(city.getId());
            if (old != null && city.getLastSelected() == 0) {
                city.setLastSelected(old.getLastSelected());
            }
        }
        store(list);
        listPrefs.edit().putLong("update_time", System.currentTimeMillis()).apply();
    }

    public CitiesVO getCitiesVO() {
        CitiesVO vo = new CitiesVO();
        vo.cts = new ArrayList<>(cities());
        return vo;
    }

    public boolean isCityListFresh() {
        long update = listPrefs.getLong("update_time", 0);
        return !cities().isEmpty() && update > 0 && System.currentTimeMillis() - update < VALIDITY;
    }

    public synchronized void clearCities() {
        cities = new ArrayList<>();
        listPrefs.edit().remove("cities").apply();
    }

    public void clearUpdateTime() {
        listPrefs.edit().remove("update_time").apply();
    }

    public City getCityById(long id) {
        for (City city : cities()) {
            if (city.getId() == id) {
                return city;
            }
        }
        return null;
    }

    /** Never null: a city id that the list lacks comes back as a city with that id alone. */
    public City getCurrentCity() {
        long id = parseId(selectedPrefs.getString("id", null));
        City city = getCityById(id);
        return city != null ? city : new City(id, "", "", 0);
    }

    private static long parseId(String id) {
        try {
            return id == null ? DEFAULT_CITY_ID : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return DEFAULT_CITY_ID;
        }
    }

    public boolean isNeverSelected() {
        return !selectedPrefs.contains("id");
    }

    public void selectCity(City city) {
        if (city == null) {
            return;
        }
        City stored = getCityById(city.getId());
        if (stored != null) {
            stored.setLastSelected(System.currentTimeMillis());
            store(cities());
        }
        selectedPrefs.edit().putString("id", String.valueOf(city.getId())).apply();
        // Requests carry the city through DeviceInfo2 ("ci"), which the start fills from here.
        DeviceInfo2.cityId = String.valueOf(city.getId());
    }

    public void selectCityById(long id) {
        City city = getCityById(id);
        selectCity(city != null ? city : new City(id, "", "", 0));
    }

    public boolean selectCityByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // A located name may carry a suffix after the listed name.
        for (City city : cities()) {
            if (!TextUtils.isEmpty(city.getNm()) && name.startsWith(city.getNm())) {
                selectCity(city);
                return true;
            }
        }
        return false;
    }

    /** Cities whose name or pinyin starts with the text, ignoring case. */
    public List<City> searchCities(String text) {
        List<City> result = new ArrayList<>();
        String key = text.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return result;
        }
        for (City city : cities()) {
            String nm = city.getNm() == null ? "" : city.getNm();
            String py = city.getPy() == null ? "" : city.getPy().toLowerCase(Locale.ROOT);
            if (nm.startsWith(text.trim()) || py.startsWith(key)) {
                result.add(city);
            }
        }
        return result;
    }

    /** The count cities picked most recently, newest first. */
    public List<City> getHotCities(int count) {
        List<City> picked = new ArrayList<>();
        for (City city : cities()) {
            if (city.getLastSelected() > 0) {
                picked.add(city);
            }
        }
        Collections.sort(picked, (a, b) -> Long.compare(b.getLastSelected(), a.getLastSelected()));
        return picked.size() > count ? new ArrayList<>(picked.subList(0, count)) : picked;
    }

    /** The leading cities of the list as the server ordered it. */
    public List<City> getPopularCities() {
        List<City> all = cities();
        return new ArrayList<>(all.size() > POPULAR_COUNT ? all.subList(0, POPULAR_COUNT) : all);
    }

    public boolean isCurrentOverseas() {
        return selectedPrefs.getBoolean("overseas", false);
    }

    public void setOverseas(boolean overseas) {
        selectedPrefs.edit().putBoolean("overseas", overseas).apply();
    }
}
