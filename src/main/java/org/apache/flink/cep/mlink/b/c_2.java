/*
 * Builds one pattern state from a JSON description: a name, a kind, and optional begin, take,
 * proceed, guard and until conditions, each compiled from a JSON expression into an
 * expression-backed condition. The ignore policy comes from a fixed set of strings. A Timeout kind
 * turns the state into a waiting state with a fixed duration, a duration expression, or both. All
 * parsing happens in the constructor.
 */
package org.apache.flink.cep.mlink.b;

import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionFactory;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.value.ExpressionValue;
import org.apache.flink.cep.pattern.condition.NotCondition;
import org.apache.flink.cep.pattern.condition.PatternCondition;
import org.apache.flink.cep.pattern.condition.TrueCondition;
import org.json.JSONObject;

public final class c_2<T> {
    public static final String IGNORE_ALL = "IgnoreAll";
    public static final String NOT_IGNORE = "NotIgnore";
    public static final String NOT_TAKE_OR_BEGIN = "NotTakeOrBegin";
    PatternCondition<T> begin;
    public long duration;
    PatternCondition<T> guard;
    PatternCondition<T> ignore;
    public String ignoreType;
    String name;
    PatternCondition<T> proceed;
    public ExpressionNode<ExpressionValue> relativeDuration;
    PatternCondition<T> take;
    a_2 type;
    PatternCondition<T> until;

    /**
     * Kinds a state can take; the JSON type Timeout maps to Waiting, and no JSON string maps to
     * Waiting by its own name.
     */
    public enum a_2 {
        Singleton,
        PairRest,
        PairFirst,
        Waiting
    }

    /**
     * Take is read after begin so the fallback below can reuse begin, and ignoreType is read after
     * both so NotTakeOrBegin sees the final take.
     */
    public c_2(JSONObject json) {
        this.name = json.optString("name");
        String typeName = json.optString("type");
        if (json.has("begin")) {
            this.begin = generateCondition1(json.optJSONObject("begin"));
        }
        if (json.has("take")) {
            this.take = generateCondition1(json.optJSONObject("take"));
        }
        // Without its own take condition the state takes what begins it
        if (this.take == null && this.begin != null) {
            this.take = this.begin;
        }
        if (json.has("proceed")) {
            this.proceed = generateCondition1(json.optJSONObject("proceed"));
        }
        if (json.has("guard")) {
            this.guard = generateCondition1(json.optJSONObject("guard"));
        }
        if (json.has("until")) {
            this.until = generateCondition1(json.optJSONObject("until"));
        }
        if (json.has("ignoreType")) {
            this.ignoreType = json.optString("ignoreType");
            String ignoreValue = this.ignoreType;
            int ignoreIndex = -1;
            int hashCode = ignoreValue.hashCode();
            // Each branch pairs a hash check with equals against one of the three constants, so
            // only those exact strings select an index; any other value leaves it at -1.
            if (hashCode != -1846969777) {
                if (hashCode != -1304425883) {
                    if (hashCode == 832050508 && ignoreValue.equals(NOT_TAKE_OR_BEGIN)) {
                        ignoreIndex = 2;
                    }
                } else if (ignoreValue.equals(NOT_IGNORE)) {
                    ignoreIndex = 1;
                }
            } else if (ignoreValue.equals(IGNORE_ALL)) {
                ignoreIndex = 0;
            }
            // Index -1 from an unrecognised string leaves ignore unset, as NotIgnore does;
            // NotTakeOrBegin negates take, which by now may be the begin condition copied above.
            if (ignoreIndex == 0) {
                this.ignore = TrueCondition.instance();
            } else if (ignoreIndex != 1) {
                if (ignoreIndex == 2) {
                    this.ignore = new NotCondition<>(this.take);
                }
            } else {
                this.ignore = null;
            }
        }
        int typeIndex;
        switch (typeName) {
            case "Timeout":
                typeIndex = 3;
                break;
            case "Singleton":
                typeIndex = 0;
                break;
            case "PairFirst":
                typeIndex = 1;
                break;
            case "PairRest":
                typeIndex = 2;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // With index -1 no branch assigns, so type stays null; for example an absent type key
        // gives an empty string from optString, then -1, then null.
        if (typeIndex == 0) {
            this.type = a_2.Singleton;
        } else if (typeIndex != 1) {
            if (typeIndex != 2) {
                if (typeIndex == 3) {
                    // A timeout becomes the waiting state with a fixed or computed duration
                    this.type = a_2.Waiting;
                    // The configured name is replaced, so every Waiting state carries this same
                    // name.
                    this.name = "waiting_state";
                    if (json.has("duration")) {
                        // A duration value that is present but not a number becomes -1; without
                        // the key, duration stays 0.
                        this.duration = json.optLong("duration", -1);
                    }
                    if (json.has("relativeDuration")) {
                        JSONObject relativeObject = json.optJSONObject("relativeDuration");
                        if (relativeObject != null) {
                            this.relativeDuration = ExpressionFactory.create(relativeObject);
                        }
                    }
                }
            } else {
                this.type = a_2.PairRest;
            }
        } else {
            this.type = a_2.PairFirst;
        }
    }

    /**
     * Returns null for a missing object or when the factory yields no expression, leaving the
     * caller's field null.
     */
    private PatternCondition generateCondition1(JSONObject json) {
        ExpressionNode expression;
        if (!(json == null || (expression = ExpressionFactory.create(json)) == null)) {
            return new org.apache.flink.cep.mlink.a.a_2(expression);
        }
        return null;
    }
}
