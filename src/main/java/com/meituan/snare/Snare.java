/*
 * Deprecated holder of a name, a strategy, options, a reporter and a context, which can be created
 * only through Builder. build checks that a reporter is set and that a DefaultStrategy comes with
 * a non-empty name, then passes the builder's fields to the private constructor.
 */
package com.meituan.snare;

import android.content.Context;
import android.text.TextUtils;

@Deprecated
public final class Snare {

    public String name;
    public Options options;
    public Strategy2 strategy;
    public Reporter reporter;
    public Context context;
    /**
     * Holds a separate tag for each thread that uses this instance.
     */
    public ThreadLocal<String> localTag = new ThreadLocal<>();

    private Snare(final Context context, final String name, final Strategy2 strategy, final Options options, final Reporter reporter) {
        this.name = name;
        this.strategy = strategy;
        this.options = options;
        this.reporter = reporter;
        this.context = context;
    }

    public static final class Builder {

        public String tag;
        public Options options;
        public Strategy2 strategy;
        public Reporter reporter;
        public Context context;

        public Builder(Context context, Reporter reporter) {
            // The context passed in must be non-null; only its application context is kept.
            this.context = context.getApplicationContext();
            this.reporter = reporter;
        }

        public final Builder setStrategy(Strategy2 strategy) {
            this.strategy = strategy;
            return this;
        }

        public final Builder setName(String name) {
            // Stored as tag and becomes the built Snare's name.
            this.tag = name;
            return this;
        }

        public final Snare build() {
            // Runs first, so a missing reporter fails before the strategy check.
            if (this.reporter == null) {
                throw new RuntimeException("need set reporter!!!");
            }
            // TextUtils.isEmpty treats both null and "" as missing; other strategies, or none,
            // need no name.
            if (strategy instanceof DefaultStrategy && TextUtils.isEmpty(tag)) {
                throw new RuntimeException("DefaultStrategy need set name!!!");
            }

            return new Snare(context, tag, strategy, options, reporter);
        }
    }
}
