package com.sankuai.movie.citylist;

import com.drarevel.rest.model.CitiesVO;

import rx.functions.Action1;

public final class CitiesConsumer implements Action1 {
    public final CityListActivity activity;

    public CitiesConsumer(CityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object citiesVO) {
        this.activity.onCitiesLoaded(((CitiesVO)citiesVO));
    }
}
