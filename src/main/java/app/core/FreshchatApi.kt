package app.core

import io.ktor.client.HttpClient

/** The app's calls to its servers about the support chat, by the name freshchatDataModule binds; no file calls one. */
interface FreshchatApi

/** [FreshchatApi] on the app's HTTP client. */
class FreshchatApiImpl(private val httpClient: HttpClient) : FreshchatApi
