/*
 * Comment model that also acts as a RefContent for a view and as its own JSON parser.
 * customJsonParse takes the element that JsonUtil2.extractField returns for the comment key. Gson
 * then binds that element to a new object of the runtime class, so the receiver matters only for
 * its type. refComment nests another VideoComment. layout_status holds the value RefContent reads
 * and writes through setStatus and getStatus, starting at 0.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.presentation.littlevideo.utils.JsonUtil2;

import java.io.IOException;

public class VideoComment  implements RefContent, CustomJsonParser<VideoComment> {

    public int type;
    public String title;
    public long id;
    public boolean deleted;
    public String text;
    /**
     * upCount is a long here, while Feed keeps an int upCount.
     */
    public long upCount;
    public long newsId;
    public long created;
    public User author;
    public City city;
    /**
     * Points to another comment of the same type, so Gson binds it recursively from the same JSON
     * shape.
     */
    public VideoComment refComment;
    public String ipLocName;
    public boolean likedByCurrentUser;

    public int layout_status = 0;

    /**
     * Sets only type and title and leaves every other field at its default. Gson uses the
     * no-argument constructor below when it binds parsed comments.
     */
    public VideoComment(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public VideoComment(){
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getUpCount() {
        return upCount;
    }

    public void setUpCount(long upCount) {
        this.upCount = upCount;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public VideoComment getRefComment(){
        return this.refComment;
    }

    public void setRefComment(VideoComment videoComment){
        this.refComment = videoComment;
    }

    /**
     * Stores the view status in layout_status; getStatus returns it, or 0 if it was never set.
     */
    @Override
    public void setStatus(int status){
        this.layout_status = status;
    }

    @Override
    public int getStatus(){
        return this.layout_status;
    }

    @Override
    public VideoComment customJsonParse(Gson gson, JsonElement json) throws IOException {
        final String comment = "comment";
        // getClass() uses the runtime class, so a subclass gets instances of itself. The result is
        // always a new object, never this.
        return gson.fromJson(JsonUtil2.extractField(json, comment), getClass());
    }
    public String getIpLocName() {
        return ipLocName;
    }

    public void setIpLocName(String ipLocName) {
        this.ipLocName = ipLocName;
    }
}
