/*
 * Interface with one method, getResponse, that returns a kotlinx SerializersModule.
 */
package app.core;

import kotlinx.serialization.modules.SerializersModule;

public interface ValueProvider2 {
    SerializersModule getResponse();
}
