/*
 * Builds the default option set for a camera use case from its capture type and a mode value. One
 * method fills a fresh mutable config with a session entry, a capture entry, option unpackers
 * chosen by type, the rotation of the display that getMaxSizeDisplay returns and, for preview
 * only, a preview size. The DisplayInfoManager is fetched once per factory and read on each call.
 */
package app.core;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class CameraConfigFactory implements UseCaseConfigFactory {
  /**
   * Shared instance obtained from the context; a reads its preview size and display rotation on
   * every call.
   */
  public final DisplayInfoManager deviceInfo;

  public CameraConfigFactory(Context context) {
    deviceInfo = DisplayInfoManager.getInstance(context);
  }

  /**
   * Returns a config containing a group of default configs for UseCases.
   *
   * @param captureType The {@link CaptureType} associated with the UseCase
   * @return The {@link Config} containing default configs
   */
  @Override
  public final Config a(UseCaseConfigFactory.CaptureType captureType, int mode) {
    androidx.camera.core.impl.n config = androidx.camera.core.impl.n.B();
    LinkedHashSet surfaces = new LinkedHashSet<>();
    androidx.camera.core.impl.f.a captureBuilder = new androidx.camera.core.impl.f.a();
    ArrayList deviceCallbacks = new ArrayList<>();
    ArrayList sessionCallbacks = new ArrayList<>();
    ArrayList errorListeners = new ArrayList<>();
    ArrayList captureCallbacks = new ArrayList<>();
    // The builder gets a value from the type's ordinal. Ordinal 0 gives 5 with mode 2 and 1 with
    // any other mode. Ordinals 1 and 2 give 1, and ordinal 3 gives 3. Any higher ordinal leaves
    // the builder's own default.
    int ordinal = captureType.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1 && ordinal != 2) {
        if (ordinal == 3) {
          captureBuilder.c = 3;
        }
      } else {
        captureBuilder.c = 1;
      }
    } else {
      captureBuilder.c = mode == 2 ? 5 : 1;
    }
    UseCaseConfigFactory.CaptureType preview = UseCaseConfigFactory.CaptureType.PREVIEW;
    // Only preview gets the extra TONEMAP_MODE request option, and only when OptionsContainer
    // holds a PreviewTonemapQuirk.
    if (captureType == preview && (PreviewTonemapQuirk) OptionsContainer.get(PreviewTonemapQuirk.class) != null) {
      androidx.camera.core.impl.n tonemapOptions = androidx.camera.core.impl.n.B();
      CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
      Integer tonemapMode = 2;
      tonemapOptions.E(Camera2Options.createOption(key), tonemapMode);
      androidx.camera.core.impl.o_2 tonemapBundle = androidx.camera.core.impl.o_2.A(tonemapOptions);
      captureBuilder.c(new Camera2Options(tonemapBundle));
    }
    androidx.camera.core.impl.a sessionConfigOption = androidx.camera.core.impl.u.l_2;
    // The surface set and the callback lists are still empty here, so the session entry is stored
    // with no surfaces and no callbacks.
    ArrayList surfaceList = new ArrayList<>(surfaces);
    androidx.camera.core.impl.f captureConfig = captureBuilder.d();
    config.E(sessionConfigOption, new androidx.camera.core.impl.r(surfaceList, deviceCallbacks, sessionCallbacks,
        captureCallbacks, errorListeners, captureConfig, null));
    config.E(androidx.camera.core.impl.u.n_2, SessionOptionUnpacker.INSTANCE);
    HashSet captureSurfaces = new HashSet<>();
    androidx.camera.core.impl.n captureOptions = androidx.camera.core.impl.n.B();
    ArrayList captureCallbackList = new ArrayList<>();
    TagValues tags = ValueResolver.create();
    // This mapping differs from the one above for ordinal 0 and for higher ordinals. Ordinal 0
    // with mode 2 still gives 5, but any other mode gives 2 rather than 1. Ordinals above 3 give
    // -1.
    int captureOrdinal = captureType.ordinal();
    int template;
    if (captureOrdinal != 0) {
      if (captureOrdinal != 1 && captureOrdinal != 2) {
        if (captureOrdinal != 3) {
          template = -1;
        } else {
          template = 3;
        }
      } else {
        template = 1;
      }
    } else if (mode == 2) {
      template = 5;
    } else {
      template = 2;
    }
    androidx.camera.core.impl.a captureConfigOption = androidx.camera.core.impl.u.m;
    Object defaultOption = androidx.camera.core.impl.f.h;
    ArrayList captureSurfaceList = new ArrayList<>(captureSurfaces);
    androidx.camera.core.impl.o_2 captureBundle = androidx.camera.core.impl.o_2.A(captureOptions);
    TagValues emptyTags = TagValues.EMPTY;
    ArrayMap tagMap = new ArrayMap<>();
    // Copies every key of the resolved tags into a new map, so the stored capture entry holds its
    // own TagValues.
    for (String tag : tags.keys()) {
      tagMap.put(tag, tags.get(tag));
    }
    TagValues tagCopy = new TagValues(tagMap);
    config.E(captureConfigOption, new androidx.camera.core.impl.f(captureSurfaceList, captureBundle, template,
        captureCallbackList, false, tagCopy, null));
    // Image capture gets ImageCaptureOptionUnpacker; every other type gets CaptureOptionUnpacker.
    config.E(androidx.camera.core.impl.u.o_3, captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE
        ? ImageCaptureOptionUnpacker.INSTANCE
        : CaptureOptionUnpacker.INSTANCE);
    DisplayInfoManager info = this.deviceInfo;
    if (captureType == preview) {
      config.E(androidx.camera.core.impl.l.j, info.getPreviewSize());
    }
    // Rotation is written for every capture type, while the preview size above is written only for
    // preview.
    int rotation = info.getMaxSizeDisplay().getRotation();
    config.E(androidx.camera.core.impl.l.f, rotation);
    // Only video capture sets this Boolean option to true.
    if (captureType == UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE) {
      config.E(androidx.camera.core.impl.u.s, Boolean.TRUE);
    }
    return androidx.camera.core.impl.o_2.A(config);
  }
}
