/*
 * Holds the process-wide list of A/B test strategies and answers whether a given strategy id is
 * among them. fetchAbTest asks the repository for strategies with the "force_network" option and
 * passes the result to setStrategies. It then posts a success or failure event on the event bus,
 * so listeners know when to query. setStrategies stores the list and reports an analytics event
 * describing its shape, and hasStrategy scans that stored list.
 */
package com.sankuai.movie.welcome;

import android.text.TextUtils;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ConcertTabABTestFailModel;
import com.drarevel.events.adapter.model.ConcertTabABTestModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.AbTestStrategy;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.AbTestStrategyRepo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public final class AbTestManager {
    /**
     * When PatchProxy reports a redirect through this field, the constructor and each public
     * method below hand their arguments to PatchProxy and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AbTestStrategyRepo repository;
    /**
     * Holds the last list given to setStrategies, stored as it came, even when empty; hasStrategy
     * reads it.
     */
    public List<AbTestStrategy> strategies;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, on the first
     * get call, and JVM class-initialisation locking ensures it is built once.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final AbTestManager INSTANCE = new AbTestManager();

        public static AbTestManager get() {
            return INSTANCE;
        }
    }

    private AbTestManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6123226)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6123226);
            return;
        }
        // Uses the application context, because the single instance outlives any one screen.
        this.repository = new AbTestStrategyRepo(MovieApplication.getAppContext());
    }

    public static AbTestManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4956315)) {
            return (AbTestManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4956315);
        }
        return SingletonHolder.get();
    }

    public final void fetchAbTest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12484230)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12484230);
        } else {
            // The success callback stores the list before posting, so a listener that calls
            // hasStrategy on the success event already sees the new data. On error the stored list
            // is left unchanged and only the failure event is posted.
            this.repository.getAbTestStrategies("force_network").compose(RxUtils.applySchedulers()).subscribe(SubscriberUtils.ofNextAndError(new Action1<List<AbTestStrategy>>() {
                @Override
                public void call(List<AbTestStrategy> abStrategies) {
                    AbTestManager.this.setStrategies(abStrategies);

                    EventStreams adapter = BusApiFactory.createProxy(EventStreams.class);
                    adapter.observeConcertTabABTest().post(new ConcertTabABTestModel());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable t) {
                    EventStreams adapter = BusApiFactory.createProxy(EventStreams.class);
                    adapter.observeConcertTabABTestFail().post(new ConcertTabABTestFailModel());
                }
            }));
        }
    }

    /**
     * Walks every strategy and every VO inside it, skipping null entries and empty VO lists, and
     * returns true at the first match.
     */
    public final boolean hasStrategy(int strategyId) {
        String strategy;
        if (PatchProxy.isSupport(new Object[]{strategyId}, this, changeQuickRedirect, 4163544)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{strategyId}, this, changeQuickRedirect, 4163544)).booleanValue();
        } else if (CollectionUtils2.isEmpty(this.strategies)) {
            return false;
        } else {
            for (AbTestStrategy abStrategy : this.strategies) {
                if (abStrategy != null) {
                    List<AbTestStrategy.StrategyVOS> strategyVoList = abStrategy.strategyVOS;
                    if (!CollectionUtils2.isEmpty(strategyVoList)) {
                        for (AbTestStrategy.StrategyVOS vo : strategyVoList) {
                            if (vo != null) {
                                // Both ids are compared as text, so a VO id of any type matches
                                // when String.valueOf gives the same digits; strategyId 42 matches
                                // a VO whose id prints as "42".
                                strategy = String.valueOf(vo.id);
                                if (TextUtils.equals(String.valueOf(strategyId), strategy)) {
                                    return true;
                                }
                            }
                        }
                        continue;
                    } else {
                        continue;
                    }
                }
            }
            return false;
        }
    }

    public final void setStrategies(List<AbTestStrategy> abStrategies) {
        if (PatchProxy.isSupport(new Object[]{abStrategies}, this, changeQuickRedirect, 16287680)) {
            PatchProxy.accessDispatch(new Object[]{abStrategies}, this, changeQuickRedirect, 16287680);
            return;
        }
        // The list is stored before it is checked, so hasStrategy will see even an empty or partly
        // null list.
        this.strategies = abStrategies;
        String errorCode = "";
        if (CollectionUtils2.isEmpty(abStrategies)) {
            errorCode = "error：1004";
        } else {
            // The loop never stops early, so the code reported comes from the last problem entry.
            // A null then a strategy without VOs reports 1006; the reverse order reports 1005.
            // When every entry has VOs, the code stays empty.
            for (AbTestStrategy abStrategy : abStrategies) {
                if (abStrategy == null) {
                    errorCode = "error：1005";
                } else if (CollectionUtils2.isEmpty(abStrategy.strategyVOS)) {
                    errorCode = "error：1006";
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("abtest", "[" + errorCode + "]");
        AnalyseManager.report(AnalyseManager.newEvent().setCid("c_75bo96wf").setBid("b_movie_mfdmzc9y_mc").setParams(map));
    }
}
