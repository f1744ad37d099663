package org.apache.flink.cep.mlink.ikexpression.value;

/**
 * The data types an expression value can carry. The nodes name them both as
 * {@code ExpressionDataType.DataType} and as {@code ExpressionDataType.Type}; {@link Type} holds
 * the same constants, so both names give one enum.
 */
public final class ExpressionDataType {

    public enum DataType {
        DATATYPE_NULL,
        DATATYPE_BOOLEAN,
        DATATYPE_DATE,
        DATATYPE_DOUBLE,
        DATATYPE_FLOAT,
        DATATYPE_INT,
        DATATYPE_LONG,
        DATATYPE_STRING,
        DATATYPE_LIST,
        DATATYPE_OBJECT
    }

    /** The constants of {@link DataType} under the shorter name the nodes also use. */
    public static final class Type {
        public static final DataType DATATYPE_NULL = DataType.DATATYPE_NULL;
        public static final DataType DATATYPE_BOOLEAN = DataType.DATATYPE_BOOLEAN;
        public static final DataType DATATYPE_DATE = DataType.DATATYPE_DATE;
        public static final DataType DATATYPE_DOUBLE = DataType.DATATYPE_DOUBLE;
        public static final DataType DATATYPE_FLOAT = DataType.DATATYPE_FLOAT;
        public static final DataType DATATYPE_INT = DataType.DATATYPE_INT;
        public static final DataType DATATYPE_LONG = DataType.DATATYPE_LONG;
        public static final DataType DATATYPE_STRING = DataType.DATATYPE_STRING;
        public static final DataType DATATYPE_LIST = DataType.DATATYPE_LIST;
        public static final DataType DATATYPE_OBJECT = DataType.DATATYPE_OBJECT;

        private Type() {
        }
    }

    private ExpressionDataType() {
    }
}
