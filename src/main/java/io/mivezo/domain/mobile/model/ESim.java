package io.mivezo.domain.mobile.model;

import kotlin.jvm.internal.Intrinsics;


/**
 * Represents an eSIM.
 */
public final class ESim {

  /**
   * Defines the possible service statuses of the SIM.
   */
  public enum Status {

    /**
     * The SIM service is not activated yet.
     */
    PRE_SERVICE,

    /**
     * The SIM service is activated.
     */
    IN_SERVICE,

    /**
     * The SIM is terminated.
     */
    TERMINATED,

    /**
     * Status is none of the above.
     */
    UNKNOWN
  }

  /**
   * SIM identifier.
   */
  public final String simId;

  /**
   * Whether data service is enabled.
   */
  public final boolean isDataServiceEnabled;

  /**
   * Denotes current service status.
   */
  public final Status status;

  public ESim(final String simId, final boolean isDataServiceEnabled,
      final Status status) {
    Intrinsics.checkNotNullParameter(simId, "simId");
    Intrinsics.checkNotNullParameter(status, "status");
    this.simId = simId;
    this.isDataServiceEnabled = isDataServiceEnabled;
    this.status = status;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ESim)) {
      return false;
    }
    final ESim eSim = (ESim)o;
    // All three fields take part. status compares by identity, since enum constants are
    // singletons.
    return Intrinsics.areEqual((Object) this.simId, (Object) eSim.simId) && this.isDataServiceEnabled == eSim.isDataServiceEnabled && this.status == eSim.status;
  }

  @Override
  public final int hashCode() {
    int simIdHash = this.simId.hashCode();
    final int isDataServiceEnabled = this.isDataServiceEnabled ? 1 : 0;
    // Uses the same fields as equals. Enum hashCode is identity-based, so this value can differ
    // between processes and shouldn't be persisted.
    return this.status.hashCode() + ((simIdHash * 31 + isDataServiceEnabled) * 31);
  }

  @Override
  public final String toString() {
    return "ESim(simId=" + this.simId + ", isDataServiceEnabled=" + this.isDataServiceEnabled + ", status=" + this.status + ")";
  }
}
