/*
 * Immutable protobuf message on the Wire runtime carrying two required integers, color and num.
 * ADAPTER converts between bytes and instances. Decode feeds each field into a Builder, and build
 * rejects the message if either field is missing. Encode writes tag 1, then tag 2, then any
 * preserved unknown fields. newBuilder copies an instance back into a mutable Builder, which
 * redact uses to strip unknown fields.
 */
package com.belvevex.live.roomserverlibrary.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DoLike extends Message<DoLike, DoLike.Builder> {
  public static final ProtoAdapter<DoLike> ADAPTER = new ProtoAdapter_DoLike();

  public static final Integer DEFAULT_COLOR = 0;

  public static final Integer DEFAULT_NUM = 0;

  private static final long serialVersionUID = 0L;

  /**
   * INT32 writes negatives sign-extended, so color = -1 takes a ten-byte varint plus a one-byte
   * key, while color = 3 takes two bytes in all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer color;

  /**
   * SINT32 uses zigzag encoding: num = -1 becomes 1 on the wire, so it fits in one key byte and
   * one value byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer num;

  public DoLike(Integer color, Integer num) {
    this(color, num, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of tags this class does not know, so they survive a decode and
   * re-encode round trip.
   */
  public DoLike(Integer color, Integer num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.color = color;
    this.num = num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.color = color;
    builder.num = num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DoLike)) return false;
    DoLike o = (DoLike) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(color, o.color)
        && Internal.equals(num, o.num);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a value that
    // really hashes to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (num != null ? num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (color != null) builder.append(", color=").append(color);
    if (num != null) builder.append(", num=").append(num);
    // Each part starts with a comma and space, which replace swaps for the prefix: color 3 and num
    // 5 give DoLike{color=3, num=5}.
    return builder.replace(0, 2, "DoLike{").append('}').toString();
  }

  private static final class ProtoAdapter_DoLike extends ProtoAdapter<DoLike> {
    ProtoAdapter_DoLike() {
      super(FieldEncoding.LENGTH_DELIMITED, DoLike.class);
    }

    @Override
    public int encodedSize(DoLike value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.color)
          + ProtoAdapter.SINT32.encodedSizeWithTag(2, value.num)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DoLike value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.color);
      ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.num);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DoLike decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        // nextTag returns -1 at the end of this message's bytes.
        if (tag == -1) break;
        switch (tag) {
          case 1: builder.color(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.num(ProtoAdapter.SINT32.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire type and stored, not
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      // build throws if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public DoLike redact(DoLike value) {
      // Only unknown fields are removed; color and num are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DoLike, Builder> {
    public Integer color;

    public Integer num;

    public Builder() {
    }

    public Builder color(Integer color) {
      this.color = color;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    @Override
    public DoLike build() {
      if (color == null
          || num == null) {
        throw Internal.missingRequiredFields(color, "color", num, "num");
      }
      return new DoLike(color, num, buildUnknownFields());
    }
  }
}
