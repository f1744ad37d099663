// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): how a connection is to be opened.
package com.dianping.nvtunnelkit.connection;

public final class ConnectRequest {

    public enum IoMode {
        NON_BLOCKING, BLOCKING
    }

    public final IoMode ioMode;

    private ConnectRequest(Builder builder) {
        this.ioMode = builder.ioMode;
    }

    public Builder toBuilder() {
        return new Builder().ioMode(ioMode);
    }

    public static final class Builder {
        private IoMode ioMode = IoMode.NON_BLOCKING;

        public Builder ioMode(IoMode ioMode) {
            this.ioMode = ioMode;
            return this;
        }

        public ConnectRequest build() {
            return new ConnectRequest(this);
        }
    }
}
