package app.core;

/** A participant of a conversation (ConversationInfo.getParticipants). */
public interface Participant {
}
