/*
 * Holds a tag built once, when the class loads, by prefixing "ConstraintTrkngWrkr" through
 * WorkLogger and checking that the result is not null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerTags {
   public static final String TAG;

   static {
      String tag = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr");
      Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
      TAG = tag;
   }
}
