/*
 * Builds a fixed table that maps four screen classes to rule strings; the constructor fills it
 * once and getRuleMap hands it out. Each string lists name->name pairs, joined by " & " when a
 * class has more than one, as for CinemaShowPresenter2.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.bridge.MovieIUriQueryMapRules;
import com.meituan.android.movie.tradebase.activity.MovieCinemaListActivity;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderDetailFragment;
import com.meituan.android.movie.tradebase.seat.SeatSelectFragment;
import com.meituan.android.movie.tradebase.show.CinemaShowPresenter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

@Keep
public class MovieUriQueryMapRules implements MovieIUriQueryMapRules {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getRuleMap returns this same instance, so a change made by one caller is seen by every later
     * caller.
     */
    public Map<Class<?>, String> ruleMap;

    public MovieUriQueryMapRules() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2246b8b60436477266a9db4b77b844ec", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2246b8b60436477266a9db4b77b844ec", new Class[0], Void.TYPE);
            return;
        }
        // Keyed by class, so a second addRule for the same class would overwrite its earlier
        // string.
        this.ruleMap = new HashMap();
        addRule(MovieOrderDetailFragment.class, "oid->orderId");
        addRule(CinemaShowPresenter2.class, "scheduleDate->date & id->cinemaId");
        addRule(SeatSelectFragment.class, "scheduleDate->date");
        addRule(MovieCinemaListActivity.class, "id->movieId");
    }

    /**
     * Nothing is read from the context; the rules are complete once the constructor finishes.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieIUriQueryMapRules
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieIUriQueryMapRules
    public Map<Class<?>, String> getRuleMap() {
        return this.ruleMap;
    }

    private void addRule(Class<?> clazz, String value) {
        // When a replacement is registered it runs instead, and this class is not put into the map
        // here.
        if (PatchProxy.isSupport(new Object[]{clazz, value}, this, changeQuickRedirect, false, "ce7e0dd080329c7ad3307519154d1b06", 4611686018427387904L, new Class[]{Class.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clazz, value}, this, changeQuickRedirect, false, "ce7e0dd080329c7ad3307519154d1b06", new Class[]{Class.class, String.class}, Void.TYPE);
        } else {
            this.ruleMap.put(clazz, value);
        }
    }
}
