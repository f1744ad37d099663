// Stand-in for the maker's activity-launch timing aspect (outside code): runs the woven onCreate body unchanged.
package com.sankuai.common.aspect.activity;

import org.aspectj.lang.ProceedingJoinPoint;

public class ActivityCreateAspect {
    private static final ActivityCreateAspect INSTANCE = new ActivityCreateAspect();

    public static ActivityCreateAspect getInstance() {
        return INSTANCE;
    }

    public Object aroundOnCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
