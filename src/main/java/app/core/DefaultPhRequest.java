/*
 * Builder started from ProtoConfig's default instance; both constructors do the same, and the int
 * argument is ignored.
 */
package app.core;

public final class DefaultPhRequest extends MessageBuilder<ProtoConfig, DefaultPhRequest> implements ProtoConfigOrBuilder {
  public DefaultPhRequest() {
    super(ProtoConfig.defaultInstance());
  }

  public DefaultPhRequest(int unused) {
    super(ProtoConfig.defaultInstance());
  }
}
