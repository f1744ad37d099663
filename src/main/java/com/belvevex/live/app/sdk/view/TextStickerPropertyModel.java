/*
 * Holds a text sticker's id, text and transform values (position, scale, rotation, skew), along
 * with colour, stroke width and shadow alpha, and carries them across a Parcel. writeToParcel and
 * the Parcel constructor handle the eleven fields in the same fixed order, and the format depends
 * on that order.
 */
package com.belvevex.live.app.sdk.view;

import android.os.Parcel;
import android.os.Parcelable;

public class TextStickerPropertyModel implements Parcelable {

    private long stickerId;

    private String text;

    private float positionX;

    private float positionY;

    private float scaleX;

    private float scaleY;

    private float rotation;

    private float skew;

    private int color;

    private float strokeWidth;

    private float shadowAlpha;



    /**
     * Leaves every number at 0 and the text null until the setters run.
     */
    public TextStickerPropertyModel() {

    }


    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }


    public float getStrokeWidth() {
        return strokeWidth;
    }


    public float getShadowAlpha() {
        return shadowAlpha;
    }


    public float getSkew() {
        return skew;
    }


    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }


    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }


    public float getScaleX() {
        return scaleX;
    }


    public float getScaleY() {
        return scaleY;
    }


    public float getPositionX() {
        return positionX;
    }


    public float getPositionY() {
        return positionY;
    }


    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: a long, a String, six floats,
        // an int, then two floats. A new field has to go in at the same spot in both places.
        dest.writeLong(this.stickerId);
        dest.writeString(this.text);
        dest.writeFloat(this.positionX);
        dest.writeFloat(this.positionY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.skew);
        dest.writeInt(this.color);
        dest.writeFloat(this.strokeWidth);
        dest.writeFloat(this.shadowAlpha);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; any mismatch would shift every
     * later field.
     */
    protected TextStickerPropertyModel(Parcel in) {
        this.stickerId = in.readLong();
        this.text = in.readString();
        this.positionX = in.readFloat();
        this.positionY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotation = in.readFloat();
        this.skew = in.readFloat();
        this.color = in.readInt();
        this.strokeWidth = in.readFloat();
        this.shadowAlpha = in.readFloat();
    }

    /**
     * Parcelable classes need this static CREATOR field so the framework can rebuild instances
     * from a Parcel.
     */
    public static final Creator<TextStickerPropertyModel> CREATOR = new PropertyModelCreator();

    public float getRotation() {
        return rotation;
    }


    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setShadowAlpha(float shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }


    public void setSkew(float skew) {
        this.skew = skew;
    }


    public long getStickerId() {
        return stickerId;
    }


    public String getText() {
        return text;
    }


    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }


    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }


    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

}
