package app.core;

import java.util.List;

import app.core.dh3;
import app.core.n60;

public interface TrackingSession {
	/**
	 * The interval is given in milliseconds, the same unit getElapsedMillis reports.
	 */
	void setInterval(long milliseconds);

	/**
	 * Declared to return Object, so the result must be checked before use, as with finish,
	 * checkPermission and loadSettings.
	 */
	Object startTracking(UseCaseOutcome cancelUseCase, CardanoAddress onTick, CardanoWallet onError, n60<? super dh3> continuation);

	Object finish();

	boolean isTracking();

	dh3 snapshot(List currentMarkers);

	long getElapsedMillis();

	CardanoAddress getState();

	KeyPath getOrigin();

	CardanoWallet getRoute();

	KeyPath getPosition();

	dh3 getLocation();

	dh3 snapTo(KeyPath position);

	dh3 moveTo(KeyPath destination);

	void clear();

	Object checkPermission(n60<? super Boolean> continuation);

	Object loadSettings(n60<? super UseCaseOutcome> continuation);
}
