/*
 * Maps the input synchronously through the stored Observer2 and wraps the result with
 * FutureUtils.immediate.
 */
package app.core;

public final class ResultMapper implements AsyncTransform<Object, Object> {

  public final Observer2 mapper;

  public ResultMapper(Observer2 observer2) {
    this.mapper = observer2;
  }

  @Override
  public final ListenableExecutorFuture<Object> apply(Object input) {
    return FutureUtils.immediate(mapper.map(input));
  }
}
