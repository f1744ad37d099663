package com.sankuai.movie.address;

import com.sankuai.model.rpc.BaseRpcResult;

/**
 * Result of saving an address: the address's id as the server stored it, or the error.
 */
public class EditAddressResult extends BaseRpcResult {
    private long id;

    public long getId() {
        return this.id;
    }
}
