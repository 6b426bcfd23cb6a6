/*
 * Holds a fixed size of 4, set by the no-argument constructor.
 */
package app.core;

public class DefaultSizeHolder {
     public final int size;
     
     public DefaultSizeHolder() {
          size = 4;
     }
}
