package com.bralatro.mcc.api.scriptprocessor.tasks

import org.json.JSONArray
import org.json.JSONObject

/**
 * A speed test's samples as the events (DataCollection) read them: the task hands over its list of
 * JSON texts, which becomes a JSONArray of objects; anything else is kept as it is.
 */
fun speedSamplesOf(value: Any?): Any? = (value as? List<*>)?.let { samples -> JSONArray(samples.map { JSONObject(it as String) }) } ?: value

/** Whether [samples] (as [speedSamplesOf] keeps them) hold any sample. */
fun hasSamples(samples: Any?): Boolean = ((samples as? JSONArray)?.length() ?: 0) > 0
