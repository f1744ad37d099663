package com.sankuai.meituan.retrofit2;

/**
 * The finer error code of a failed exchange and where it arose.
 */
public class SubCodeModel {
    public int subCode;
    public String stage;

    public SubCodeModel(int subCode, String stage) {
        this.subCode = subCode;
        this.stage = stage;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getStage() {
        return stage;
    }
}
