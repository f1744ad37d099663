/*
 * Callback contracts for MLVBLiveRoom calls. Only the create, enter and exit room callbacks
 * declare methods, each with an error that carries a code and text, plus a success. The other
 * nested interfaces declare no methods; the room's method signatures only accept them as parameter
 * types.
 */
package com.drarevel.android.presentation.liveroom;

/**
 * Room events of MLVBLiveRoom, and the callbacks that its room, anchor, message and player calls
 * answer through.
 */
public interface IMLVBLiveRoomListener {

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        /**
         * Receives the room id that the room ended up with, which may be the previous one.
         */
        void onSuccess(String roomId);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetRoomListCallback {
    }

    interface GetAudienceListCallback {
    }

    interface LoginCallback {
    }

    interface SendRoomTextMsgCallback {
    }

    interface SendRoomCustomMsgCallback {
    }

    interface RequestJoinAnchorCallback {
    }

    interface JoinAnchorCallback {
    }

    interface QuitAnchorCallback {
    }

    interface RequestRoomPKCallback {
    }

    interface QuitRoomPKCallback {
    }

    interface PlayCallback {
    }

    interface SetCustomInfoCallback {
    }

    interface GetCustomInfoCallback {
    }
}
