package com.bralatro.mcc.api.scriptprocessor

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask

/** Hears a script run: its start, each task (by its index in the script) and the results at the end. */
interface ScriptProcessorManagerListener {
    fun onScriptStart()
    fun onTaskStarted(index: Int, task: TestTask)
    fun onTaskComplete(index: Int, task: TestTask, result: TestResult?)
    fun onTaskProgressUpdated(index: Int, task: TestTask, result: TestResult)
    fun onTaskError(index: Int, task: TestTask, e: Exception?, result: TestResult?)
    fun onTaskTimeout(index: Int, task: TestTask, result: TestResult?)
    fun onScriptComplete(results: ArrayList<TestResult>?)
}
