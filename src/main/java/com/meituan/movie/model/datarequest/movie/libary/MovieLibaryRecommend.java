/*
 * Holds one recommended item with its title, content, image urls, date text, pub date, linked
 * object and url, and implements Parcelable so Android can pass it between components.
 * writeToParcel writes the nine fields in a fixed order, and CREATOR reads them back in that same
 * order, because a Parcel stores no field names. Getters and setTitle only read or set the public
 * fields.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieLibaryRecommend implements Parcelable {
    public static final Creator<MovieLibaryRecommend> CREATOR = new Creator<MovieLibaryRecommend>() {
        @Override
        public MovieLibaryRecommend createFromParcel(Parcel in) {
            MovieLibaryRecommend item = new MovieLibaryRecommend();
            item.bgImg = in.readString();
            item.content = in.readString();
            item.date = in.readString();
            item.horImg = in.readString();
            // The fifth read is readLong, matching writeLong at the same place; a type or order
            // mismatch would shift every later field.
            item.objectId = in.readLong();
            item.objectName = in.readString();
            item.pubDate = in.readLong();
            item.title = in.readString();
            item.url = in.readString();
            return item;
        }

        @Override
        public MovieLibaryRecommend[] newArray(int size) {
            // Returns an array of the requested size with null slots, as Parcelable requires.
            return new MovieLibaryRecommend[size];
        }
    };

    public String bgImg;
    public String content;
    public String date;
    public String horImg;
    public long objectId;
    public String objectName;
    public long pubDate;
    public String title;
    public String url;

    public String getBgImg() {
        return bgImg;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHorImg() {
        return horImg;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 says that no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with createFromParcel, so a new field must go at the same
        // place in both.
        dest.writeString(bgImg);
        dest.writeString(content);
        dest.writeString(date);
        dest.writeString(horImg);
        dest.writeLong(objectId);
        dest.writeString(objectName);
        dest.writeLong(pubDate);
        dest.writeString(title);
        dest.writeString(url);
    }
}
