package com.meituan.android.common.dfingerprint;

import android.content.Context;

import com.meituan.android.common.utils.mtguard.network.BaseReporter;
import com.meituan.android.common.utils.mtguard.network.IResponseParser;

/**
 * Posts the device fingerprint's report through the security SDK's reporter; the answer goes to
 * the parser given to its builder.
 */
public class DFPReporter extends BaseReporter {

    private DFPReporter(Builder builder) {
        super(builder);
    }

    public static final class Builder extends BaseReporter.Builder {

        public final Builder addResponseParser(IResponseParser parser) {
            super.addResponseParser(parser);
            return this;
        }

        public final Builder addContext(Context context) {
            super.addContext(context);
            return this;
        }

        public final DFPReporter build() {
            return new DFPReporter(this);
        }
    }
}
