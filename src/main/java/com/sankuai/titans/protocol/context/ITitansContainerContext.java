package com.sankuai.titans.protocol.context;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.utils.OnWebEventListener;

/**
 * One web container (its activity and the extras it was opened with) as plugins see it.
 */
public interface ITitansContainerContext {
    Activity getActivity();

    ITitansContext getTitansContext();

    Bundle getExtraBundle();

    IContainerAdapter getContainerAdapter();

    void registerWebEventListener(OnWebEventListener listener);
}
