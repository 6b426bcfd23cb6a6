/*
 * Holds URLs to visit, each with a label and a delay, in three parallel lists that addUrl always
 * appends to together, so one index names one entry. Index getters return 0 or null for a missing
 * index instead of throwing.
 */
package com.bralatro.mcc.api.scriptprocessor.parser;

import java.util.ArrayList;

public class BrowserGroupTest extends BaseTest {

    public final ArrayList urls = new ArrayList();
    public final ArrayList labels = new ArrayList();
    public final ArrayList delays = new ArrayList();

    public void addUrl(String delayS, String label, String urlString) {
        int delay = 0;
        try {
            // Null or unparsable text such as "abc" leaves the delay at 0; the entry is still
            // added.
            delay = Integer.parseInt(delayS);
        } catch (Exception e) {}

        delays.add(delay);
        labels.add(label);
        urls.add(urlString);
    }

    public int getDelay(int index) {
        try {
            return (Integer) delays.get(index);
        } catch (Exception e) {}

        return 0;
    }

    public String getLabel(int index) {
        try {
            return (String) labels.get(index);
        } catch (Exception e) {}

        return null;
    }

    public int getNumUrls() {
        return urls.size();
    }

    public String getUrl(int index) {
        try {
            String url = (String) urls.get(index);
            if (url != null) {
                if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    url = "http://"+url;
                }
                return url;
            }
        } catch (Exception e) {}

        return null;
    }

}
