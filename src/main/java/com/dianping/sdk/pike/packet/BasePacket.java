/*
 * Base for all packets: it keeps an optional string data cache and byte payload cache, whose
 * combined byte length is the default size, plus a nullable packet version and a custom upstream
 * header. Subclasses supply command and may override size, payload and updatePayload, while data
 * serializes the whole object to JSON.
 */
package com.dianping.sdk.pike.packet;

import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.util.JsonUtils2;

public abstract class BasePacket {
    public String dataCache;
    public byte[] payloadCache;
    public Integer packetVersion = null;
    public byte[] customHeader; //用户上行自定义头

    public String data() {
        return JsonUtils2.toJson(this);
    }

    public void setDataCache(String customDataCache){
        this.dataCache=customDataCache;
    }

    public String getDataCache(){
        // A null cache reads as an empty string, so size never has to check for null.
        return dataCache!=null?dataCache:"";
    }

    public void setPayloadCache(byte[] customPayload){
        this.payloadCache=customPayload;
    }

    public byte[] getPayloadCache(){
        // A null cache yields a new empty array, so it adds 0 to size.
        return payloadCache!=null ? payloadCache : new byte[0];
    }

    /**
     * 返回大小
     * 子类可以重写
     *
     * @return 大小
     */
    public int size() {
        // String bytes use the platform default charset; for example, data "ab" with a 3-byte
        // payload gives 5.
        return getDataCache().getBytes().length + getPayloadCache().length;
    }

    /**
     * 指令，客户端用来区分不同类型的指令
     *
     * @return 指令
     */
    public abstract int command();

    /**
     * 负载
     *
     * @return 负载
     */
    public byte[] payload() {
        // Returns null by default, so callers must handle null unless a subclass overrides this.
        return null;
    }

    public void updatePayload(byte[] content) {

    }

    public Integer getPacketVersion() {
        return packetVersion;
    }

    public void setPacketVersion(Integer packetVersion) {
        this.packetVersion = packetVersion;
    }

    /**
     * 用于携带用户自定义上行数据
     */
    public void setCustomHeader(byte[] customStream){
        this.customHeader=customStream;
    }

    /**
     * 用于客户端输入用户自定义bean，序列化后作为上行自定义头
     */
    public void setCustomHeader(CustomHeadBean customHeaderBean){
        // A null bean leaves any header set earlier unchanged.
        if(customHeaderBean==null){
            return ;
        }
        try{
            String dataStr= JsonUtils2.toJsonString(customHeaderBean);
            this.customHeader=dataStr.getBytes();
        }catch (Exception e){
            // A serialization failure is only logged, and the previous header stays in place.
            PikeLogger.log(SendablePacket.TAG, "setCustomHeader failed, "+e.getMessage());
        }
    }

    public byte[] getCustomHeader(){
        return customHeader;
    }

}
