package com.meituan.passport.pojo;

import java.io.Serializable;

/** Whether the account is bound to one third-party sign-in (1 bound), and the nickname it has there. */
public class BindStatus implements Serializable {
    public int isBinded;
    public String nickName;

    public boolean isBinded() {
        return isBinded == 1;
    }
}
