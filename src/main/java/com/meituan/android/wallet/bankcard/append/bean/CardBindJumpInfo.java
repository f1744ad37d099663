/*
 * Pairs a Class object with a PswVerifyResponse. Unlike its sibling beans, its fields carry no
 * JsonMapping keys, so both are set through the setters.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;

import java.io.Serializable;

@JsonBean
public class CardBindJumpInfo implements Serializable {
    /**
     * Raw Class type, so any class can be stored and callers get no generic type checking.
     */
    private Class clazz;
    private PswVerifyResponse info;

    public Class getClazz() {
        return this.clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public PswVerifyResponse getInfo() {
        return this.info;
    }

    public void setInfo(PswVerifyResponse pswVerifyResponse) {
        this.info = pswVerifyResponse;
    }
}
