package com.belvevex.live.host.context;

import android.content.Context;

/** Gives the context that a room page works in. */
public interface ContextProvider {

    Context getContext();
}
