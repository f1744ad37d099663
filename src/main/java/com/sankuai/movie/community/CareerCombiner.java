package com.sankuai.movie.community;

import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.mine.MovieCount;
import com.drarevel.rest.model.mine.UserCareerRank;
import com.drarevel.rest.model.moviedetail.RecordCount;

import rx.functions.Func4;

public final class CareerCombiner implements Func4 {
    public final UserCareerLoader owner;

    public CareerCombiner(UserCareerLoader owner) {
        this.owner = owner;
    }

    @Override // rx.functions.Func4
    public final Object call(Object o, Object o2, Object o3, Object o4) {
        return this.owner.buildCareerInfo((UserVO) o, (MovieCount) o2, (UserCareerRank) o3, (RecordCount) o4);
    }
}
