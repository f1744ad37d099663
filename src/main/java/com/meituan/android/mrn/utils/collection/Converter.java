package com.meituan.android.mrn.utils.collection;

/**
 * A mapping between {@link String} values and values of a given type.
 *
 * @param <T> type of the converted value
 */
public interface Converter<T> {
  /**
   * The identity converter.
   */
  Converter<String> IDENTITY = new Converter<String>() {
    // Returns the argument itself in both directions, so format(parse(s)) equals s and null passes
    // through as null.
    @Override
    public String format(String value) {
      return value;
    }

    @Override
    public String parse(String value) {
      return value;
    }
  };

  /**
   * Parse the given {@link String} into the corresponding typed value.
   *
   * @param stringValue the string value to parse
   * @return the typed value
   */
  T parse(String stringValue);

  /**
   * Formats the specified value as {@link String}.
   *
   * @param value the value to format
   * @return the resulting {@link String}
   */
  String format(T value);
}
