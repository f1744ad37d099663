/*
 * Pairs a data type with a raw value for expression nodes, and converts that value on demand.
 * Equality and hashing ignore the type and look at the value alone, matching any two numbers by
 * their double values.
 */
package org.apache.flink.cep.mlink.ikexpression.value;

import java.util.Objects;

/**
 * A value computed by an expression node: its data type and the raw value.
 */
public class ExpressionValue {

    /**
     * A shared null-typed constant that operators return instead of building a new null value.
     */
    public static final ExpressionValue NULL_VALUE = new ExpressionValue(ExpressionDataType.DataType.DATATYPE_NULL, null);

    private final ExpressionDataType.DataType dataType;
    private final Object value;

    public ExpressionValue(ExpressionDataType.DataType dataType, Object value) {
        this.dataType = dataType == null ? ExpressionDataType.DataType.DATATYPE_NULL : dataType;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public ExpressionDataType.DataType getDataType() {
        return dataType;
    }

    public ExpressionDataType.DataType getType() {
        return dataType;
    }

    public Boolean getBooleanValue() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Other values go through their string form, where only text equal to true (ignoring case)
        // gives true, so the number 1 gives false.
        return value == null ? null : Boolean.valueOf(String.valueOf(value));
    }

    public String getStringValue() {
        return value == null ? null : String.valueOf(value);
    }

    public Double getDoubleValue() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Other values are parsed as text, so a non-numeric string throws NumberFormatException.
        return value == null ? null : Double.valueOf(String.valueOf(value));
    }

    /** The value's string form; a null value gives an empty string. */
    public String asString() {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpressionValue)) return false;
        ExpressionValue other = (ExpressionValue) o;
        // Numbers compare across boxed types, e.g. Integer 2 equals Double 2.0; hashCode hashes
        // the same double so that it stays consistent with this.
        if (value instanceof Number && other.value instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) other.value).doubleValue()) == 0;
        }
        return Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()).hashCode() : Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return dataType + ":" + value;
    }
}
