/*
 * Checks that ScriptProcessorXmlParser turns a script's XML into test objects in element order,
 * keeps the script element's attributes and sums a duration. It also checks that a
 * DataExperienceTestTask reports a missing download URL through its listener's error callback. The
 * first test parses one script and reads periodicity and totalDuration from the same parser
 * afterwards, so those values come from the last parse. The second test builds the task directly
 * from a parsed DataExperienceTest, with a listener that records only the error result.
 */
package com.bralatro.mcc.api.scriptprocessor

import android.app.Application
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.scriptprocessor.parser.BrowserGroupTest
import com.bralatro.mcc.api.scriptprocessor.parser.DataExperienceTest
import com.bralatro.mcc.api.scriptprocessor.parser.DownloadTest
import com.bralatro.mcc.api.scriptprocessor.parser.PingTest
import com.bralatro.mcc.api.scriptprocessor.parser.ScriptProcessorXmlParser
import com.bralatro.mcc.api.scriptprocessor.parser.SpeedTest
import com.bralatro.mcc.api.scriptprocessor.parser.WaitUntil
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A measurement script as the remote settings carry it becomes the SDK's tests, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScriptProcessorXmlParserTest {

    @Test
    fun parsesTestsScheduleAndDuration() {
        val script = """
            <script periodicity="3600000" start_time="08:00" end_time="20:00">
              <waituntil time="08:30"/>
              <ping url="http://127.0.0.1:8080/ping" duration="5000" timeout="6000"/>
              <download url="http://127.0.0.1:8080/file" use_multiple_threads="true" timeout="10000"/>
              <speedtest download_url="http://127.0.0.1:8080/file" upload_url="http://127.0.0.1:8080/up"
                         ping_url="http://127.0.0.1:8080/ping" do_ping_first="true"
                         download_timeout="1000" upload_timeout="2000" ping_timeout="3000"/>
              <browsergroup><url delay="2" label="home">http://127.0.0.1:8080/</url></browsergroup>
            </script>
        """.trimIndent()
        val parser = ScriptProcessorXmlParser()
        // The parse result is copied into a list so each test can be indexed by its element's
        // position, with waituntil at 0 and browsergroup at 4.
        val tests = parser.parse(script).toList()

        assertEquals(5, tests.size)
        assertTrue(tests[0] is WaitUntil)
        assertEquals("http://127.0.0.1:8080/ping", (tests[1] as PingTest).url)
        // The timeout attribute (6000) is what timeout holds, not the duration attribute (5000).
        assertEquals(6000L, tests[1].timeout)
        assertTrue((tests[2] as DownloadTest).useMultipleThreads)
        val speed = tests[3] as SpeedTest
        assertTrue(speed.doPingFirst)
        assertEquals("http://127.0.0.1:8080/up", speed.uploadUrl)
        assertEquals("http://127.0.0.1:8080/", (tests[4] as BrowserGroupTest).urls[0])

        assertTrue(parser.isRandomizerSetUp())
        // Periodicity is kept as the attribute's text, not parsed to a number.
        assertEquals("3600000", parser.periodicity)
        // 22000 is the ping's timeout (6000), plus the download's (10000), plus the speedtest's
        // three timeouts (1000 + 2000 + 3000). The waituntil and browsergroup elements add
        // nothing.
        assertEquals(6000L + 10000L + 6000L, parser.totalDuration)
    }

    /** A data experience test without a download URL ends in an error the script runner hears, so the script goes on. */
    @Test
    fun dataExperienceWithoutDownloadUrlReportsAnError() {
        // single() throws unless the script yields exactly one test.
        val test = ScriptProcessorXmlParser().parse(
            """<script><dataexperience upload_url="127.0.0.1:8080/up" ping_url="127.0.0.1:8080/ping"/></script>"""
        ).single() as DataExperienceTest
        var error: DataExperienceTestResult? = null
        // start() must call taskError before it returns; otherwise error stays null and the
        // assertion below throws.
        DataExperienceTestTask(RuntimeEnvironment.getApplication(), test, object : TestTaskListener {
            override fun taskStarted(task: TestTask) {}
            override fun taskComplete(task: TestTask, result: TestResult) {}
            override fun taskError(task: TestTask, e: Exception, result: TestResult) { error = result as DataExperienceTestResult }
            override fun taskProgressUpdated(task: TestTask, result: TestResult) {}
            override fun taskTimedOut(task: TestTask, result: TestResult) {}
        }, SimIdentifier.PRIMARY).start()
        // Error code 1 is what the task reports for the absent download_url.
        assertEquals(1, error!!.downloadErrorCode)
    }
}
