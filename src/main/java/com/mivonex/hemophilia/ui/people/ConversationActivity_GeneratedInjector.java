/*
 * This is the entry point that Hilt_ConversationActivity.inject casts its component to and calls.
 */
package com.mivonex.hemophilia.ui.people;

public interface ConversationActivity_GeneratedInjector {
    void injectConversationActivity(ConversationActivity conversationActivity);
}
