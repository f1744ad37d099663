package com.belvevex.live.core.room;

import com.belvevex.live.core.live.model.CdnInfo;
import com.belvevex.live.core.room.model.ServerAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One live room as the room screens hold it: its anchor, the live session, the message servers
 * and the stream. {@code roomType} is the room's mode (0 plain, 1 linked mic, 2 PK);
 * {@code liveType} is the kind of live (0 video, otherwise audio only).
 */
public class RoomInfo implements Serializable {

    public long id;

    public long roomId;

    public String roomNumber;

    public int roomType;

    public int liveType;

    public int liveMode;

    public boolean previewMode;

    public long liveId;

    public long liveStartTime;

    public long startTime;

    public long uid;

    public long userId;

    public String token;

    public String channel;

    public int from;

    public String nickname;

    public String nickName;

    public String avatar;

    public String avatarUrl;

    public String headUrl;

    public String portraitUrl;

    public String coverUrl;

    public long anchorId;

    public long currentAnchorId;

    public String anchorName;

    public int anchorLevel;

    public String anchorAvatar;

    public String anchorAvatarUrl;

    public String anchorHeadUrl;

    public boolean isFollowed;

    public String positionTag;

    public long pkId;

    public long pkAnchorId;

    public String streamUrl;

    public CdnInfo streamInfo;

    public ServerAddress serverAddress = new ServerAddress();

    public List<ServerAddress> serverAddresses = new ArrayList<>();

    public boolean isAudioRoom() {
        return liveType != 0;
    }

    public boolean isLinkMode() {
        return roomType == 1;
    }

    public boolean isPkMode() {
        return roomType == 2;
    }

    /** Stickers are drawn over the camera picture, so audio rooms have none. */
    public boolean isStickerEnabled() {
        return !isAudioRoom();
    }
}
