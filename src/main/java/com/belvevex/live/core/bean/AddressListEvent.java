package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's shipping addresses.
 */
public class AddressListEvent extends RequestEvent {

    public List<ReceiverAddress> addresses;

    /** One shipping address; passed between the address pages as an extra. */
    public static class ReceiverAddress implements Serializable {
        public long id;
        public String receiverName;
        public long phone;
        public String detailAddress;
        /** 1 for the user's default address. */
        public int defaultFlag;

        public boolean isDefault() {
            return defaultFlag == 1;
        }
    }
}
