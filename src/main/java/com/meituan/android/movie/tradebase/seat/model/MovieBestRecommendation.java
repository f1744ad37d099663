/*
 * Serializable holder for up to five MovieBest entries, each with plain getters and setters.
 * getBestSeatList gathers the non-null entries into a list.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieBestRecommendation implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieBest bestFive;
    public MovieBest bestFour;
    public MovieBest bestOne;
    public MovieBest bestThree;
    public MovieBest bestTwo;

    public MovieBest getBestOne() {
        return this.bestOne;
    }

    public void setBestOne(MovieBest movieBest) {
        this.bestOne = movieBest;
    }

    public MovieBest getBestTwo() {
        return this.bestTwo;
    }

    public void setBestTwo(MovieBest movieBest) {
        this.bestTwo = movieBest;
    }

    public MovieBest getBestThree() {
        return this.bestThree;
    }

    public void setBestThree(MovieBest movieBest) {
        this.bestThree = movieBest;
    }

    public MovieBest getBestFour() {
        return this.bestFour;
    }

    public void setBestFour(MovieBest movieBest) {
        this.bestFour = movieBest;
    }

    public MovieBest getBestFive() {
        return this.bestFive;
    }

    public void setBestFive(MovieBest movieBest) {
        this.bestFive = movieBest;
    }

    /**
     * Builds a new list on each call, in the fixed order one, two, three, four, five, and skips
     * nulls. With only bestOne and bestThree set, the result is [bestOne, bestThree], so a list
     * index does not tell which field an entry came from. All five null gives an empty list, and
     * changing the returned list leaves the fields untouched.
     */
    public List<MovieBest> getBestSeatList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8608780)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8608780);
        }
        ArrayList arrayList = new ArrayList();
        if (this.bestOne != null) {
            arrayList.add(this.bestOne);
        }
        if (this.bestTwo != null) {
            arrayList.add(this.bestTwo);
        }
        if (this.bestThree != null) {
            arrayList.add(this.bestThree);
        }
        if (this.bestFour != null) {
            arrayList.add(this.bestFour);
        }
        if (this.bestFive != null) {
            arrayList.add(this.bestFive);
        }
        return arrayList;
    }
}
