package com.sankuai.movie.citylist;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.common.model.City;

import java.util.List;

/**
 * The older entry to the city list that many screens still hold. It keeps no state of its own:
 * every call goes to CityRepository.
 */
public class CityController {
    private static volatile CityController instance;
    private final CityRepository repository;

    private CityController(Context context) {
        this.repository = CityRepository.getInstance(context);
    }

    public static CityController getInstance(Context context) {
        if (instance == null) {
            synchronized (CityController.class) {
                if (instance == null) {
                    instance = new CityController(context);
                }
            }
        }
        return instance;
    }

    public City getCurrentCity() {
        return repository.getCurrentCity();
    }

    public City getCity() {
        return repository.getCurrentCity();
    }

    /** True while the user has never picked a city. */
    public boolean isCityUnknown() {
        return repository.isNeverSelected();
    }

    public void selectCity(City city) {
        repository.selectCity(city);
    }

    public List<City> searchCities(String text) {
        return repository.searchCities(text);
    }

    /** A city with no name needs a prefix in front of it in the title bar. */
    public static boolean needsCityPrefix(City city) {
        return city == null || TextUtils.isEmpty(city.getNm());
    }
}
