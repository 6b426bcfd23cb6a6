/*
 * Decodes hex-encoded file paths and a command line, then calls failCheck when any path exists or
 * when the command prints any output. checkAsync runs checkFiles and then checkCommand inside
 * runOnBackgroundIo, and either check can also be called directly.
 */
package io.mivezo.app.core

import app.core.hexToBytes as decodeHex
import app.core.failCheck
import io.mivezo.core.coroutines.runOnBackgroundIo
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object EnvironmentChecks {

    suspend fun checkAsync() {
        runOnBackgroundIo {
            checkFiles()
            checkCommand()
        }
    }

    // Fails as soon as one of the listed paths exists
    fun checkFiles() {
        // Each entry is hex text that decodeHex turns into bytes and decodeToString into a path
        // string before File.exists is tested.
        arrayOf(
            "2f646174612f6c6f63616c2f7375",
            "2f646174612f6c6f63616c2f7862696e2f7375",
            "2f646174612f6c6f63616c2f62696e2f7375",
            "2f7362696e2f7375",
            "2f73797374656d2f6170702f5375706572757365722e61706b",
            "2f73797374656d2f62696e2f6661696c736166652f7375",
            "2f73797374656d2f62696e2f7375",
            "2f73797374656d2f73642f7862696e2f7375",
            "2f73797374656d2f7862696e2f7375",
        ).map { decodeHex(it).decodeToString() }.forEach {
            if (File(it).exists()) failCheck()
        }
    }

    // Fails when the command prints at least one line
    fun checkCommand() {
        // Set inside the try but acted on only after finally, so whatever failCheck does stays
        // outside the catch of Throwable below.
        var found = false
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(
                arrayOf(
                    decodeHex("2f73797374656d2f7862696e2f7768696368").decodeToString(),
                    decodeHex("7375").decodeToString(),
                ),
            )
            val ins = BufferedReader(InputStreamReader(process.inputStream))
            // Only the first line is read: any printed line sets found, while a process that exits
            // silently makes readLine return null.
            if (ins.readLine() != null) found = true
        } catch (e: Throwable) {
            // a command that cannot run counts as no output
        } finally {
            // Runs on success and on failure; process stays null when exec itself throws, hence
            // the safe call.
            process?.destroy()
        }
        if (found) failCheck()
    }
}
