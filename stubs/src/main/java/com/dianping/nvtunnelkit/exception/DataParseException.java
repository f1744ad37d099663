// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): a frame that could not be parsed.
package com.dianping.nvtunnelkit.exception;

public class DataParseException extends Exception {

    public DataParseException(String message) {
        super(message);
    }
}
