/*
 * A concrete strategy that adds nothing of its own. It passes the config, logger, start timestamp
 * and activity reference straight to BaseTitansCheckerStrategy, so all its waits, ratio, scale,
 * logging and UI-thread dispatch are the base class's.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;

import com.sankuai.titans.adapter.base.white.ILogger;

import java.lang.ref.WeakReference;

/**
 * The checker strategy that WhiteScreenPlugin gives each Titans container.
 */
public class TitansCheckerStrategyImpl extends BaseTitansCheckerStrategy {

    public TitansCheckerStrategyImpl(WhiteScreenConfig config, ILogger logger, long lifecycleStartTimeStamp,
                                     WeakReference<Activity> activityReference) {
        super(config, logger, lifecycleStartTimeStamp, activityReference);
    }
}
