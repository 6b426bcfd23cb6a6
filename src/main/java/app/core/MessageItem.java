package app.core;

/** A message of a conversation (ConversationInfo.getLastMessage). */
public interface MessageItem {
}
