/*
 * Turns an Android font-family XML resource into either a downloadable-font request or a list of
 * bundled font files. parseFontFamily moves the pull parser to the first start tag, and
 * readFamilies requires that tag to be font-family. readFamily then reads the family attributes.
 * When authority, package and query are all set, it skips the children and returns a ProviderEntry
 * whose certificates come from readByteArrays; otherwise it collects each font child into a
 * FontFileResourceEntry.
 */
package app.core;

import androidx.core.provider.FontRequest;
import androidx.core.R;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser {

    private static final int ITALIC = 1;
    /**
     * Weight used when a font tag sets no weight attribute.
     */
    private static final int NORMAL_WEIGHT = 400;

    public interface FamilyResourceEntry {
    }

    /**
     * Result for a provider-backed family; readFamily stores the fetch strategy (default 1) in
     * weight and the timeout in milliseconds (default 500) in width.
     */
    public static final class ProviderEntry implements FamilyResourceEntry {

        public final FontRequest request;
        public final String fallbackFamily;


        public final int weight;


        public final int width;

        public ProviderEntry(FontRequest request, int weight, int width, String fallbackFamily) {
            this.request = request;
            this.weight = weight;
            this.width = width;
            this.fallbackFamily = fallbackFamily;
        }
    }

    public static final class FontFamilyFilesResourceEntry implements FamilyResourceEntry {

        public final FontFileResourceEntry[] entries;

        public FontFamilyFilesResourceEntry(FontFileResourceEntry[] entries) {
            this.entries = entries;
        }
    }

    public static final class FontFileResourceEntry {

        public final String fileName;

        public final int weight;
        public final boolean italic;

        public final String variationSettings;
        public final int ttcIndex;
        public final int resourceId;

        public FontFileResourceEntry(int weight, int ttcIndex, int resourceId, String fileName,
                                     String variationSettings, boolean italic) {
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static FamilyResourceEntry parseFontFamily(
            XmlResourceParser parser, Resources resources
    ) throws XmlPullParserException, IOException {
        int type;
        // Passes over leading events such as comments and whitespace until the first element or
        // the end of input; input with no element throws.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

        if (type == XmlPullParser.START_TAG) {
            return readFamilies(parser, resources);
        } else {
            throw new XmlPullParserException("No start tag found");
        }
    }

    private static FamilyResourceEntry readFamilies(XmlResourceParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // require throws XmlPullParserException unless the current event is a start tag named
        // font-family, so any other root element fails here.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        String tag = parser.getName();
        if (tag.equals("font-family")) {
            return readFamily(parser, resources);
        } else {
            skip(parser);
            return null;
        }
    }

    private static FamilyResourceEntry readFamily(XmlResourceParser parser, Resources resources)
            throws IOException, XmlPullParserException {
        TypedArray array = resources.obtainAttributes(
                Xml.asAttributeSet(parser),
                R.styleable.FontFamily);
        // Indices are positions in R.styleable.FontFamily: 0 authority, 4 provider package, 5
        // query, 1 certificate resource, 2 strategy, 3 timeout and 6 fallback family.
        String authority = array.getString(0);
        String providerPackage = array.getString(4);
        String query = array.getString(5);
        int certificatesId = array.getResourceId(1, 0);
        int strategy = array.getInteger(2, 1);
        int timeoutMs = array.getInteger(3, 500);
        String fallbackFamily = array.getString(6);
        array.recycle();
        // Only when all three strings are present is this a provider family; if any one is
        // missing, the code falls through to reading font children.
        if (authority != null && providerPackage != null && query != null) {
            // Consumes the family's children so the parser ends on the family's end tag before
            // returning.
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            List<List<byte[]>> certs = readByteArrays(resources, certificatesId);
            return new ProviderEntry(
                    new FontRequest(authority, providerPackage, query, certs),
                    strategy, timeoutMs, fallbackFamily);
        }

        // Else, pull out some font tags and return those.

        List<FontFileResourceEntry> fonts = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text and other non-start events between children are ignored, and elements other
            // than font are skipped whole with their contents.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (!tag.equals("font")) {
                skip(parser);
                continue;
            }
            array = resources.obtainAttributes(
                    Xml.asAttributeSet(parser),
                    R.styleable.FontFamilyFont);
            // Each attribute is read from the first index when it has a value, else from the
            // second: weight 8 or 1, style 6 or 2, TTC index 9 or 3, variation settings 7 or 4,
            // and font 5 or 0.
            int weightAttr = array.hasValue(8)
                    ? 8 : 1;
            int weight = array.getInt(weightAttr, NORMAL_WEIGHT);
            int styleAttr = array.hasValue(6)
                    ? 6 : 2;
            // A font is italic only when the style value equals 1; style 0, or no style at all,
            // gives false.
            boolean italic = ITALIC == array.getInt(styleAttr, 0);
            int ttcIndexAttr = array.hasValue(9)
                    ? 9 : 3;
            int fontVariationSettingAttr =
                    array.hasValue(7)
                            ? 7 : 4;
            String variationSettings = array.getString(fontVariationSettingAttr);
            int ttcIndex = array.getInt(ttcIndexAttr, 0);
            int resourceAttr = array.hasValue(5)
                    ? 5 : 0;
            // The resource id and the string both come from the same attribute, and the id is 0
            // when the value is not a reference.
            int resourceId = array.getResourceId(resourceAttr, 0);
            String filename = array.getString(resourceAttr);
            array.recycle();
            while (parser.next() != XmlPullParser.END_TAG) {
                skip(parser);
            }
            fonts.add(new FontFileResourceEntry(
                    weight, ttcIndex, resourceId, filename, variationSettings, italic));
        }
        // A family with no font children yields null rather than an empty entry.
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFamilyFilesResourceEntry(
                fonts.toArray(new FontFileResourceEntry[0]));
    }

    /**
     * Decodes certificate resources into lists of byte arrays; id 0 or an empty typed array gives
     * an empty list. If the first item is a reference, each non-zero item names a string array
     * that becomes one inner list. Otherwise the resource itself is read as a single string array,
     * giving one inner list. Base64.decode throws IllegalArgumentException on malformed text.
     */
    public static List<List<byte[]>> readByteArrays(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        TypedArray array = resources.obtainTypedArray(resourceId);
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            if (TypedArrayHelper.getType(array, 0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < array.length(); i++) {
                    int getResourceId = array.getResourceId(i, 0);
                    if (getResourceId != 0) {
                        String[] stringArray;
                        stringArray = resources.getStringArray(getResourceId);
                        List<byte[]> cert = new ArrayList<>();
                        for (String caCert : stringArray) {
                            cert.add(Base64.decode(caCert, Base64.DEFAULT));
                        }
                        result.add(cert);
                    }
                }
            } else {
                String[] stringArray;
                stringArray = resources.getStringArray(resourceId);
                List<byte[]> cert = new ArrayList<>();
                for (String caCert : stringArray) {
                    cert.add(Base64.decode(caCert, Base64.DEFAULT));
                }
                result.add(cert);
            }
            return result;
        } finally {
            // Placed in finally so the typed array is recycled on every return and when decoding
            // throws.
            array.recycle();
        }
    }


    /**
     * Must be called with the parser on a start tag. depth counts open elements from 1, and the
     * method returns just after the matching end tag. For <a><b/></a> started at a, start b gives
     * 2, end b gives 1 and end a gives 0. Text events leave depth unchanged.
     */
    public static void skip(XmlResourceParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG -> {
                    depth--;
                }
                case XmlPullParser.START_TAG -> {
                    depth++;
                }
            }
        }
    }

    public static final class TypedArrayHelper {
        public static int getType(TypedArray typedArray, int index) {
            return typedArray.getType(index);
        }
    }
}
