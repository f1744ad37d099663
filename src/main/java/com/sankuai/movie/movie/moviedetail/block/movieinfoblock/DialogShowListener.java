package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;

import java.util.List;

import rx.functions.Func6;

public final class DialogShowListener implements Func6 {
    public static final DialogShowListener INSTANCE = new DialogShowListener();

    @Override
    public final Object call(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        return MovieInfoBlock2.buildInfoZip((NewsSimpleVO) obj, (MovieBox) obj2, (HonorAchiveVo) obj3, (List) obj4, (Movie) obj5, (CartoonListBean) obj6);
    }
}
