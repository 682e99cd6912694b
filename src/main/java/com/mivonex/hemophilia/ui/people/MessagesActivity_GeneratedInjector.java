/*
 * Declares the method a generated component uses to inject a MessagesActivity.
 */
package com.mivonex.hemophilia.ui.people;

public interface MessagesActivity_GeneratedInjector {
  void injectMessagesActivity(MessagesActivity messagesActivity);
}
