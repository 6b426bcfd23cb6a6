package app.core

/** The range of a country's data bundles: the cheapest and dearest bundles' data and the shortest and longest durations (days). */
data class DataBundlesSummary(
    val cheapest: String,
    val lowerDuration: Int,
    val higherDuration: Int,
    val expensive: String,
)
