/*
 * Turns a flat list of cinemas, each with its shows, into the area and district nesting
 * SectionAdapter shows. Two levels of LinkedHashMap keep areas and districts in the order first
 * met, and are then copied into lists of pairs. Each cinema lands twice in its area: once in 全部
 * and once in its own district.
 */
package com.sankuai.movie.activity;

import android.util.Pair;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups cinemas by area, and in each area by district, in the order met; each area's first
 * district is "全部", all of its cinemas.
 */
public class SectionGrouper {
    /**
     * Key of the all-cinemas district, put first into every area when the area is created.
     */
    static final String ALL = "全部";

    public List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> group(List<Pair<Cinema, List<Show>>> cinemas) {
        Map<String, Map<String, List<Pair<Cinema, List<Show>>>>> areas = new LinkedHashMap<String, Map<String, List<Pair<Cinema, List<Show>>>>>();
        // A null list gives an empty result, not null.
        if (cinemas != null) {
            for (Pair<Cinema, List<Show>> cinema : cinemas) {
                // Area and district names are map keys compared with equals; a null name is simply
                // one more key.
                Map<String, List<Pair<Cinema, List<Show>>>> districts = areas.get(cinema.first.getArea());
                if (districts == null) {
                    districts = new LinkedHashMap<String, List<Pair<Cinema, List<Show>>>>();
                    districts.put(ALL, new ArrayList<Pair<Cinema, List<Show>>>());
                    areas.put(cinema.first.getArea(), districts);
                }
                // E.g. cinemas a(X,d1), b(Y,d2), c(X,d2) give X: 全部[a,c], d1[a], d2[c] and Y:
                // 全部[b], d2[b].
                districts.get(ALL).add(cinema);
                // A cinema whose district is itself named 全部 finds that key present and is added
                // to the all-cinemas list a second time.
                if (!districts.containsKey(cinema.first.getDis())) {
                    districts.put(cinema.first.getDis(), new ArrayList<Pair<Cinema, List<Show>>>());
                }
                districts.get(cinema.first.getDis()).add(cinema);
            }
        }
        List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> grouped = new ArrayList<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>>();
        for (Map.Entry<String, Map<String, List<Pair<Cinema, List<Show>>>>> area : areas.entrySet()) {
            List<Pair<String, List<Pair<Cinema, List<Show>>>>> districts = new ArrayList<Pair<String, List<Pair<Cinema, List<Show>>>>>();
            for (Map.Entry<String, List<Pair<Cinema, List<Show>>>> district : area.getValue().entrySet()) {
                districts.add(Pair.create(district.getKey(), district.getValue()));
            }
            grouped.add(Pair.create(area.getKey(), districts));
        }
        return grouped;
    }
}
