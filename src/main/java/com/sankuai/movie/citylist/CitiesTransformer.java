package com.sankuai.movie.citylist;

import com.drarevel.rest.model.CitiesVO;

import rx.functions.Func1;

public final class CitiesTransformer implements Func1 {
    public final CityListActivity activity;

    public CitiesTransformer(CityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object call(Object citiesVO) {
        return this.activity.fetchCityObservable(((CitiesVO)citiesVO));
    }
}
