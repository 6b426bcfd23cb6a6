package app.core

/** The app's analytics: events reach the tracker. */
class AnalyticsService(val tracker: EventLogger)
