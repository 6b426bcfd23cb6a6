package app.core

import android.content.Context

/** The app's security service, shared from the root scope, bound to the app's context. */
class SecurityService(val context: Context)
