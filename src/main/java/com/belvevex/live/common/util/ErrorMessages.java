package com.belvevex.live.common.util;

import com.belvevex.live.R;
import com.belvevex.live.core.event.RequestEvent;

/**
 * The text shown for a failed live request's code: no answer from the server reads as a cut
 * network, any other code as the server's failure.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        if (code == RequestEvent.CODE_NETWORK) {
            return AppContext.get().getString(R.string.qiju_li_room_network_cut_error);
        }
        return AppContext.get().getString(R.string.qiju_li_room_tv_server_error);
    }
}
