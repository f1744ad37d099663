// Stand-in for the network SDK's old tunnel connection type (the tunnel engine is not in the first commit; tunnels stay off here).
package com.dianping.nvnetwork.tnold;

public interface Connection2 {
}
