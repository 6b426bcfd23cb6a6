package app.core

import kotlinx.serialization.Serializable

/**
 * Where an app version is downloaded from: a path under the download host.
 */
@Serializable
class DownloadSource(val path: String)
