/*
 * Turns wait tests into tasks: WaitTestTask sleeps on its own thread and reports completion, while
 * WaitUntilTask does nothing itself.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.wait

import com.bralatro.mcc.api.scriptprocessor.parser.WaitTest
import com.bralatro.mcc.api.scriptprocessor.parser.WaitUntil
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener

/** A script's pause: completes after the test's duration, unless cancelled first. */
class WaitTestTask(test: WaitTest, listener: TestTaskListener) : TestTask(test, listener) {
    private var thread: Thread? = null

    override fun doTask() {
        // Reported on the caller's thread, before the sleep starts.
        listener.taskStarted(this)
        thread = Thread {
            try {
                Thread.sleep(test.duration)
                // Checked again so that a cancel landing just as the sleep ends sends no
                // completion.
                if (!isCancelled) listener.taskComplete(this, TestResult())
            } catch (e: InterruptedException) {
            }
        }.also { it.start() }
    }

    override fun cancelTask() {
        // Interrupting ends the sleep early; the catch swallows the interrupt, so a cancelled wait
        // calls no listener method.
        thread?.interrupt()
    }
}

/** A script's wait until a time of day; the wait itself is scheduled as work by ScriptProcessorManager. */
class WaitUntilTask(test: WaitUntil) : TestTask(test, null) {
    override fun doTask() {}
}
