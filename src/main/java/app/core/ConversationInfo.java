/*
 * Conversation element that exposes its participants, its last message and a marked flag.
 */
package app.core;

import java.util.List;

public interface ConversationInfo extends ConversationElement {
  List<Participant> getParticipants();

  MessageItem getLastMessage();

  boolean isMarked();
}
