/*
 * Loads Cinema rows for a list of string ids through the given CinemaDao, using one SQL IN query
 * with bound parameters.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.CinemaDao;

import java.util.List;

public class CinemaIdConvertToCinema {

    private CinemaDao cinemaDao;

    public CinemaIdConvertToCinema(CinemaDao cinemaDao) {
        this.cinemaDao = cinemaDao;
    }

    public List<Cinema> findCinemaByIds(List<String> cinemaIds) {
        StringBuffer ids;
        if(cinemaIds != null && !cinemaIds.isEmpty()) {
            ids = new StringBuffer();
            int i = cinemaIds.size();
            for(String cinemaId : cinemaIds) {
                // one bound placeholder per id
                ids.append("?");
                // The countdown adds a comma after every placeholder but the last: with three ids,
                // i becomes 2, 1, then 0 after each decrement, so ids reads ?,?,?.
                if(--i > 0) {
                    ids.append(",");
                }
            }
            return cinemaDao
                    .queryRaw(" where id in ( " + ids.toString() + " ) group by id ",
                            cinemaIds.toArray(new String[cinemaIds.size()]));
        }
        // A null or empty id list yields null, not an empty list.
        return null;
    }
}
