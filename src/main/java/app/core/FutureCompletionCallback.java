/*
 * One object answers three unrelated callbacks, and what the two stored objects are depends on
 * which callback is invoked. As a location start/stop callback it passes the error to the location
 * engine. As a future resolver it hooks a capture-error callback onto a capture config builder. As
 * an event query it checks whether any event exists for a context.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.mapbox.common.location.LocationClientStartStopCallback;
import com.mapbox.common.location.LocationError;
import com.mapbox.common.location.compat.LocationEngineImpl;

import kotlin.Pair;

/**
 * Each interface method casts first and second to its own expected types, so an instance built for
 * one callback throws ClassCastException if used as another.
 */
public final class FutureCompletionCallback implements CallbackToFutureAdapter.Resolver, EventRepository.EventQuery, LocationClientStartStopCallback {
    public final Object first;
    public final Object second;

    public FutureCompletionCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(LocationError locationError) {
        LocationEngineImpl.c((LocationEngineImpl) this.first, (Pair) this.second, locationError);
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AePrecaptureController.AfStateController) this.first).getClass();
        androidx.camera.core.impl.f.a captureConfigBuilder = (androidx.camera.core.impl.f.a) this.second;
        captureConfigBuilder.b(new CaptureErrorCallback(completer));
        // CallbackToFutureAdapter uses the returned string as the future's debug tag.
        return "submitStillCapture";
    }

    @Override
    public final Object apply(Object obj) {
        final EventRepository eventRepository = (EventRepository) this.first;
        final EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventLogger eventLogger = EventRepository.logger;
        eventRepository.getClass();
        final Long contextId = EventRepository.getContextId(database, eventContext);
        // A context with no id cannot have events, so the query is skipped and false is returned.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first match, since only existence is asked.
        return (Boolean) EventRepository.withCursor(eventRepository.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new CursorFunction(6));
    }
}
