// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): a message that could not be sent.
package com.dianping.nvtunnelkit.exception;

public class SendException extends Exception {

    public SendException(String message) {
        super(message);
    }
}
