package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

/**
 * Stateless singleton encoder for RwModel values. Use INSTANCE.
 */
public final class RwEncoder
  implements ObjectEncoder
{
  public static final RwEncoder INSTANCE = new RwEncoder();
  
  static
  {
    // All three tagged properties use the ProtoField type and the same zzah.DEFAULT encoding.
    Class<ProtoField> firstType = ProtoField.class;
    Class<ProtoField> secondType = ProtoField.class;
    Class<ProtoField> thirdType = ProtoField.class;
    zzah encoding = zzah.DEFAULT;
    // field tags 1, 2 and 3
    BuilderHelpers.build(BuilderHelpers.withProperty(thirdType, SharedHelpers.withIntTag(BuilderHelpers.withProperty(secondType, SharedHelpers.withIntTag(BuilderHelpers.withProperty(firstType, new ProtoTag(1, encoding)), 2, encoding)), 3, encoding)));
  }
  
  @Override
  public final void encode(Object value, Object context)
  {
    RwModel model = (RwModel)value;
    DataEncoder encoderContext = (DataEncoder)context;
    throw null;
  }
}
