// Stand-in for the maker's request SDK (com.sankuai.model): a request that answers from its local store or from the network.
package com.sankuai.model;

import java.io.IOException;

public interface Request<T> {
    enum Origin {
        LOCAL, NET, UNSPECIFIED
    }

    T execute(Origin origin) throws IOException;
}
