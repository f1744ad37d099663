/*
 * Stateless comparator shared through INSTANCE that hands every comparison to
 * RxForkHttpService.comparePriority, so the ordering rules live entirely there.
 */
package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;

import java.util.Comparator;

public final class RequestComparator implements Comparator<Request>
{
   public static final RequestComparator INSTANCE = new RequestComparator();

    @Override
    public final int compare(Request request, Request request2)
    {
        return RxForkHttpService.comparePriority(request, request2);
    }
}
