package com.meituan.passport.config;

/**
 * The mobile operator that one-key sign-in and binding go through: "0" telecom, "1" mobile,
 * "2" unicom.
 */
public class OperatorType {
    private final String operatorType;

    public OperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
