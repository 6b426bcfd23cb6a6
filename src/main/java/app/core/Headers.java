/*
 * Read-only view of headers in which each name maps to a list of values, with single-value lookup,
 * a name set and emptiness checks.
 */
package app.core;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Headers {
  public static final class Iterate {
    /**
     * Walks entries() and calls block once per name, passing that name's full value list.
     */
    public static void forEachEntry(Headers $this, Function2<? super String, ? super List<String>, Unit> block) {
      for (Map.Entry<String, List<String>> entry : $this.entries())
        block.invoke(entry.getKey(), entry.getValue()); 
    }
  }
  
  Set<Map.Entry<String, List<String>>> entries();
  
  void forEach(Function2<? super String, ? super List<String>, Unit> action);
  
  String get(String name);
  
  List<String> getValues(String name);
  
  boolean hasEntries();
  
  boolean isEmpty();
  
  Set<String> names();
}
