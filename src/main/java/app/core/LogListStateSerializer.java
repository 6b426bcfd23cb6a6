/*
 * JSON serializer for the log list State that hands State's generated serializer to
 * JsonTransformingSerializer and adds no transform of its own here.
 */
package app.core;

import kotlinx.serialization.json.JsonTransformingSerializer;
import com.appmattus.certificatetransparency.internal.loglist.model.v3.State;

public final class LogListStateSerializer extends JsonTransformingSerializer<State> {
	public LogListStateSerializer() {
		super(State.Companion.serializer());
	}
}
