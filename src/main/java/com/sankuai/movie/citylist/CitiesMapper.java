package com.sankuai.movie.citylist;

import com.drarevel.rest.model.CitiesVO;

import rx.functions.Func1;

public final class CitiesMapper implements Func1 {
    public final CityListActivity activity;
    public final int position;

    public CitiesMapper(CityListActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object call(Object citiesVO) {
        return this.activity.shouldLoadCities(this.position, ((CitiesVO)citiesVO));
    }
}
