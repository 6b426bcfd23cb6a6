/*
 * Declares a tracking session contract: set an interval in milliseconds, then start tracking as a
 * Kotlin suspending call and finish to get a list of CardanoAddress values. It also covers state
 * and position queries, moves, clearing, and suspending permission and settings checks.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TrackingSession {
	void setInterval(long milliseconds);

	Object startTracking(UseCaseOutcome cancelUseCase, CardanoAddress onTick, CardanoWallet onError, Continuation<? super Unit> continuation);

	List<CardanoAddress> finish();

	boolean isTracking();

	Unit snapshot(List currentMarkers);

	long getElapsedMillis();

	CardanoAddress getState();

	KeyPath getOrigin();

	CardanoWallet getRoute();

	KeyPath getPosition();

	Unit getLocation();

	Unit snapTo(KeyPath position);

	Unit moveTo(KeyPath destination);

	void clear();

	Object checkPermission(Continuation<? super Boolean> continuation);

	Object loadSettings(Continuation<? super UseCaseOutcome> continuation);
}
