/*
 * SAX handler that turns settings XML into a table of Setting objects keyed by setting key. A
 * settings element creates a fresh table, seeded with a profile entry when it has a non-empty
 * ProfileID attribute. Each setting element starts a Setting from its key attribute, characters
 * collect its text into a shared buffer, and the closing tag stores the trimmed text as the value.
 * getSettings returns the table after parsing, or null if no settings element was seen.
 */
package com.bralatro.mcc.api.remotesettings;

import com.bralatro.mcc.api.tools.BralatroTools;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SettingsXmlHandler extends DefaultHandler {

    /**
     * Replaced at every settings start tag, so with two settings elements only entries from the
     * second remain.
     */
    public Hashtable settingsTable;
    /**
     * Created in startDocument and emptied at every end tag, so it holds only text seen since the
     * last closing tag.
     */
    public StringBuilder textBuffer;
    /**
     * Not cleared after being stored, so a setting with no key attribute leaves the previous
     * Setting here, and that element's closing tag overwrites the previous Setting's value.
     */
    public Setting currentSetting;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);

        // A parser may split one text node across several calls, so chunks are appended rather
        // than assigned.
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        try {
            // Element names are matched through localName, which SAX parsers fill only when
            // namespace processing is on.
            if (localName.equalsIgnoreCase("setting")) {
                if (currentSetting != null) {
                    currentSetting.setValue(textBuffer.toString().trim());

                    if (settingsTable != null) {
                        // List-type keys are stored even with empty text; any other key with empty
                        // text is skipped.
                        if (MccServiceRemoteSettings.getSettingsOfListType().contains(currentSetting.getKey())) {
                            settingsTable.put(currentSetting.getKey(), currentSetting);
                        } else {
                            // Only add the setting to the settings table if the value is not empty
                            if (!currentSetting.getValue().isEmpty()) {
                                settingsTable.put(currentSetting.getKey(), currentSetting);
                            }
                        }
                    }
                }
            }

            // Runs for every end tag, not only setting, so text between elements never carries
            // into the next value.
            textBuffer.setLength(0);
        } catch (Exception e) {
            BralatroTools.logError(getClass().getName(), "</" + localName + "> " + e.toString());
        }
    }

    /**
     * Matches the qualified name case-insensitively and returns the first match; returns null when
     * absent or on any exception.
     */
    public String getAttributeValue(Attributes attributes, String attribute) {
        try {
            for (int i = 0; i < attributes.getLength(); i++) {
                String attributeName = attributes.getQName(i);
                if (attributeName != null && attributeName.equalsIgnoreCase(attribute)) {
                    return attributes.getValue(i);
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    public Hashtable<String, Setting> getSettings() {
        return settingsTable;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        textBuffer = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        try {
            if (localName.equalsIgnoreCase("settings")) {
                settingsTable = new Hashtable();

                // Looked up with exact case, unlike setting keys, which getAttributeValue matches
                // ignoring case.
                String profileId = attributes.getValue("ProfileID");
                if (profileId != null && !profileId.isEmpty()) {
                    currentSetting = new Setting("MccApi/ProfileId", profileId);
                    settingsTable.put(currentSetting.getKey(), currentSetting);
                }
            } else if (localName.equalsIgnoreCase("setting")) {
                String key = getAttributeValue(attributes, "key");
                if (key != null) {
                    currentSetting = new Setting(key, null);
                }
            }
        } catch (Exception e) {
            BralatroTools.logError(getClass().getName(), "<" + localName + "> " + e.toString());
        }
    }

}
