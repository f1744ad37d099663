/*
 * Defines an immutable protobuf message with nine optional fields, plus a mutable Builder and a
 * Wire ProtoAdapter that convert it to and from the binary wire format. Decoding reads tags into a
 * Builder and calls build, while encoding writes each non-null field in tag order. Unrecognised
 * tags are kept as raw unknown fields, so a decode and re-encode cycle carries them through. The
 * hash is computed on first request and stored in the hashCode field inherited from Message.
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

public final class PBGuardian extends Message<PBGuardian, PBGuardian.Builder> {
  /**
   * The superclass constructor receives this adapter, so encoding, size calculation and redaction
   * for every instance go through the nested class below.
   */
  public static final ProtoAdapter<PBGuardian> ADAPTER = new ProtoAdapter_PBGuardian();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, build and decode never apply these defaults, so a field missing from the
   * input stays null rather than taking these values.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final Integer DEFAULT_GENDER = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_LEVEL = 0;

  public static final String DEFAULT_HEADIMGSMALL = "";

  public static final Integer DEFAULT_DURATION = 0;

  public static final Integer DEFAULT_GUARD_LEVEL = 0;

  public static final Integer DEFAULT_ONLINE = 0;

  public static final Boolean DEFAULT_ATTENTION = false;

  /**
   * SINT64 uses zigzag encoding, so small negative ids stay short on the wire; for example -1 is
   * written as varint 1 and 5 as varint 10.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long user_id;

  /**
   * A negative Integer here is treated as its unsigned 32-bit value on the wire, and the same
   * holds for the other UINT32 fields.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gender;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer level;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headImgSmall;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer duration;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer guard_level;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer online;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean attention;

  /**
   * Builds a message with no unknown fields, for callers creating a value from scratch rather than
   * decoding one.
   */
  public PBGuardian(Long user_id, Integer gender, String nickname, Integer level, String headImgSmall, Integer duration, Integer guard_level, Integer online, Boolean attention) {
    this(user_id, gender, nickname, level, headImgSmall, duration, guard_level, online, attention, ByteString.EMPTY);
  }

  public PBGuardian(Long user_id, Integer gender, String nickname, Integer level, String headImgSmall, Integer duration, Integer guard_level, Integer online, Boolean attention, ByteString unknownFields) {
    // The superclass stores the unknown bytes, which equals, hashCode, encode and encodedSize all
    // read.
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.gender = gender;
    this.nickname = nickname;
    this.level = level;
    this.headImgSmall = headImgSmall;
    this.duration = duration;
    this.guard_level = guard_level;
    this.online = online;
    this.attention = attention;
  }

  @Override
  public final Builder newBuilder() {
    // Copies every field and the unknown bytes, so editing one field and rebuilding leaves the
    // rest of the message, including unrecognised data, unchanged.
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.gender = gender;
    builder.nickname = nickname;
    builder.level = level;
    builder.headImgSmall = headImgSmall;
    builder.duration = duration;
    builder.guard_level = guard_level;
    builder.online = online;
    builder.attention = attention;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBGuardian)) return false;
    PBGuardian o = (PBGuardian) other;
    // Unknown bytes take part in the comparison, so two messages with the same nine fields but
    // different unrecognised data are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(gender, o.gender)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(level, o.level)
        && Internal.equals(headImgSmall, o.headImgSmall)
        && Internal.equals(duration, o.duration)
        && Internal.equals(guard_level, o.guard_level)
        && Internal.equals(online, o.online)
        && Internal.equals(attention, o.attention);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // Zero means the hash has not been computed yet; a hash that really is zero is recomputed on
    // each call, which gives the same result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (headImgSmall != null ? headImgSmall.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (guard_level != null ? guard_level.hashCode() : 0);
      result = result * 37 + (online != null ? online.hashCode() : 0);
      result = result * 37 + (attention != null ? attention.hashCode() : 0);
      // Storing without locking is harmless because the fields are final and every thread computes
      // the same value.
      hashCode = result;
    }
    return result;
  }

  @Override
  public final String toString() {
    // Each present field is prefixed with ", ", and null fields are left out.
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (gender != null) builder.append(", gender=").append(gender);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (level != null) builder.append(", level=").append(level);
    if (headImgSmall != null) builder.append(", headImgSmall=").append(headImgSmall);
    if (duration != null) builder.append(", duration=").append(duration);
    if (guard_level != null) builder.append(", guard_level=").append(guard_level);
    if (online != null) builder.append(", online=").append(online);
    if (attention != null) builder.append(", attention=").append(attention);
    // Replaces the leading ", " with the type name, so a message holding only user_id=5 prints as
    // PBGuardian{user_id=5}, and one with no fields prints PBGuardian{}.
    return builder.replace(0, 2, "PBGuardian{").append('}').toString();
  }

  private static final class ProtoAdapter_PBGuardian extends ProtoAdapter<PBGuardian> {
    ProtoAdapter_PBGuardian() {
      // LENGTH_DELIMITED means that, when nested in another message, this type is written with a
      // length prefix, whose value comes from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, PBGuardian.class);
    }

    @Override
    public final int encodedSize(PBGuardian value) {
      // This sum must match the bytes that encode writes. For example, user_id=5 costs 2 bytes
      // (key 8, zigzag value 10) and attention=true costs 2 more, so the total is 4 plus the
      // unknown bytes.
      return (value.user_id != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.gender != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.gender) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.level) : 0)
          + (value.headImgSmall != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.headImgSmall) : 0)
          + (value.duration != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.duration) : 0)
          + (value.guard_level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.guard_level) : 0)
          + (value.online != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.online) : 0)
          + (value.attention != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.attention) : 0)
          + value.unknownFields().size();
    }

    @Override
    public final void encode(ProtoWriter writer, PBGuardian value) throws IOException {
      // Fields are written in ascending tag order and null fields are skipped; the unknown bytes
      // go last, after all known fields.
      if (value.user_id != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.user_id);
      if (value.gender != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.gender);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.level);
      if (value.headImgSmall != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headImgSmall);
      if (value.duration != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.duration);
      if (value.guard_level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.guard_level);
      if (value.online != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.online);
      if (value.attention != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.attention);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public final PBGuardian decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage limits reading to this message's bytes, and nextTag returns -1
      // once those are used up; endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value overwrites the earlier one through
          // the builder setter, so the last value wins.
          case 1: builder.user_id(ProtoAdapter.SINT64.decode(reader)); break;
          case 2: builder.gender(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.level(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.headImgSmall(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.duration(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.guard_level(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.online(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.attention(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For an unrecognised tag, the value is read with the raw adapter for its wire
            // encoding and kept on the builder, so encode writes it back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public final PBGuardian redact(PBGuardian value) {
      // Only the unknown fields are dropped; none of the nine fields is marked redacted, so they
      // all stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields start out null and build passes them through unchanged, so no field is required and
   * an empty builder yields a message with every field null.
   */
  public static final class Builder extends Message.Builder<PBGuardian, Builder> {
    public Long user_id;

    public Integer gender;

    public String nickname;

    public Integer level;

    public String headImgSmall;

    public Integer duration;

    public Integer guard_level;

    public Integer online;

    public Boolean attention;

    public Builder() {
    }

    public final Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public final Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public final Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public final Builder headImgSmall(String headImgSmall) {
      this.headImgSmall = headImgSmall;
      return this;
    }

    public final Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public final Builder guard_level(Integer guard_level) {
      this.guard_level = guard_level;
      return this;
    }

    public final Builder online(Integer online) {
      this.online = online;
      return this;
    }

    public final Builder attention(Boolean attention) {
      this.attention = attention;
      return this;
    }

    @Override
    public final PBGuardian build() {
      // buildUnknownFields returns the bytes gathered through addUnknownField and
      // addUnknownFields, which newBuilder and decode fill.
      return new PBGuardian(user_id, gender, nickname, level, headImgSmall, duration, guard_level, online, attention, buildUnknownFields());
    }
  }
}
