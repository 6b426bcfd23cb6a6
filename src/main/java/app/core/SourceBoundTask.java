/*
 * ServiceWrapper built on the source's owner with argument 1, also keeping the source.
 */
package app.core;

public class SourceBoundTask extends ServiceWrapper {

  public final TaskSource source;

  public SourceBoundTask(TaskSource source) {
    super(source.owner, 1);
    this.source = source;
  }

}
