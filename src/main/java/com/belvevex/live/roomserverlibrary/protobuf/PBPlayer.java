/*
 * Holds one player's profile and counters as an immutable protobuf message, and converts it to and
 * from protobuf bytes through the Wire library. Callers fill a Builder or call a constructor to
 * make an instance. newBuilder copies an instance back into a Builder so a changed copy can be
 * made. The shared ADAPTER writes every non-null field under its tag, then the raw bytes of any
 * unknown fields. Its decode reads tags into a fresh Builder and keeps tags it does not know as
 * unknown fields, so they survive a decode and re-encode. equals, hashCode, toString and the
 * adapter each handle a null field as absent rather than as zero.
 */
package com.belvevex.live.roomserverlibrary.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PBPlayer extends Message<PBPlayer, PBPlayer.Builder> {
  /**
   * Single adapter shared by every instance; each constructor passes it to Message, which uses it
   * whenever an instance is encoded.
   */
  public static final ProtoAdapter<PBPlayer> ADAPTER = new ProtoAdapter_PBPlayer();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values matching each field's type. The fields below hold null when unset, and encode
   * skips only nulls, so a field set to its zero value is still written. An id of 0L costs a tag
   * byte and a one-byte value, two bytes in all, while a null id costs nothing.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_LEVEL = 0;

  public static final String DEFAULT_HEADIMGSMALL = "";

  public static final String DEFAULT_HEADIMGMID = "";

  public static final String DEFAULT_HEADIMGBIG = "";

  public static final Integer DEFAULT_IMGSTATE = 0;

  public static final Integer DEFAULT_EXP = 0;

  public static final Long DEFAULT_CREATETIME = 0L;

  public static final Long DEFAULT_UPDATETIME = 0L;

  public static final String DEFAULT_DESCRIPTION = "";

  public static final Integer DEFAULT_GENDER = 0;

  public static final String DEFAULT_PLACE = "";

  public static final Integer DEFAULT_FOLLOW = 0;

  public static final Integer DEFAULT_FOLLOWER = 0;

  public static final Long DEFAULT_TOTALONLINETIME = 0L;

  public static final Long DEFAULT_TOTALMICTIME = 0L;

  public static final Integer DEFAULT_TOPRANKING = 0;

  public static final Integer DEFAULT_WEEKTOPRANKING = 0;

  public static final Integer DEFAULT_GUARDIANLEVLE = 0;

  public static final Long DEFAULT_AUDIOCHANNELID = 0L;

  public static final Long DEFAULT_VIDEOCHANNELID = 0L;

  public static final Long DEFAULT_MAXCHANNELID = 0L;

  public static final Integer DEFAULT_YUYININDEX = 0;

  public static final String DEFAULT_POINTS = "";

  /**
   * A Boolean set to false still differs from null, both in equals and on the wire.
   */
  public static final Boolean DEFAULT_ISWIN = false;

  /**
   * The numbers in tag = 1 to 26 are the wire tags. Renumbering or reusing one makes bytes written
   * before the change decode into the wrong field. SINT64 is zigzag-encoded, so -1 is sent as 1
   * and 1 as 2, which keeps small negative values short.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long id;

  /**
   * STRING fields are written as UTF-8 with a length prefix. A name of "abc" takes one tag byte,
   * one length byte and three data bytes, five in all. An empty string is still written, as two
   * bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * UINT32 fields are held in a signed Integer, so a wire value above 2147483647 reads back as a
   * negative number. The same holds for every UINT32 field below.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer level;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headImgSmall;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headImgMid;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headImgBig;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer imgState;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer exp;

  /**
   * SINT64 like id. A value of 300 zigzags to 600, which takes two varint bytes after the tag.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long createTime;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long updateTime;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer gender;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String place;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer follow;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer follower;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long totalOnlineTime;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long totalMicTime;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer topRanking;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer weekTopRanking;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer guardianLevle;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long audioChannelId;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long videoChannelId;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long maxChannelId;

  /**
   * The only SINT32 field: zigzag over 32 bits, so -1 goes out as 1 and fits in one byte after the
   * tag.
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  public final Integer yuyinIndex;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String points;

  /**
   * BOOL is written as a one-byte varint, 0 or 1. false is still written when non-null, so null,
   * false and true are three distinct states here.
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isWin;

  /**
   * Builds a message with no unknown fields by delegating with an empty ByteString. Values are
   * stored exactly as passed, nulls included.
   */
  public PBPlayer(Long id, String name, Integer level, String headImgSmall, String headImgMid,
      String headImgBig, Integer imgState, Integer exp, Long createTime, Long updateTime,
      String description, Integer gender, String place, Integer follow, Integer follower,
      Long totalOnlineTime, Long totalMicTime, Integer topRanking, Integer weekTopRanking,
      Integer guardianLevle, Long audioChannelId, Long videoChannelId, Long maxChannelId,
      Integer yuyinIndex, String points, Boolean isWin) {
    this(id, name, level, headImgSmall, headImgMid, headImgBig, imgState, exp, createTime, updateTime, description, gender, place, follow, follower, totalOnlineTime, totalMicTime, topRanking, weekTopRanking, guardianLevle, audioChannelId, videoChannelId, maxChannelId, yuyinIndex, points, isWin, ByteString.EMPTY);
  }

  /**
   * Main constructor, used by the one above and by Builder.build. No argument is checked or
   * defaulted, so a null stays null and marks the field absent.
   */
  public PBPlayer(Long id, String name, Integer level, String headImgSmall, String headImgMid,
      String headImgBig, Integer imgState, Integer exp, Long createTime, Long updateTime,
      String description, Integer gender, String place, Integer follow, Integer follower,
      Long totalOnlineTime, Long totalMicTime, Integer topRanking, Integer weekTopRanking,
      Integer guardianLevle, Long audioChannelId, Long videoChannelId, Long maxChannelId,
      Integer yuyinIndex, String points, Boolean isWin, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes. unknownFields() later returns these
    // bytes for encode, equals and hashCode.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.level = level;
    this.headImgSmall = headImgSmall;
    this.headImgMid = headImgMid;
    this.headImgBig = headImgBig;
    this.imgState = imgState;
    this.exp = exp;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.description = description;
    this.gender = gender;
    this.place = place;
    this.follow = follow;
    this.follower = follower;
    this.totalOnlineTime = totalOnlineTime;
    this.totalMicTime = totalMicTime;
    this.topRanking = topRanking;
    this.weekTopRanking = weekTopRanking;
    this.guardianLevle = guardianLevle;
    this.audioChannelId = audioChannelId;
    this.videoChannelId = videoChannelId;
    this.maxChannelId = maxChannelId;
    this.yuyinIndex = yuyinIndex;
    this.points = points;
    this.isWin = isWin;
  }

  /**
   * Copies every field into a new Builder, so the caller can change some and build a new message
   * while this one stays as it is. The values are immutable boxed numbers and strings, so sharing
   * the references is enough.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.level = level;
    builder.headImgSmall = headImgSmall;
    builder.headImgMid = headImgMid;
    builder.headImgBig = headImgBig;
    builder.imgState = imgState;
    builder.exp = exp;
    builder.createTime = createTime;
    builder.updateTime = updateTime;
    builder.description = description;
    builder.gender = gender;
    builder.place = place;
    builder.follow = follow;
    builder.follower = follower;
    builder.totalOnlineTime = totalOnlineTime;
    builder.totalMicTime = totalMicTime;
    builder.topRanking = topRanking;
    builder.weekTopRanking = weekTopRanking;
    builder.guardianLevle = guardianLevle;
    builder.audioChannelId = audioChannelId;
    builder.videoChannelId = videoChannelId;
    builder.maxChannelId = maxChannelId;
    builder.yuyinIndex = yuyinIndex;
    builder.points = points;
    builder.isWin = isWin;
    // Without this, unknown fields read during decode would be lost when a copy is built from this
    // builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two players are equal only if every field and the unknown-field bytes match. Internal.equals
   * treats two nulls as equal and a null against a value as unequal, so an id of null does not
   * equal an id of 0L.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof also rejects null, so no separate null check is needed.
    if (!(other instanceof PBPlayer)) return false;
    PBPlayer o = (PBPlayer) other;
    // Unknown fields are compared first, so a message carrying extra tags never equals one without
    // them, even when all known fields agree.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(level, o.level)
        && Internal.equals(headImgSmall, o.headImgSmall)
        && Internal.equals(headImgMid, o.headImgMid)
        && Internal.equals(headImgBig, o.headImgBig)
        && Internal.equals(imgState, o.imgState)
        && Internal.equals(exp, o.exp)
        && Internal.equals(createTime, o.createTime)
        && Internal.equals(updateTime, o.updateTime)
        && Internal.equals(description, o.description)
        && Internal.equals(gender, o.gender)
        && Internal.equals(place, o.place)
        && Internal.equals(follow, o.follow)
        && Internal.equals(follower, o.follower)
        && Internal.equals(totalOnlineTime, o.totalOnlineTime)
        && Internal.equals(totalMicTime, o.totalMicTime)
        && Internal.equals(topRanking, o.topRanking)
        && Internal.equals(weekTopRanking, o.weekTopRanking)
        && Internal.equals(guardianLevle, o.guardianLevle)
        && Internal.equals(audioChannelId, o.audioChannelId)
        && Internal.equals(videoChannelId, o.videoChannelId)
        && Internal.equals(maxChannelId, o.maxChannelId)
        && Internal.equals(yuyinIndex, o.yuyinIndex)
        && Internal.equals(points, o.points)
        && Internal.equals(isWin, o.isWin);
  }

  /**
   * Computes the hash once and caches it in Message's hashCode field. The fields are final, so the
   * cached value cannot go stale.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero stands for not yet computed. If the mixed result happens to be 0, it is simply
    // recomputed on each call, which costs time but stays correct.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0. Integer 0
      // and Long 0L also hash to 0, so level null and level 0 give the same hash, though equals
      // tells them apart.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (headImgSmall != null ? headImgSmall.hashCode() : 0);
      result = result * 37 + (headImgMid != null ? headImgMid.hashCode() : 0);
      result = result * 37 + (headImgBig != null ? headImgBig.hashCode() : 0);
      result = result * 37 + (imgState != null ? imgState.hashCode() : 0);
      result = result * 37 + (exp != null ? exp.hashCode() : 0);
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (place != null ? place.hashCode() : 0);
      result = result * 37 + (follow != null ? follow.hashCode() : 0);
      result = result * 37 + (follower != null ? follower.hashCode() : 0);
      result = result * 37 + (totalOnlineTime != null ? totalOnlineTime.hashCode() : 0);
      result = result * 37 + (totalMicTime != null ? totalMicTime.hashCode() : 0);
      result = result * 37 + (topRanking != null ? topRanking.hashCode() : 0);
      result = result * 37 + (weekTopRanking != null ? weekTopRanking.hashCode() : 0);
      result = result * 37 + (guardianLevle != null ? guardianLevle.hashCode() : 0);
      result = result * 37 + (audioChannelId != null ? audioChannelId.hashCode() : 0);
      result = result * 37 + (videoChannelId != null ? videoChannelId.hashCode() : 0);
      result = result * 37 + (maxChannelId != null ? maxChannelId.hashCode() : 0);
      result = result * 37 + (yuyinIndex != null ? yuyinIndex.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (isWin != null ? isWin.hashCode() : 0);
      // Concurrent callers may each compute and store the value. They all store the same number,
      // so whichever write lands last leaves the same result.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in tag order, and leaves out unknown fields.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (level != null) builder.append(", level=").append(level);
    if (headImgSmall != null) builder.append(", headImgSmall=").append(headImgSmall);
    if (headImgMid != null) builder.append(", headImgMid=").append(headImgMid);
    if (headImgBig != null) builder.append(", headImgBig=").append(headImgBig);
    if (imgState != null) builder.append(", imgState=").append(imgState);
    if (exp != null) builder.append(", exp=").append(exp);
    if (createTime != null) builder.append(", createTime=").append(createTime);
    if (updateTime != null) builder.append(", updateTime=").append(updateTime);
    if (description != null) builder.append(", description=").append(description);
    if (gender != null) builder.append(", gender=").append(gender);
    if (place != null) builder.append(", place=").append(place);
    if (follow != null) builder.append(", follow=").append(follow);
    if (follower != null) builder.append(", follower=").append(follower);
    if (totalOnlineTime != null) builder.append(", totalOnlineTime=").append(totalOnlineTime);
    if (totalMicTime != null) builder.append(", totalMicTime=").append(totalMicTime);
    if (topRanking != null) builder.append(", topRanking=").append(topRanking);
    if (weekTopRanking != null) builder.append(", weekTopRanking=").append(weekTopRanking);
    if (guardianLevle != null) builder.append(", guardianLevle=").append(guardianLevle);
    if (audioChannelId != null) builder.append(", audioChannelId=").append(audioChannelId);
    if (videoChannelId != null) builder.append(", videoChannelId=").append(videoChannelId);
    if (maxChannelId != null) builder.append(", maxChannelId=").append(maxChannelId);
    if (yuyinIndex != null) builder.append(", yuyinIndex=").append(yuyinIndex);
    if (points != null) builder.append(", points=").append(points);
    if (isWin != null) builder.append(", isWin=").append(isWin);
    // Every entry starts with ", ", so the first two characters are swapped for the prefix: ",
    // id=5, name=a" becomes "PBPlayer{id=5, name=a}". With no field set the builder is empty, and
    // replace clamps its end to the length, giving "PBPlayer{}".
    return builder.replace(0, 2, "PBPlayer{").append('}').toString();
  }

  /**
   * Translates PBPlayer to and from protobuf bytes. encodedSize and encode must agree field for
   * field, and decode must use the same tag and type adapter for each field.
   */
  private static final class ProtoAdapter_PBPlayer extends ProtoAdapter<PBPlayer> {
    ProtoAdapter_PBPlayer() {
      // LENGTH_DELIMITED because a message embedded in another message is written as its tag, its
      // byte length and then its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PBPlayer.class);
    }

    @Override
    public int encodedSize(PBPlayer value) {
      // Must return exactly the number of bytes that encode writes, since a parent message writes
      // this size as the length prefix before the bytes. A mismatch shifts every later field for
      // the reader. With only id set to 1, zigzag gives 2, so one tag byte plus one value byte
      // makes 2.
      return (value.id != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.level) : 0)
          + (value.headImgSmall != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headImgSmall) : 0)
          + (value.headImgMid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.headImgMid) : 0)
          + (value.headImgBig != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.headImgBig) : 0)
          + (value.imgState != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.imgState) : 0)
          + (value.exp != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.exp) : 0)
          + (value.createTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(9, value.createTime) : 0)
          + (value.updateTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(10, value.updateTime) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.description) : 0)
          + (value.gender != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.gender) : 0)
          + (value.place != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.place) : 0)
          + (value.follow != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.follow) : 0)
          + (value.follower != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.follower) : 0)
          + (value.totalOnlineTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(16, value.totalOnlineTime) : 0)
          + (value.totalMicTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(17, value.totalMicTime) : 0)
          + (value.topRanking != null ? ProtoAdapter.UINT32.encodedSizeWithTag(18, value.topRanking) : 0)
          + (value.weekTopRanking != null ? ProtoAdapter.UINT32.encodedSizeWithTag(19, value.weekTopRanking) : 0)
          + (value.guardianLevle != null ? ProtoAdapter.UINT32.encodedSizeWithTag(20, value.guardianLevle) : 0)
          + (value.audioChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(21, value.audioChannelId) : 0)
          + (value.videoChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(22, value.videoChannelId) : 0)
          + (value.maxChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(23, value.maxChannelId) : 0)
          + (value.yuyinIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(24, value.yuyinIndex) : 0)
          + (value.points != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.points) : 0)
          + (value.isWin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(26, value.isWin) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and skips nulls. The type adapter used for each tag
     * must match the one in encodedSize and decode.
     */
    @Override
    public void encode(ProtoWriter writer, PBPlayer value) throws IOException {
      if (value.id != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.level);
      if (value.headImgSmall != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headImgSmall);
      if (value.headImgMid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headImgMid);
      if (value.headImgBig != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.headImgBig);
      if (value.imgState != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.imgState);
      if (value.exp != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.exp);
      if (value.createTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 9, value.createTime);
      if (value.updateTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 10, value.updateTime);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.description);
      if (value.gender != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.gender);
      if (value.place != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.place);
      if (value.follow != null) ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.follow);
      if (value.follower != null) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.follower);
      if (value.totalOnlineTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 16, value.totalOnlineTime);
      if (value.totalMicTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 17, value.totalMicTime);
      if (value.topRanking != null) ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.topRanking);
      if (value.weekTopRanking != null) ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.weekTopRanking);
      if (value.guardianLevle != null) ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.guardianLevle);
      if (value.audioChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 21, value.audioChannelId);
      if (value.videoChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 22, value.videoChannelId);
      if (value.maxChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 23, value.maxChannelId);
      if (value.yuyinIndex != null) ProtoAdapter.SINT32.encodeWithTag(writer, 24, value.yuyinIndex);
      if (value.points != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.points);
      if (value.isWin != null) ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.isWin);
      // Unknown fields are stored already encoded, tags included, so they are copied as raw bytes
      // after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBPlayer decode(ProtoReader reader) throws IOException {
      // Starts empty, so any tag absent from the input leaves its field null.
      Builder builder = new Builder();
      // The token taken here must be handed back to reader.endMessage(token) after the loop.
      // Returning early or throwing between the two skips that step.
      long token = reader.beginMessage();
      // The loop stops only when reader.nextTag() returns -1. Each case must read exactly one
      // value, or the next tag is read from the middle of a field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // When a tag appears twice, the later value overwrites the earlier one through the
            // setter: two tag 2 entries, "a" then "b", leave name as "b".
            builder.id(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 2: {
            builder.name(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.level(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 4: {
            builder.headImgSmall(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.headImgMid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            builder.headImgBig(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 7: {
            builder.imgState(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 8: {
            builder.exp(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 9: {
            builder.createTime(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 10: {
            builder.updateTime(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 11: {
            builder.description(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 12: {
            builder.gender(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 13: {
            builder.place(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 14: {
            builder.follow(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 15: {
            builder.follower(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 16: {
            builder.totalOnlineTime(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 17: {
            builder.totalMicTime(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 18: {
            builder.topRanking(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 19: {
            builder.weekTopRanking(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 20: {
            builder.guardianLevle(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 21: {
            builder.audioChannelId(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 22: {
            builder.videoChannelId(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 23: {
            builder.maxChannelId(ProtoAdapter.SINT64.decode(reader));
            break;
          }
          case 24: {
            // A yuyinIndex of -1 arrives as varint 1. SINT32 undoes the zigzag to give -1 again,
            // where a plain varint read would give 1.
            builder.yuyinIndex(ProtoAdapter.SINT32.decode(reader));
            break;
          }
          case 25: {
            builder.points(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 26: {
            builder.isWin(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            // Reports the wire type that came with the tag just read, which tells how the value's
            // bytes are laid out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the value in its raw form, so the reader moves past it even though its meaning
            // is unknown here.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Re-encodes the value into the builder's unknown-field buffer, so build attaches it
            // and encode writes it back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input tags need not arrive in order; the builder collects them in any order and build
      // produces the same message.
      return builder.build();
    }

    /**
     * Returns a copy with all known fields kept and only the unknown-field bytes removed.
     */
    @Override
    public PBPlayer redact(PBPlayer value) {
      Builder builder = value.newBuilder();
      // newBuilder copied the unknown fields in; this clears them before build.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder for field values before build. Fields are public and can be set directly or
   * through the chained setters, with null meaning absent. Nothing here synchronizes them, so one
   * builder filled from several threads can yield a mix of values.
   */
  public static final class Builder extends Message.Builder<PBPlayer, Builder> {
    public Long id;

    public String name;

    public Integer level;

    public String headImgSmall;

    public String headImgMid;

    public String headImgBig;

    public Integer imgState;

    public Integer exp;

    public Long createTime;

    public Long updateTime;

    public String description;

    public Integer gender;

    public String place;

    public Integer follow;

    public Integer follower;

    public Long totalOnlineTime;

    public Long totalMicTime;

    public Integer topRanking;

    public Integer weekTopRanking;

    public Integer guardianLevle;

    public Long audioChannelId;

    public Long videoChannelId;

    public Long maxChannelId;

    public Integer yuyinIndex;

    public String points;

    public Boolean isWin;

    /**
     * Every field starts null, so building right away gives a message with no field set, which
     * encodes to zero bytes.
     */
    public Builder() {
    }

    /**
     * This and each setter below store the value as given, null included, with no range or length
     * check. Each returns this builder so calls can chain, as in new
     * Builder().id(7L).name("a").build().
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder headImgSmall(String headImgSmall) {
      this.headImgSmall = headImgSmall;
      return this;
    }

    public Builder headImgMid(String headImgMid) {
      this.headImgMid = headImgMid;
      return this;
    }

    public Builder headImgBig(String headImgBig) {
      this.headImgBig = headImgBig;
      return this;
    }

    public Builder imgState(Integer imgState) {
      this.imgState = imgState;
      return this;
    }

    public Builder exp(Integer exp) {
      this.exp = exp;
      return this;
    }

    public Builder createTime(Long createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder updateTime(Long updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder place(String place) {
      this.place = place;
      return this;
    }

    public Builder follow(Integer follow) {
      this.follow = follow;
      return this;
    }

    public Builder follower(Integer follower) {
      this.follower = follower;
      return this;
    }

    public Builder totalOnlineTime(Long totalOnlineTime) {
      this.totalOnlineTime = totalOnlineTime;
      return this;
    }

    public Builder totalMicTime(Long totalMicTime) {
      this.totalMicTime = totalMicTime;
      return this;
    }

    public Builder topRanking(Integer topRanking) {
      this.topRanking = topRanking;
      return this;
    }

    public Builder weekTopRanking(Integer weekTopRanking) {
      this.weekTopRanking = weekTopRanking;
      return this;
    }

    public Builder guardianLevle(Integer guardianLevle) {
      this.guardianLevle = guardianLevle;
      return this;
    }

    public Builder audioChannelId(Long audioChannelId) {
      this.audioChannelId = audioChannelId;
      return this;
    }

    public Builder videoChannelId(Long videoChannelId) {
      this.videoChannelId = videoChannelId;
      return this;
    }

    public Builder maxChannelId(Long maxChannelId) {
      this.maxChannelId = maxChannelId;
      return this;
    }

    public Builder yuyinIndex(Integer yuyinIndex) {
      this.yuyinIndex = yuyinIndex;
      return this;
    }

    public Builder points(String points) {
      this.points = points;
      return this;
    }

    public Builder isWin(Boolean isWin) {
      this.isWin = isWin;
      return this;
    }

    @Override
    public PBPlayer build() {
      // Each call makes a new message from the builder's current values. The message holds its own
      // final fields, so later setter calls do not change a message already built.
      // buildUnknownFields supplies the bytes gathered by addUnknownField or addUnknownFields.
      return new PBPlayer(id, name, level, headImgSmall, headImgMid, headImgBig, imgState, exp, createTime, updateTime, description, gender, place, follow, follower, totalOnlineTime, totalMicTime, topRanking, weekTopRanking, guardianLevle, audioChannelId, videoChannelId, maxChannelId, yuyinIndex, points, isWin, buildUnknownFields());
    }
  }
}
