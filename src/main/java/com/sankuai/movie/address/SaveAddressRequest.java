package com.sankuai.movie.address;

import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;
import com.sankuai.movie.pay.bean.Address;

/**
 * Saves one delivery address of the user through the "saveaddress" RPC: a new one when its id is
 * 0, else the address of that id.
 */
public class SaveAddressRequest extends TokenRpcRequest<EditAddressResult> {
    private final Address address;

    public SaveAddressRequest(Address address) {
        this.address = address;
    }

    @Override
    public RpcBuilder genRpcBuilder() {
        RpcBuilder rpcBuilder = new RpcBuilder("saveaddress");
        rpcBuilder.addParams("id", this.address.getId());
        rpcBuilder.addParams("name", this.address.getName());
        rpcBuilder.addParams("phone", this.address.getPhoneNumber());
        rpcBuilder.addParams("province", this.address.getProvince());
        rpcBuilder.addParams("city", this.address.getCity());
        rpcBuilder.addParams("district", this.address.getDistrict());
        rpcBuilder.addParams("address", this.address.getAddress());
        rpcBuilder.addParams("zipcode", this.address.getZipcode());
        rpcBuilder.addParams("default", this.address.getDefault());
        return rpcBuilder;
    }
}
