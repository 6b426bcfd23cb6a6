package com.bralatro.mcc.api.scriptprocessor.parser;

import com.bralatro.mcc.api.tools.BralatroTools;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a test script: a root element whose attributes give the randomizer's schedule (periodicity
 * in ms, start_time and end_time "HH:mm" in UTC, or start_time_local and end_time_local) and one
 * child element per test (ping, download, upload, speedtest, videodownload, email, wait,
 * waituntil, wifioff, wifirestore, browsergroup with url children, dataexperience). A test's
 * attributes go to its setters by name, e.g. download_url to setDownloadUrl; a test without an
 * order attribute runs in document order.
 */
public class ScriptProcessorXmlParser {
    private String periodicity = null;
    private String startTime = null;
    private String endTime = null;
    private String startTimeLocal = null;
    private String endTimeLocal = null;
    private String probability = null;
    private final ArrayList<BaseTest> tests = new ArrayList<>();

    public TreeSet<BaseTest> parse(String script) throws Exception {
        tests.clear();
        periodicity = null;
        startTime = null;
        endTime = null;
        startTimeLocal = null;
        endTimeLocal = null;
        probability = null;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.newSAXParser().parse(new InputSource(new StringReader(script)), new Handler());
        return new TreeSet<>(tests);
    }

    public boolean isRandomizerSetUp() {
        return periodicity != null && ((startTime != null && endTime != null) || (startTimeLocal != null && endTimeLocal != null));
    }

    public String getPeriodicity() { return periodicity; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getStartTimeLocal() { return startTimeLocal; }
    public String getEndTimeLocal() { return endTimeLocal; }

    /** The share of randomized runs that go ahead (the script's probability attribute); 1 when absent or not a number. */
    public double getProbability() {
        try {
            return probability == null ? 1.0 : Double.parseDouble(probability.trim());
        } catch (NumberFormatException e) {
            return 1.0;
        }
    }

    /** The sum of the tests' timeouts (their durations where no timeout is set), or null before any test is read. */
    public Long getTotalDuration() {
        if (tests.isEmpty()) return null;
        long total = 0;
        for (BaseTest test : tests) {
            if (test instanceof SpeedTest) {
                SpeedTest s = (SpeedTest) test;
                total += Math.max(s.pingTimeout, s.pingDuration) + Math.max(s.downloadTimeout, s.downloadDuration)
                        + Math.max(s.uploadTimeout, s.uploadDuration);
            }
            total += test.timeout > 0 ? test.timeout : test.duration;
        }
        return total;
    }

    private static String key(String name) {
        return name.replace("_", "").replace("-", "").toLowerCase(Locale.US);
    }

    private static BaseTest newTest(String element) {
        String k = key(element);
        if (k.endsWith("test") && !k.equals("test")) k = k.substring(0, k.length() - 4);
        switch (k) {
            case "ping": return new PingTest();
            case "download": return new DownloadTest();
            case "upload": return new UploadTest();
            case "speed": return new SpeedTest();
            case "videodownload": return new VideoDownloadTest();
            case "email": return new EmailTest();
            case "wait": return new WaitTest();
            case "waituntil": return new WaitUntil();
            case "wifioff": return new WifiOffTest();
            case "wifirestore": return new WifiRestoreTest();
            case "browsergroup": return new BrowserGroupTest();
            case "dataexperience": return new DataExperienceTest();
            default: return null;
        }
    }

    /** Calls the test's setter named like the attribute, taking the text as String, boolean, int or long. */
    private static void set(BaseTest test, String attribute, String value) {
        String name = "set" + key(attribute);
        Method best = null;
        for (Method m : test.getClass().getMethods()) {
            if (m.getParameterCount() != 1 || !m.getName().toLowerCase(Locale.US).equals(name)) continue;
            if (best == null || m.getParameterTypes()[0] == String.class) best = m;
        }
        if (best == null) return;
        try {
            Class<?> type = best.getParameterTypes()[0];
            if (type == String.class) best.invoke(test, value);
            else if (type == boolean.class) best.invoke(test, Boolean.parseBoolean(value.trim()));
            else if (type == int.class) best.invoke(test, Integer.parseInt(value.trim()));
            else if (type == long.class) best.invoke(test, Long.parseLong(value.trim()));
        } catch (Exception e) {
            BralatroTools.logError(ScriptProcessorXmlParser.class.getName(), attribute + "=" + value + ": " + e);
        }
    }

    private final class Handler extends DefaultHandler {
        private int depth = 0;
        private BaseTest current = null;
        private Attributes urlAttributes = null;
        private final StringBuilder text = new StringBuilder();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String name = localName == null || localName.isEmpty() ? qName : localName;
            depth++;
            text.setLength(0);
            if (depth == 1) {
                for (int i = 0; i < attributes.getLength(); i++) {
                    String k = key(attributes.getQName(i));
                    String v = attributes.getValue(i);
                    if (k.equals("periodicity")) periodicity = v;
                    else if (k.equals("starttime")) startTime = v;
                    else if (k.equals("endtime")) endTime = v;
                    else if (k.equals("starttimelocal")) startTimeLocal = v;
                    else if (k.equals("endtimelocal")) endTimeLocal = v;
                    else if (k.equals("probability")) probability = v;
                }
            } else if (depth == 2) {
                current = newTest(name);
                if (current == null) return;
                current.setOrder(tests.size() + 1);
                for (int i = 0; i < attributes.getLength(); i++) {
                    set(current, attributes.getQName(i), attributes.getValue(i));
                }
            } else if (current instanceof BrowserGroupTest && key(name).equals("url")) {
                urlAttributes = new org.xml.sax.helpers.AttributesImpl(attributes);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if (depth == 2 && current != null) {
                tests.add(current);
                current = null;
            } else if (depth == 3 && urlAttributes != null) {
                ((BrowserGroupTest) current).addUrl(urlAttributes.getValue("delay"), urlAttributes.getValue("label"), text.toString().trim());
                urlAttributes = null;
            }
            depth--;
        }
    }
}
