/*
 * Holds up to six recommended seat entries in numbered slots and flattens them into an ordered
 * list. Setters pass the call to PatchProxy when it accepts it and otherwise store the value,
 * getters read the fields directly, and getBestSeatList walks the slots from one to six, with
 * addSafely dropping the empty ones.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.util.ArrayList;
import java.util.List;

@JsonBean
public class BestRecommendation {
    /**
     * When non-null and accepted by PatchProxy.isSupport, setters and list building run through
     * PatchProxy instead of the bodies here; getters never check it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declaration order here has no effect on output; getBestSeatList fixes the order by slot
     * number.
     */
    private Best bestFive;
    private Best bestFour;
    private Best bestOne;
    private Best bestSix;
    private Best bestThree;
    private Best bestTwo;

    public Best getBestSix() {
        return this.bestSix;
    }

    public void setBestSix(Best best) {
        // Only the else branch writes the field, so a dispatched call leaves bestSix untouched by
        // this body; the other setters follow the same shape.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestSix = best;
        }
    }

    public Best getBestOne() {
        return this.bestOne;
    }

    public void setBestOne(Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestOne = best;
        }
    }

    public Best getBestTwo() {
        return this.bestTwo;
    }

    public void setBestTwo(Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestTwo = best;
        }
    }

    public Best getBestThree() {
        return this.bestThree;
    }

    public void setBestThree(Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestThree = best;
        }
    }

    public Best getBestFour() {
        return this.bestFour;
    }

    public void setBestFour(Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestFour = best;
        }
    }

    public Best getBestFive() {
        return this.bestFive;
    }

    public void setBestFive(Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{best}, this, changeQuickRedirect, false);
        } else {
            this.bestFive = best;
        }
    }

    /**
     * Builds a fresh list on each call, so changing it does not touch the fields. Order is one
     * through six: with only bestTwo and bestFive set the result is [bestTwo, bestFive] of size 2,
     * and with no slot set it is an empty list, never null.
     */
    public List<Best> getBestSeatList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<Best> arrayList = new ArrayList();
        addSafely(arrayList, this.bestOne);
        addSafely(arrayList, this.bestTwo);
        addSafely(arrayList, this.bestThree);
        addSafely(arrayList, this.bestFour);
        addSafely(arrayList, this.bestFive);
        addSafely(arrayList, this.bestSix);
        return arrayList;
    }

    /**
     * Drops null so the list holds only filled slots; the order of calls in getBestSeatList
     * decides each entry's position.
     */
    private void addSafely(List<Best> list, Best best) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list, best}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list, best}, this, changeQuickRedirect, false);
        } else if (best != null) {
            list.add(best);
        }
    }
}
