/*
 * Immutable Wire protobuf message describing one activity icon: a required signed id plus required
 * name, image and url strings. The nested adapter encodes the fields in tag order 1 to 4, followed
 * by preserved unknown bytes. It decodes by filling a Builder, whose build then checks that all
 * four values are present. newBuilder copies an instance into a Builder, which redact and callers
 * use to derive modified copies.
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

public final class PBActivityIcon extends Message<PBActivityIcon, PBActivityIcon.Builder> {
  public static final ProtoAdapter<PBActivityIcon> ADAPTER = new ProtoAdapter_PBActivityIcon();

  public static final Integer DEFAULT_ACTID = 0;

  public static final String DEFAULT_ACTIMG = "";

  public static final String DEFAULT_ACTNAME = "";

  public static final String DEFAULT_ACTURL = "";

  private static final long serialVersionUID = 0L;

  /**
   * SINT32 zigzag-encodes the id, so small negative ids stay short: -2 becomes 3 on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#SINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer actId;

  /**
   * Declared before actName but carries tag 3; tags, not declaration order, decide the wire order
   * and the constructor argument order.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String actImg;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String actName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String actUrl;

  /**
   * Arguments follow tag order, with actName before actImg, so swapping them here silently
   * exchanges the two strings.
   */
  public PBActivityIcon(Integer actId, String actName, String actImg, String actUrl) {
    this(actId, actName, actImg, actUrl, ByteString.EMPTY);
  }

  public PBActivityIcon(Integer actId, String actName, String actImg, String actUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actId = actId;
    this.actName = actName;
    this.actImg = actImg;
    this.actUrl = actUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actId = actId;
    builder.actName = actName;
    builder.actImg = actImg;
    builder.actUrl = actUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBActivityIcon)) return false;
    PBActivityIcon o = (PBActivityIcon) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(actId, o.actId)
        && Internal.equals(actName, o.actName)
        && Internal.equals(actImg, o.actImg)
        && Internal.equals(actUrl, o.actUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 marks it unset, so a true zero result is
    // recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actId != null ? actId.hashCode() : 0);
      result = result * 37 + (actName != null ? actName.hashCode() : 0);
      result = result * 37 + (actImg != null ? actImg.hashCode() : 0);
      result = result * 37 + (actUrl != null ? actUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (actId != null) builder.append(", actId=").append(actId);
    if (actName != null) builder.append(", actName=").append(actName);
    if (actImg != null) builder.append(", actImg=").append(actImg);
    if (actUrl != null) builder.append(", actUrl=").append(actUrl);
    // Null fields are left out; if all four are null, the result is PBActivityIcon{}.
    return builder.replace(0, 2, "PBActivityIcon{").append('}').toString();
  }

  private static final class ProtoAdapter_PBActivityIcon extends ProtoAdapter<PBActivityIcon> {
    ProtoAdapter_PBActivityIcon() {
      super(FieldEncoding.LENGTH_DELIMITED, PBActivityIcon.class);
    }

    @Override
    public int encodedSize(PBActivityIcon value) {
      // Each string costs a key byte, a varint length and its UTF-8 bytes: an actName of "ab" adds
      // 1 + 1 + 2 = 4 bytes.
      return ProtoAdapter.SINT32.encodedSizeWithTag(1, value.actId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.actName)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.actImg)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.actUrl)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBActivityIcon value) throws IOException {
      ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.actId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.actName);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actImg);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actUrl);
      // Unknown fields are written last, after the four known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBActivityIcon decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        // A -1 tag marks the end of this message; the known fields may arrive in any order.
        if (tag == -1) break;
        switch (tag) {
          // A tag seen twice overwrites the earlier value in the builder.
          case 1: builder.actId(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.actName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.actImg(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.actUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags are decoded with the raw adapter for their wire type and kept as unknown
          // fields for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      // Closes the read opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PBActivityIcon redact(PBActivityIcon value) {
      // Unknown fields are cleared; all four named fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable and unchecked until build, so values may be set in any order and left partial in
   * between.
   */
  public static final class Builder extends Message.Builder<PBActivityIcon, Builder> {
    public Integer actId;

    public String actImg;

    public String actName;

    public String actUrl;

    public Builder() {
    }

    public Builder actId(Integer actId) {
      this.actId = actId;
      return this;
    }

    public Builder actImg(String actImg) {
      this.actImg = actImg;
      return this;
    }

    public Builder actName(String actName) {
      this.actName = actName;
      return this;
    }

    public Builder actUrl(String actUrl) {
      this.actUrl = actUrl;
      return this;
    }

    @Override
    public PBActivityIcon build() {
      // Any missing field makes build throw, naming each absent one, so a decoded message lacking
      // a tag fails instead of holding null.
      if (actId == null
          || actName == null
          || actImg == null
          || actUrl == null) {
        throw Internal.missingRequiredFields(actId, "actId", actName, "actName", actImg, "actImg", actUrl, "actUrl");
      }
      return new PBActivityIcon(actId, actName, actImg, actUrl, buildUnknownFields());
    }
  }
}
