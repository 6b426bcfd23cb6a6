/*
 * Pool factory whose behaviour depends on kind2. Kind 0 builds integer keyframe interpolators and
 * mlkit_common b objects; any other kind builds point keyframe interpolators and
 * mlkit_vision_common a objects. Both create branches take the application context and the
 * SdkComponent from the SdkContext singleton.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TaskFactory extends ObjectPool2 {

  public final int kind2;

  public TaskFactory(int kind) {
    super(2);
    this.kind2 = kind;
  }

  public TaskFactory(int kind, List container) {
    super(container, 0);
    this.kind2 = kind;
  }

  @Override
  public KeyframeAnimation createTask() {
    switch (kind2) {
      case 0:
        return new IntKeyframeInterpolator((List) container);
      // Every kind other than 0 ends up here, including negative values.
      default:
        return new PointKeyframeInterpolator((List) container);
    }
  }

  @Override
  public Object create(Object param) {
    switch (kind2) {
      case 0: {
        LoggerOptions options = (LoggerOptions) param;
        Object defaultInstance = com.google.android.gms.internal.mlkit_common.b.b;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        ArrayList loggers = new ArrayList();
        // A ContextLogger is added only when the options are enabled, so disabled options give an
        // empty list.
        if (options.isEnabled()) {
          loggers.add(new ContextLogger(context));
        }
        String name = options.getName();
        Context appContext = sdkContext.getApplicationContext();
        SdkComponent component = sdkContext.get(SdkComponent.class);
        // Built from the application context, the SdkComponent, the loggers and the options' name.
        return new com.google.android.gms.internal.mlkit_common.b(appContext, component, loggers, name);
      }
      default: {
        ResultInfo resultInfo = (ResultInfo) param;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        // The listener gets the application context and the result info, and the result info's
        // message is also passed to the constructed object.
        CompositeListener compositeListener = new CompositeListener(context, resultInfo);
        String message = resultInfo.getMessage();
        Context appContext = sdkContext.getApplicationContext();
        SdkComponent component = sdkContext.get(SdkComponent.class);
        return new com.google.android.gms.internal.mlkit_vision_common.a(
            appContext,
            component,
            compositeListener,
            message);
      }
    }
  }
}
