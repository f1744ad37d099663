package com.belvevex.live.core.biz.im.chat;

/**
 * The private conversations' manager that the conversation list holds. The list page asks it for
 * nothing (its refresh is empty): the IM SDK that would fill it is a stand-in that receives no
 * message.
 */
public class AnalyticsHelper {
}
