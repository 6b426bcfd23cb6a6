package app.core;

/** An entry of a conversation list, which ConversationInfo extends. */
public interface ConversationElement {
}
