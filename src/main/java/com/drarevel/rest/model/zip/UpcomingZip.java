package com.drarevel.rest.model.zip;

import com.drarevel.rest.model.MostWishVO;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;

import java.util.List;

/**
 * Holds the upcoming page's two header answers together: the coming trailers and the most
 * wanted movies; either may be null.
 */
public class UpcomingZip {
    public List<ComingTrailer> comingTrailersbean;
    public MostWishVO mostWishbean;

    public UpcomingZip(List<ComingTrailer> comingTrailersbean, MostWishVO mostWishbean) {
        this.comingTrailersbean = comingTrailersbean;
        this.mostWishbean = mostWishbean;
    }
}
