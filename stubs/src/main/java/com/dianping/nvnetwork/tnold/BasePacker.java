// Stand-in for the network SDK's old tunnel packer base (the tunnel engine is not in the first commit; tunnels stay off here): turns a request into what the tunnel sends.
package com.dianping.nvnetwork.tnold;

public abstract class BasePacker {
    /** The tunnel this packer packs for; its protocol codec writes the frames. */
    protected final BaseTunnel owner;

    protected BasePacker(BaseTunnel owner) {
        this.owner = owner;
    }

    /** The request packed for the connection, ready to send. */
    public abstract Object pack(Object connection, Object request) throws Exception;

    public abstract void onAttach(Object data);

    public abstract void onDetach(Object data);
}
