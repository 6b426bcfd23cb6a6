/*
 * Wraps a default proto message, an info string and an object array, and decodes an integer of
 * flags from the leading chars of info. getSyntax returns 1 when bit 0 of the flags is set and 2
 * otherwise. isMessageSetWireFormat tests bit 1.
 */
package app.core;

public final class ProtoMessageInfo2 implements Component {
  public final ProtoMessage schema;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public ProtoMessageInfo2(com.google.android.gms.internal.mlkit_vision_barcode_bundled.m message, String info,
      Object[] objects) {
    this.schema = (ProtoMessage) message;
    this.info = info;
    this.objects = objects;
    char c = info.charAt(0);
    // A first char below the surrogate range holds the whole flags value in a single char.
    if (c < '\ud800') {
      this.flags = c;
      return;
    }
    // Flags span several chars, 13 bits each, until a char below the surrogate range ends them
    int value = c & 0x1fff;
    int shift = 13;
    int index = 1;
    char next;
    while (true) {
      int nextIndex = index + 1;
      next = info.charAt(index);
      if (next < '\ud800') {
        break;
      }
      value |= (next & 0x1fff) << shift;
      shift += 13;
      index = nextIndex;
    }
    this.flags = value | next << shift;
  }

  @Override
  public final ProtoMessage getDefaultInstance() {
    return this.schema;
  }

  @Override
  public final boolean isMessageSetWireFormat() {
    if ((this.flags & 2) == 2) {
      return true;
    }
    return false;
  }

  @Override
  public final int getSyntax() {
    if ((this.flags & 1) != 0) {
      return 1;
    }
    return 2;
  }

  public final String getInfo() {
    return this.info;
  }

  public final Object[] getObjects() {
    return this.objects;
  }
}
