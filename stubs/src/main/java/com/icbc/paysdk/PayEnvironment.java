// Stand-in for the ICBC bank payment SDK: the two server addresses that its pay pages use.
package com.icbc.paysdk;

public final class PayEnvironment {
    public static String PAY_LIST_IP = "https://b2c.icbc.com.cn";
    public static String START_B2C_IP = "https://mywap2.icbc.com.cn";

    private PayEnvironment() {
    }
}
