package app.core

import android.content.Context

/** The image loader that the app hands the support chat SDK, bound to the app's context. */
class FreshchatImageLoader(val context: Context) : com.freshchat.consumer.sdk.FreshchatImageLoader
