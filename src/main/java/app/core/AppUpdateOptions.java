/*
 * Immutable value that implements the Play Core AppUpdateOptions accessors from two final fields:
 * an update type and a flag that allows asset pack deletion. equals and hashCode both use only
 * these two values, and toString prints them.
 */
package app.core;

public final class AppUpdateOptions extends com.google.android.play.core.appupdate.AppUpdateOptions {
  public final int appUpdateType;

  public final boolean allowAssetPackDeletion;

  @Override
  public final boolean allowAssetPackDeletion() {
    return this.allowAssetPackDeletion;
  }

  @Override
  public final int appUpdateType() {
    return this.appUpdateType;
  }

  @Override
  public final String toString() {
    return "AppUpdateOptions{appUpdateType="
            + this.appUpdateType
            + ", allowAssetPackDeletion="
            + this.allowAssetPackDeletion
            + "}";
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof com.google.android.play.core.appupdate.AppUpdateOptions) {
      // Any AppUpdateOptions is accepted, not only this class, and its values are read through the
      // accessors, so another implementation holding the same type and flag compares equal.
      com.google.android.play.core.appupdate.AppUpdateOptions other = (com.google.android.play.core.appupdate.AppUpdateOptions) obj;
      int type = other.appUpdateType();
      if (this.appUpdateType == type && this.allowAssetPackDeletion == other.allowAssetPackDeletion()) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Follows the usual value-class hash pattern: the mixed type is multiplied by the prime
    // 1000003, then XORed with Boolean.hashCode's 1231 for true or 1237 for false. Two instances
    // with the same type that differ only in the flag therefore hash differently.
    return (((this.appUpdateType ^ 0xf4243) * 1000003) ^ (this.allowAssetPackDeletion ? 1231 : 1237));
  }

  public AppUpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
    this.appUpdateType = appUpdateType;
    this.allowAssetPackDeletion = allowAssetPackDeletion;
  }
}
