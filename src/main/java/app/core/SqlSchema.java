/*
 * Gives the transacter type a local name and nests an empty marker type inside it.
 */
package app.core;

import com.squareup.sqldelight.Transacter;

/** SQLDelight's transacter as the copies name it; Entry is what TaskCompletion is made with. */
public interface SqlSchema extends Transacter {
    interface Entry {
    }
}
