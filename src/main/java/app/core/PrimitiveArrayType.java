/*
 * Names an array type as its element descriptor's serial name plus "Array", computed once; for
 * example "Int" gives "IntArray".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveArrayType extends BaseType {
  public final String arrayName;

  public PrimitiveArrayType(TypeDescriptor primitive) {
    super(primitive);
    Intrinsics.checkNotNullParameter(primitive, "primitive");
    this.arrayName = primitive.getSerialName() + "Array";
  }

  @Override
  public final String getTypeName() {
    return this.arrayName;
  }
}
