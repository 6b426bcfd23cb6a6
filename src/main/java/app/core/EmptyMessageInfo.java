/*
 * A MessageInfo that reports no message-set wire format and returns null for both the default
 * instance and the syntax.
 */
package app.core;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class EmptyMessageInfo implements MessageInfo {
    @Override
    public boolean isMessageSetWireFormat() {return false;}

    @Override
    public androidx.datastore.preferences.protobuf.y getDefaultInstance() {return null;}

    @Override
    public ProtoSyntax getSyntax() {return null;}
  }
