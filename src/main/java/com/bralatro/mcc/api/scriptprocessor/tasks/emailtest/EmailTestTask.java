/*
 * Speaks SMTP directly on a worker thread: greeting, EHLO, optional AUTH LOGIN, MAIL FROM, RCPT
 * TO, DATA with a generated body, then QUIT. Each step goes through command, which writes one
 * CRLF-terminated line and checks the reply code with expect, and cancelTask closes the shared
 * socket to unblock the worker.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.emailtest;

import android.os.SystemClock;
import android.util.Base64;

import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest;
import com.bralatro.mcc.api.scriptprocessor.parser.EmailTest;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one message of the test's size through the test's SMTP server (SSL when secure, logging in
 * when a user name is given) on its own thread, and reports the time to the greeting and to the
 * server's acceptance. A refused command or I/O failure ends the test as a connection error (4),
 * a timeout as error 2.
 */
public class EmailTestTask extends TestTask {
    private static final int TIMEOUT_MS = 30000;
    /**
     * Written by the worker and read by cancelTask on the cancelling thread, hence volatile.
     */
    private volatile Socket socket;

    public EmailTestTask(BaseTest test, TestTaskListener listener) {
        super(test, listener);
    }

    @Override
    public void doTask() {
        new Thread(this::send).start();
    }

    @Override
    public void cancelTask() {
        try {
            // Closing makes a blocked connect or read throw; the worker then drops that error
            // because cancel set the flag first.
            if (socket != null) socket.close();
        } catch (IOException e) {
        }
    }

    private void send() {
        EmailTest test = (EmailTest) getTest();
        EmailTestResult result = new EmailTestResult();
        result.hostName = test.getHostName();
        result.port = test.getPort();
        result.isSecure = test.isSecure();
        result.emailSize = test.getEmailSize();
        result.emailAddressFrom = test.getEmailAddressFrom();
        result.emailAddressTo = test.getEmailAddressTo();
        getListener().taskStarted(this);
        // Timed from before the socket is created, so pingTime includes name lookup, connecting,
        // the TLS handshake when secure, and the greeting.
        long start = SystemClock.elapsedRealtime();
        try {
            // Secure means TLS from the first byte, not an upgrade through STARTTLS.
            Socket s = test.isSecure() ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            // Stored before connect, so a cancel during a slow connect can still close it.
            socket = s;
            if (s instanceof SSLSocket) {
                // The handshake then checks the certificate against the host name.
                SSLParameters params = ((SSLSocket) s).getSSLParameters();
                params.setEndpointIdentificationAlgorithm("HTTPS");
                ((SSLSocket) s).setSSLParameters(params);
            }
            s.connect(new InetSocketAddress(test.getHostName(), test.getPort()), TIMEOUT_MS);
            // Each later read waits at most 30 s; going over throws SocketTimeoutException, which
            // is reported as code 2.
            s.setSoTimeout(TIMEOUT_MS);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            OutputStream out = s.getOutputStream();
            // The server speaks first, with 220.
            expect(in, 220);
            result.pingTime = SystemClock.elapsedRealtime() - start;
            command(in, out, "EHLO localhost", 250);
            // With AUTH LOGIN the server prompts with 334 for the user name and for the password,
            // each sent as Base64, and answers 235 on success.
            if (test.getUsername() != null && !test.getUsername().isEmpty()) {
                command(in, out, "AUTH LOGIN", 334);
                command(in, out, base64(test.getUsername()), 334);
                command(in, out, base64(test.getPassword()), 235);
            }
            command(in, out, "MAIL FROM:<" + test.getEmailAddressFrom() + ">", 250);
            command(in, out, "RCPT TO:<" + test.getEmailAddressTo() + ">", 250);
            command(in, out, "DATA", 354);
            StringBuilder body = new StringBuilder("From: <" + test.getEmailAddressFrom() + ">\r\nTo: <"
                    + test.getEmailAddressTo() + ">\r\nSubject: test\r\n\r\n");
            // Each index adds one character, except every 76th, which adds CRLF: a size of 152
            // yields two lines of 75 x's, 154 bytes.
            for (int i = 0; i < test.getEmailSize(); i++) {
                body.append(i % 76 == 75 ? "\r\n" : "x");
            }
            // command adds the last CRLF, which gives CRLF.CRLF, the end-of-data marker; no body
            // line starts with a dot, so none needs doubling.
            command(in, out, body + "\r\n.", 250);
            // Taken at acceptance, before QUIT, so the time spent closing is not counted.
            result.totalTime = SystemClock.elapsedRealtime() - start;
            command(in, out, "QUIT", 221);
            s.close();
            if (!isCancelled()) getListener().taskComplete(this, result);
        } catch (Exception e) {
            result.totalTime = SystemClock.elapsedRealtime() - start;
            // Reached on a refused reply, a closed stream or other I/O error (4), or a connect or
            // read timeout (2); totalTime then marks the moment of failure.
            result.errorCode = e instanceof SocketTimeoutException ? 2 : 4;
            if (!isCancelled()) getListener().taskError(this, e, result);
        }
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoding on one line, as a single SMTP command needs.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static void command(BufferedReader in, OutputStream out, String line, int expected) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        expect(in, expected);
    }

    /** Reads one (possibly multi-line) reply and fails unless its code is the expected one. */
    private static void expect(BufferedReader in, int expected) throws IOException {
        String line;
        // Continuation lines have '-' after the code: "250-a", "250-b", "250 c" reads three lines
        // and checks 250, and a last line of exactly "250" also ends the loop.
        do {
            line = in.readLine();
            if (line == null || line.length() < 3) throw new IOException("SMTP connection closed");
        } while (line.length() > 3 && line.charAt(3) == '-');
        // The code is compared as a number; a non-numeric code throws NumberFormatException, which
        // is also reported as code 4.
        if (Integer.parseInt(line.substring(0, 3)) != expected) throw new IOException("SMTP refused: " + line);
    }
}
