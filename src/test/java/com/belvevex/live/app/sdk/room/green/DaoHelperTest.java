/*
 * Exercises DaoHelper against the chat database, which is deleted after each test. It covers
 * messages, a chat list row and a relationship.
 */
package com.belvevex.live.app.sdk.room.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoHelperTest {

    @After
    public void dropChatDatabase() {
        RuntimeEnvironment.getApplication().deleteDatabase(GreenDaoUtils.DB_NAME);
    }

    @Test
    public void aConversationKeepsItsMessagesInOrderItsListRowAndOneRelationPerPair() {
        Date first = new Date(1000L);
        Date second = new Date(2000L);
        // In these checks, a result of -1 marks a refused save.
        assertNotEquals(-1, DaoHelper.saveEntry(new MSG(null, 7L, 9L, second)));
        assertNotEquals(-1, DaoHelper.saveEntry(new MSG(null, 9L, 7L, first)));
        DaoHelper.saveEntry(new MSG(null, 7L, 8L, first));

        // The pair 9,7 finds both directions but not the 7,8 message. Dates run ascending: first
        // (1000 ms) comes before second (2000 ms), even though second was saved first.
        List<MSG> messages = DaoHelper.queryMSG(9L, 7L);
        assertEquals(2, messages.size());
        assertEquals(first, messages.get(0).date);
        assertEquals(second, messages.get(1).date);
        assertEquals(9L, DaoHelper.findMSGByDate(first, 9L, 7L).senderID);

        NowChatList row = new NowChatList(null, 7L, 9L, 1, messages.get(1).id);
        assertNotEquals(-1, DaoHelper.saveEntry(row));
        // A row that pairs a user with themselves is expected to be refused with -1.
        assertEquals(-1, DaoHelper.saveEntry(new NowChatList(null, 7L, 7L, 1, messages.get(1).id)));
        NowChatList found = DaoHelper.findNowChatListItem(7L, 9L);
        assertEquals(second, found.getMsg().date);
        assertEquals(1, DaoHelper.loadChatList(7L).size());

        DaoHelper.addUserRelationShip(7L, 9L);
        // Adding the same pair twice must not fail, and a single delete then leaves no
        // relationship.
        DaoHelper.addUserRelationShip(7L, 9L);
        assertTrue(DaoHelper.getUserRelationShip(7L, 9L));
        DaoHelper.deleteRelationShip(7L, 9L);
        assertFalse(DaoHelper.getUserRelationShip(7L, 9L));
    }
}
