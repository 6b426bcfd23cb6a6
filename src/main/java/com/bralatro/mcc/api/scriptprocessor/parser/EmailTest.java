/*
 * Holds parameters for an e-mail test: server host and port, sender and recipient, credentials, a
 * secure flag and a message size. String setters parse through the base helpers, so an unparsable
 * port or size becomes 0 and any secure text other than "true" in some letter case becomes false.
 */
package com.bralatro.mcc.api.scriptprocessor.parser;

import com.bralatro.mcc.api.tools.BralatroTools;

public class EmailTest extends BaseTest {

    public String hostName;
    public int port;
    public String emailAddressFrom;
    public String emailAddressTo;
    public String username;
    public String password;
    public boolean isSecure = false;
    public int emailSize;

    public String getEmailAddressFrom() {
        return emailAddressFrom;
    }

    public String getEmailAddressTo() {
        return emailAddressTo;
    }

    public int getEmailSize() {
        return emailSize;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSecure() {
        return isSecure;
    }

    public void setEmailAddressFrom(String emailAddressFrom) {
        this.emailAddressFrom =  emailAddressFrom;
    }

    public void setEmailAddressTo(String emailAddressTo) {
        this.emailAddressTo =  emailAddressTo;
    }

    public void setEmailSize(String emailSize) {
        setEmailSize(tryParseInt(emailSize));
    }

    public void setEmailSize(int emailSize) {
        this.emailSize = emailSize;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIsSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    public void setIsSecure(String isSecure) {
        setIsSecure(tryParseBoolean(isSecure));
    }

    public void setPassword(String password) {
        // Stores the result of BralatroTools.stringToBase64, so getPassword returns that converted
        // form, not the argument.
        this.password = BralatroTools.stringToBase64(password);
    }

    public void setPort(String port) {
        // Example: "587" sets 587, while "" or "smtp" set 0.
        setPort(tryParseInt(port));
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
