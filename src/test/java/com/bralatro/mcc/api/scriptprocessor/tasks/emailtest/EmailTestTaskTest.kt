/*
 * Runs EmailTestTask against a one-connection SMTP server on a free local port, then waits for its
 * listener. The server thread answers each command with a set code, except RCPT, whose code each
 * test chooses: 250 lets the message through and 550 refuses the recipient. The listener completes
 * a future with whether taskComplete or taskError fired, together with the result. The test blocks
 * on that future for up to ten seconds.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.emailtest

import android.app.Application
import com.bralatro.mcc.api.scriptprocessor.parser.EmailTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An e-mail test goes through an SMTP dialogue; a refused recipient ends it as a connection error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailTestTaskTest {

    /** Answers each command with the code the rule gives; DATA's body is read up to its lone dot. */
    private fun smtpServer(rcptCode: Int): ServerSocket {
        // Port 0 lets the system pick a free port, which is read back later as localPort.
        val server = ServerSocket(0)
        // A daemon thread, so a stuck exchange cannot keep the JVM running after the test.
        thread(isDaemon = true) {
            // Serves only the first connection, and use closes the socket once the loop ends.
            server.accept().use { s ->
                val input = s.getInputStream().bufferedReader()
                val out = s.getOutputStream().bufferedWriter()
                // Replies end in CRLF as SMTP requires and are flushed at once, so the client
                // never waits on a buffered line.
                fun reply(line: String) { out.write(line + "\r\n"); out.flush() }
                reply("220 ready")
                while (true) {
                    // readLine returns null when the client closes, which ends the loop.
                    val line = input.readLine() ?: break
                    // Any line not matched below gets no reply at all.
                    when {
                        line.startsWith("EHLO") -> reply("250 hello")
                        line.startsWith("MAIL") -> reply("250 ok")
                        line.startsWith("RCPT") -> reply("$rcptCode rcpt")
                        // Swallows the body up to the line holding only a dot, SMTP's end-of-data
                        // mark, then accepts the message.
                        line == "DATA" -> { reply("354 go"); while (input.readLine() != ".") { }; reply("250 queued") }
                        line == "QUIT" -> { reply("221 bye"); break }
                    }
                }
            }
        }
        return server
    }

    private fun run(rcptCode: Int): Pair<Boolean, EmailTestResult> {
        val server = smtpServer(rcptCode)
        val test = EmailTest().apply {
            // Points the task at the ephemeral port the server is listening on.
            setHostName("127.0.0.1"); port = server.localPort
            setEmailAddressFrom("a@example.org"); setEmailAddressTo("b@example.org"); setEmailSize(2000)
        }
        val done = CompletableFuture<Pair<Boolean, EmailTestResult>>()
        EmailTestTask(test, object : TestTaskListener {
            override fun taskStarted(task: TestTask) {}
            override fun taskComplete(task: TestTask, result: TestResult) { done.complete(true to result as EmailTestResult) }
            override fun taskError(task: TestTask, e: Exception, result: TestResult) { done.complete(false to result as EmailTestResult) }
            override fun taskProgressUpdated(task: TestTask, result: TestResult) {}
            // A time-out never completes the future, so it surfaces as get timing out after ten
            // seconds.
            override fun taskTimedOut(task: TestTask, result: TestResult) {}
        }).start()
        return done.get(10, TimeUnit.SECONDS).also { server.close() }
    }

    @Test
    fun messageAcceptedCompletesWithTimes() {
        val (completed, result) = run(250)
        assertTrue(completed)
        // Error code 0 on the completed path.
        assertEquals(0, result.errorCode)
        // The total time is never less than the ping time.
        assertTrue(result.totalTime >= result.pingTime)
    }

    @Test
    fun refusedRecipientIsConnectionError() {
        val (completed, result) = run(550)
        assertTrue(!completed)
        // A recipient refused with 550 ends with error code 4.
        assertEquals(4, result.errorCode)
    }
}
