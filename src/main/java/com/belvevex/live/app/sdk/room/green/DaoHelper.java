/*
 * Static helpers that persist and look up the chat module's greenDAO entities: user profiles,
 * messages between two users, the current chat list, one-way relationship rows and secretary chat
 * entries. Every call fetches its DAO afresh from the GreenDaoUtils singleton session; no DAO is
 * cached here. The overloaded saveEntry, deleteEntry and updateEntry pick their table by argument
 * type. The mutating helpers catch exceptions, log them under TAG and report failure as -1 or by
 * doing nothing. queryMSG, queryAllMSG, findMSGByDate, loadChatList, queryRelationShip and
 * loadSecretaryChatList let exceptions reach the caller.
 */
package com.belvevex.live.app.sdk.room.green;

import com.belvevex.live.app.sdk.room.greendao.LiveUserInfoDao;
import com.belvevex.live.app.sdk.room.greendao.MSGDao;
import com.belvevex.live.app.sdk.room.greendao.NowChatListDao;
import com.belvevex.live.app.sdk.room.greendao.RelationShipDao;
import com.belvevex.live.app.sdk.room.greendao.SecretaryChatInfoDao;
import com.belvevex.live.common.util.Logger;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoHelper {
    public static final String TAG = "DaoHelper";

    /**
     * All five DAO accessors share this shape: any exception while reaching the session is logged
     * and turned into null. Callers that dereference the result inside their own try block then
     * land in their catch and report failure. The query methods without a try throw instead.
     */
    private static LiveUserInfoDao getLiveUserInfoDao() {
        try {
            return GreenDaoUtils.getInstance().getmDaoSession().getLiveUserInfoDao();

        } catch (Exception e) {
            Logger.error(TAG, "getLiveUserInfoDao  fail ");
        }
        return null;
    }

    private static MSGDao getMSGDao() {
        try {
            return GreenDaoUtils.getInstance().getmDaoSession().getMSGDao();
        } catch (Exception e) {
            Logger.error(TAG, "getMSGDao fail ");
        }
        return null;
    }

    private static NowChatListDao getNowChatListDao() {
        try {
            return GreenDaoUtils.getInstance().getmDaoSession().getNowChatListDao();
        } catch (Exception e) {
            Logger.error(TAG, " getNowChatListDao  fail");
        }
        return null;
    }

    private static RelationShipDao getRelationShipDao() {
        try {
            return GreenDaoUtils.getInstance().getmDaoSession().getRelationShipDao();
        } catch (Exception e) {
            Logger.error(TAG, " getRelationShipDao fail ");
        }
        return null;
    }

    private static SecretaryChatInfoDao getSecretaryChatInfoDao() {
        try {
            return GreenDaoUtils.getInstance().getmDaoSession().getSecretaryChatInfoDao();
        } catch (Exception e) {
            Logger.error(TAG, " getNowChatListDao  fail");
        }
        return null;
    }
/*************************LiveUserInfo 操作*****************************************/

    /**
     * 保存一个实体
     *
     * @param liveUserInfo 实体
     * @return 实体在表中的Id, 如果出现异常
     */
    public static long saveEntry(LiveUserInfo liveUserInfo) {
        // Null input returns -1 without touching the database. A failed insert gives the same
        // value, so callers cannot tell the two apart.
        if (liveUserInfo == null) {
            return -1;
        }
        try {
            // greenDAO's insert returns the new row id; a null DAO throws here and falls into the
            // catch below.
            return getLiveUserInfoDao().insert(liveUserInfo);
        } catch (Exception e) {
            Logger.error(TAG, "saveLiveUserInfo fail ");
        }
        return -1;
    }

    /**
     * 删除一个实体
     *
     * @param liveUserInfo 实体
     */
    public static void deleteEntry(LiveUserInfo liveUserInfo) {

        if (liveUserInfo != null) {

            try {
                getLiveUserInfoDao().delete(liveUserInfo);
            } catch (Exception e) {
                Logger.error(TAG, "deleteLiveUserInfo fail ");

            }
        }
    }

    /**
     * 更新 一个 实体
     *
     * @param liveUserInfo 实体
     */
    public static void updateEntry(LiveUserInfo liveUserInfo) {

        if (liveUserInfo != null) {
            try {
                // Update failures are only logged; the caller gets no signal either way.
                getLiveUserInfoDao().update(liveUserInfo);
            } catch (Exception e) {
                Logger.error(TAG, "updateEntry liveUserInfo fail ");
            }
        }
    }

    public static LiveUserInfo loadUserInfo(long uid) {
        try {
            // Matches on uid rather than on the id column that loadUserInfoByID uses.
            QueryBuilder<LiveUserInfo> builder = getLiveUserInfoDao().queryBuilder()
                    .where(LiveUserInfoDao.Properties.Uid.eq(uid));
            List<LiveUserInfo> list = builder.list();
            if (list != null && list.size() > 0) {

                // When several rows share the uid, the last one in query order wins. No order
                // clause is set, so that order is whatever the database returns.
                return list.get(list.size() - 1);
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadUserInfo fail ");

        }
        return null;
    }

    public static LiveUserInfo loadUserInfoByID(long id) {
        try {

            QueryBuilder<LiveUserInfo> builder = getLiveUserInfoDao().queryBuilder()
                    .where(LiveUserInfoDao.Properties.Id.eq(id));
            List<LiveUserInfo> list = builder.list();
            // Returns the first match, or null when nothing matches or the query throws.
            if (list.size() > 0) return list.get(0);
        } catch (Exception e) {
            Logger.error(TAG, "loadUserInfoByID fail ");
        }
        return null;
    }

    /*************************MSG 操作*****************************************/

    /**
     * 保存一个实体
     *
     * @param msg 实体
     * @return 实体在表中的Id，如果出现异常 ，返回 -1
     */
    public static long saveEntry(MSG msg) {
        if (msg == null) {
            return -1;
        }
        try {
            return getMSGDao().insert(msg);
        } catch (Exception e) {
            Logger.error(TAG, "saveMSG fail ");
        }
        return -1;
    }

    /**
     * 删除一个实体
     *
     * @param msg 实体
     */
    public static void deleteEntry(MSG msg) {

        if (msg != null) {
            try {
                getMSGDao().delete(msg);
            } catch (Exception e) {
                Logger.error(TAG, "deleteMSG fail ");
            }
        }
    }

    /**
     * Returns the conversation between two users in both directions, capped at the newest 100
     * messages and handed back oldest first. Exceptions, including one from a null DAO, reach the
     * caller.
     */
    public static List<MSG> queryMSG(long userId, long selfId) {

        QueryBuilder<MSG> queryBuilder = getMSGDao().queryBuilder();

        // The two branches mirror each other, so swapping userId and selfId yields the same rows.
        WhereCondition whereCondition = queryBuilder.and(MSGDao.Properties.SenderID.eq(selfId),
                MSGDao.Properties.ReceiverID.eq(userId));
        queryBuilder.where(queryBuilder.or(whereCondition,
                queryBuilder.and(MSGDao.Properties.SenderID.eq(userId),
                        MSGDao.Properties.ReceiverID.eq(selfId))));
        // The limit applies after the descending sort, so it keeps the newest messages. With 250
        // messages dated 1 to 250, the query yields 250 down to 151.
        queryBuilder.limit(100);
        queryBuilder.orderDesc(MSGDao.Properties.Date);

        List<MSG> list = queryBuilder.list();
        // Reversing in place turns that into 151 up to 250, oldest first.
        Collections.reverse(list);
        return list;
    }

    /**
     * Every conversation's messages, oldest first, at most {@code limit}. A failed DAO lookup or
     * query is not caught here.
     */
    public static List<MSG> queryAllMSG(int limit) {
        // Unlike queryMSG, the ascending sort means that when more than limit rows exist, the
        // oldest ones are kept, across all senders and receivers.
        QueryBuilder<MSG> queryBuilder = getMSGDao().queryBuilder();
        queryBuilder.limit(limit);
        queryBuilder.orderAsc(MSGDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Removes every message exchanged between the two users in either direction, matched on their
     * id fields rather than uid. A null argument throws inside the try and is only logged.
     */
    public static void deleteAllMSG(LiveUserInfo senderInfo, LiveUserInfo userInfo) {
        try {
            QueryBuilder<MSG> queryBuilder = getMSGDao().queryBuilder();

            WhereCondition senderIsSelfAndReceverIsUser = queryBuilder.and(
                    MSGDao.Properties.SenderID.eq(senderInfo.id),
                    MSGDao.Properties.ReceiverID.eq(userInfo.id));
            WhereCondition senderIsUserAndReceverIsSelf = queryBuilder.and(
                    MSGDao.Properties.SenderID.eq(userInfo.id),
                    MSGDao.Properties.ReceiverID.eq(senderInfo.id));

            queryBuilder.where(queryBuilder.or(senderIsSelfAndReceverIsUser,
                    senderIsUserAndReceverIsSelf));


            // Rows are deleted one by one through deleteEntry, which has its own try, so a failed
            // delete is logged and the loop moves on.
            for (MSG msg : queryBuilder.list()) {
                deleteEntry(msg);
            }
        } catch (Exception e) {
            Logger.error(TAG, "deleteAllMSG fail ");
        }
    }

    /**
     * Searches only what queryMSG returns, so a message older than the newest 100 of the pair is
     * never found. Because queryMSG is symmetric, senderId and receverId may come in either order.
     * A row matches only when its date equals the given Date, and the first match in that
     * oldest-first list is returned.
     */
    public static MSG findMSGByDate(Date date, long senderId, long receverId) {

        List<MSG> list = queryMSG(senderId, receverId);
        for (MSG msg : list) {
            if (msg.date.equals(date)) {
                return msg;
            }
        }


        return null;
    }

    /*************************NowChatList 操作*****************************************/

    /**
     * 更新 一个 实体
     *
     * @param nowChatList 实体
     */
    public static void updateEntry(NowChatList nowChatList) {

        try {
            // A row whose selfId equals its userId, a chat with oneself, is never written; such
            // input is silently skipped.
            if (nowChatList != null && nowChatList.selfId != nowChatList.userId) {
                getNowChatListDao().update(nowChatList);
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateEntry NowChatList fail ");
        }
    }

    public static void deleteEntry(NowChatList nowChatList) {

        if (nowChatList != null) {
            try {
                getNowChatListDao().delete(nowChatList);
            } catch (Exception e) {
                Logger.error(TAG, "deleteNowChatList fail ");
            }
        }
    }

    public static long saveEntry(NowChatList nowChatList) {
        // Same self-chat rule as updateEntry: such rows, and nulls, return -1 without an insert.
        if (nowChatList != null && nowChatList.selfId != nowChatList.userId) {
            try {
                return getNowChatListDao().insert(nowChatList);
            } catch (Exception e) {
                Logger.error(TAG, "saveNowChatList fail ");
            }
        }
        return -1;
    }

    public static List<NowChatList> loadChatList(long selfId) {

        // There is no try here, so a failed DAO lookup or query throws to the caller; no match
        // gives an empty list.
        QueryBuilder<NowChatList> builder = getNowChatListDao().queryBuilder()
                .where(NowChatListDao.Properties.SelfId.eq(selfId));
        return builder.list();

    }

    public static NowChatList findNowChatListItem(long selfId, long userId) {
        try {
            // queryNowChatlist returns null on failure, and the check below treats that like no
            // match. When the pair has duplicate rows, the last one is returned.
            List<NowChatList> list = queryNowChatlist(selfId, userId);
            if (list != null && list.size() > 0) {
                return list.get(list.size() - 1);
            }
        } catch (Exception e) {
            Logger.error(TAG, "findNowChatListItem fail ");
        }
        return null;
    }

    private static List<NowChatList> queryNowChatlist(long selfId, long userId) {

        try {
            QueryBuilder<NowChatList> builder = getNowChatListDao().queryBuilder();
            // The two conditions are ANDed, so only rows for this exact owner and partner pair
            // match.
            builder.where(builder.and(NowChatListDao.Properties.SelfId.eq(selfId),
                    NowChatListDao.Properties.UserId.eq(userId)));
            return builder.list();

        } catch (Exception e) {
            Logger.error(TAG, "queryNowChatlist fail ");
        }
        return null;
    }

    /*************************RelationShip 操作*****************************************/

    /**
     * 获取某人对你的态度
     *
     * @param selfId      selfId
     * @param otherUserId otherUserId
     * @return 存在且仅存在一条关系记录时返回 true
     */

    public static boolean getUserRelationShip(long selfId, long otherUserId) {

        try {
            // True only for exactly one matching row. None gives false, and so do two or more; for
            // example, a pair stored twice returns false.
            if (queryRelationShip(selfId, otherUserId).size() == 1) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "getUserRelationShip fail ");
        }
        return false;
    }

    public static void addUserRelationShip(long selfId, long userId) {


        try {
            List<RelationShip> list = queryRelationShip(selfId, userId);
            // An existing row for the pair stops the insert, so this path never adds a duplicate.
            if (list != null && list.size() > 0) {
                return;
            }

            RelationShip relationShip = new RelationShip();
            relationShip.selfId = selfId;
            relationShip.userId = userId;

            getRelationShipDao().insert(relationShip);
        } catch (Exception e) {
            Logger.error(TAG, "addUserRelationShip fail ");
        }
    }

    public static void deleteRelationShip(long selfId, long otherUserId) {

        try {
            List<RelationShip> list = queryRelationShip(selfId, otherUserId);
            // Every matching row is removed, duplicates included, with one deleteEntry call each.
            if (null == list || list.size() == 0) return;

            for (RelationShip relationShip : list) {
                deleteEntry(relationShip);
            }
        } catch (Exception e) {
            Logger.error(TAG, "deleteRelationShip fail ");

        }

    }

    public static void deleteEntry(RelationShip relationShip) {

        if (relationShip != null) {
            try {
                getRelationShipDao().delete(relationShip);
            } catch (Exception e) {
                Logger.error(TAG, "deleteRelationShip fail ");
            }
        }
    }

    /**
     * 查询关系实体
     *
     * @param selfId      selfId
     * @param otherUserId otherUserId
     * @return 返回关系实体
     */
    private static List<RelationShip> queryRelationShip(long selfId, long otherUserId) {

        // greenDAO joins the two conditions passed to where with AND. There is no try here; every
        // caller wraps this call in its own.
        QueryBuilder<RelationShip> builder = getRelationShipDao().queryBuilder()
                .where(RelationShipDao.Properties.SelfId.eq(selfId)
                        , RelationShipDao.Properties.UserId.eq(otherUserId));
        return builder.list();
    }

    public static long saveEntry(SecretaryChatInfo secretaryChatInfo) {

        // Secretary chat rows follow the NowChatList rules: null, or a row whose selfId equals its
        // userId, returns -1 without inserting.
        if (secretaryChatInfo != null
                && secretaryChatInfo.selfId != secretaryChatInfo.userId) {
            try {
                return getSecretaryChatInfoDao().insert(secretaryChatInfo);
            } catch (Exception e) {
                Logger.error(TAG, "saveSecretaryChatInfo fail ");
            }
        }
        return -1;
    }

    public static void updateEntry(SecretaryChatInfo secretaryChatInfo) {

        try {
            // Same guard as saveEntry; rejected rows are skipped silently.
            if (secretaryChatInfo != null && secretaryChatInfo.selfId != secretaryChatInfo.userId) {

                getSecretaryChatInfoDao().update(secretaryChatInfo);
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateEntry SecretaryChatInfo fail ");
        }
    }

    public static SecretaryChatInfo findSecretaryChatInfo(long selfId, long userId) {
        try {
            List<SecretaryChatInfo> list = querySecretaryChatInfoList(selfId, userId);
            if (list != null && list.size() > 0) {
                // When the pair has duplicate rows, the last row in query order is returned. A
                // null list from a failed query yields null.
                return list.get(list.size() - 1);
            }
        } catch (Exception e) {
            Logger.error(TAG, "findNowChatListItem fail ");
        }
        return null;
    }

    private static List<SecretaryChatInfo> querySecretaryChatInfoList(long selfId, long userId) {

        try {
            QueryBuilder<SecretaryChatInfo> builder = getSecretaryChatInfoDao().queryBuilder();
            builder.where(builder.and(SecretaryChatInfoDao.Properties.SelfId.eq(selfId),
                    SecretaryChatInfoDao.Properties.UserId.eq(userId)));
            return builder.list();

        } catch (Exception e) {
            Logger.error(TAG, "queryNowChatlist fail ");
        }
        return null;
    }

    public static List<SecretaryChatInfo> loadSecretaryChatList(long selfId) {

        // Like loadChatList, this is uncaught and returns every secretary row owned by selfId.
        QueryBuilder<SecretaryChatInfo> builder = getSecretaryChatInfoDao().queryBuilder()
                .where(SecretaryChatInfoDao.Properties.SelfId.eq(selfId));
        return builder.list();

    }
}
