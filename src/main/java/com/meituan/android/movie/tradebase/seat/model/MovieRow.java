/*
 * Serializable row of MovieSeat objects with two lookups by column id. getSeatFromKey uses
 * indexKey, a map from column id to list position built lazily from the seats, and returns the
 * matched seat plus one neighbour when the seat type is L or R. getSeatByColumId instead scans
 * every seat in order.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieRow implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int rowNum;
    public String rowId;
    /**
     * Filled by initIndexKey on the first getSeatFromKey call that finds it empty. It is not
     * rebuilt when seats changes later, so seats must be set before the first lookup.
     */
    public Map<String, Integer> indexKey;
    public List<MovieSeat> seats;

    public MovieRow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 698203)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 698203);
            return;
        }
        // seats stays null until setColumns assigns it.
        this.rowId = "";
        this.indexKey = new HashMap();
    }

    public List<MovieSeat> getColumns() {
        return this.seats;
    }

    public void setColumns(List<MovieSeat> list) {
        this.seats = list;
    }

    public List<MovieSeat> getSeatFromKey(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10298211)) {
            return (List) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10298211);
        }
        ArrayList arrayList = new ArrayList();
        if (this.indexKey == null || this.indexKey.size() <= 0) {
            initIndexKey();
        }
        // An unknown id gives an empty list. Type L also adds the next seat (index + 1) and type R
        // the previous seat (index - 1), each only if that index exists. Example: an id at index 4
        // with type L returns seats 4 and 5.
        if (this.indexKey.containsKey(str) && this.indexKey.get(str).intValue() >= 0) {
            int intValue = this.indexKey.get(str).intValue();
            MovieSeat movieSeat = this.seats.get(intValue);
            arrayList.add(movieSeat);
            // c starts outside both cases, so any type other than exactly L or R adds no
            // neighbour.
            char c = 65535;
            switch (movieSeat.seatType.hashCode()) {
                case 76:
                    if (movieSeat.seatType.equals("L")) {
                        c = 0;
                        break;
                    }
                    break;
                case 82:
                    if (movieSeat.seatType.equals("R")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    if (intValue + 1 < this.seats.size()) {
                        arrayList.add(this.seats.get(intValue + 1));
                        break;
                    }
                    break;
                case 1:
                    if (intValue > 0) {
                        arrayList.add(this.seats.get(intValue - 1));
                        break;
                    }
                    break;
            }
        }
        return arrayList;
    }

    private void initIndexKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4446579)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4446579);
            return;
        }
        for (int i = 0; i < this.seats.size(); i++) {
            MovieSeat movieSeat = this.seats.get(i);
            // Only seats with seatStatus 1, 2 or 3 are indexed, so getSeatFromKey never finds any
            // other seat. If no seat qualifies, the map stays empty and is rescanned on every
            // lookup.
            if (movieSeat.seatStatus == 1 || movieSeat.seatStatus == 2 || movieSeat.seatStatus == 3) {
                this.indexKey.put(movieSeat.columnId, Integer.valueOf(i));
            }
        }
    }

    public MovieSeat getSeatByColumId(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15971467)) {
            return (MovieSeat) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15971467);
        }
        if (this.seats == null || this.seats.size() <= 0) {
            return null;
        }
        for (int i = 0; i < this.seats.size(); i++) {
            // Returns the first seat with an equal columnId. It returns null when none match or
            // when seats is null or empty.
            if (this.seats.get(i).columnId.equals(str)) {
                return this.seats.get(i);
            }
        }
        return null;
    }
}
