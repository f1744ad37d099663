package com.sankuai.movie.pay;

import com.sankuai.model.rpc.BaseRpcResult;
import com.sankuai.movie.pay.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved delivery addresses, the default one first.
 */
public class AddressListResult extends BaseRpcResult {
    private List<Address> addresses;

    public List<Address> getAddresses() {
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        return addresses;
    }
}
