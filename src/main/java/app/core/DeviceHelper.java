/*
 * Static device and SIM checks. isDeviceSupported rejects API 29 devices by lowercased
 * manufacturer or model, using the remote model list that init stores when it is non-empty and the
 * built-in list otherwise. isOperatorSim matches a carrier code against simOperatorPrefix joined
 * with each entry of operatorCodes. loadSnrMethods fills primaryMethod and secondaryMethod from
 * shared preferences or from API-level defaults, and init calls it after replacing the remote
 * list.
 */
package app.core;

import com.bralatro.mcc.api.tools.BralatroLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Locale;

import kotlin.collections.ArraysKt;

public final class DeviceHelper {
    /**
     * Built-in model names, all lowercase, that isDeviceSupported checks only while
     * remoteBlockedModels is empty.
     */
    public static final String[] blockedModels;
    /**
     * Lowercase manufacturer names; on API 29 a match marks the device unsupported whatever its
     * model.
     */
    public static final String[] blockedManufacturers;

    /**
     * init replaces this set as a whole. It starts empty, so the built-in list applies until init
     * supplies models.
     */
    public static HashSet<String> remoteBlockedModels;
    /**
     * Zero turns the operator check off, so isOperatorSim accepts any carrier, including null.
     */
    public static int simOperatorPrefix = 0;
    public static int[] operatorCodes = {0};


    /**
     * Both stay null until loadSnrMethods runs.
     */
    public static String primaryMethod;
    public static String secondaryMethod;
    public static boolean enabled = true;
    public static boolean snrEnabled = false;

    public static final boolean isDeviceSupported() {
        try {
            // Returns false only on API 29. A non-empty remote list is checked instead of
            // blockedModels, not together with it. Any exception thrown inside the check falls
            // through to returning true.
            if (Build.VERSION.SDK_INT == 29 && (ArraysKt.contains(blockedManufacturers, Build.MANUFACTURER.toLowerCase(Locale.ROOT)) || (!remoteBlockedModels.isEmpty() ? remoteBlockedModels.contains(Build.MODEL.toLowerCase(Locale.ROOT)) : ArraysKt.contains(blockedModels, Build.MODEL.toLowerCase(Locale.ROOT)))))
                return false;
        }
        catch (Exception e) {
        }
        return true;
    }

    public static final boolean isOperatorSim(String carrierName) {

        if (simOperatorPrefix == 0)
            return true;
        if (carrierName == null)
            return false;
        for (int code : operatorCodes) {
            String carrierCode = String.valueOf(code);
            // Codes below 10 get a leading zero so they have two digits. Example: prefix 250 with
            // code 1 gives "01" and then "25001", code 20 gives "25020", and the default array {0}
            // gives "25000".
            if (carrierCode.length() <= 1)
                carrierCode = "0" + carrierCode;
            String carrierCodeFull = simOperatorPrefix + carrierCode;
            BralatroLogger.getInstance().d("isOperatorSim", "Comparing " + carrierName + " with " + carrierCodeFull);
            // The match is exact, so the carrier string must be the decimal prefix followed by the
            // padded code with no separator.
            if (Intrinsics.areEqual(carrierName, carrierCodeFull))
                return true;
        }
        return false;
    }

    public static void loadSnrMethods(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE);
        primaryMethod = pref.getString("snr_primary_method", null);
        secondaryMethod = pref.getString("snr_secondary_method", null);
        // If either key is stored, both stored values are kept as they are, even when the other
        // one is null. The defaults computed below are not written back.
        if (primaryMethod != null || secondaryMethod != null)
            return;
        // Defaults by API level: below 26 the primary is a listener and the secondary is "ignore";
        // from 26 through 29 the primary is snapshot_10 and the secondary a listener; above 29
        // both use the _10 variants. Below 30, a case-insensitive "huawei" manufacturer gets
        // listener_10 wherever a listener is chosen.
        if (Build.VERSION.SDK_INT < 26) {
            primaryMethod = StringsKt.equals(Build.MANUFACTURER, "huawei", true) ? "listener_10" : "listener";
            secondaryMethod = "ignore";
        } else if (Build.VERSION.SDK_INT < 29) {
            primaryMethod = "snapshot_10";
            secondaryMethod = StringsKt.equals(Build.MANUFACTURER, "huawei", true) ? "listener_10" : "listener";
        } else if (Build.VERSION.SDK_INT == 29) {
            primaryMethod = "snapshot_10";
            secondaryMethod = StringsKt.equals(Build.MANUFACTURER, "huawei", true) ? "listener_10" : "listener";
        } else {
            primaryMethod = "snapshot_10";
            secondaryMethod = "listener_10";
        }
    }

    /**
     * Takes the remote model blocklist of the SIM's operator (null clears it), lowercased so it
     * matches Build.MODEL; keeps it for the next start and reloads the SNR methods.
     */
    public static void init(Context context, java.util.List<String> models, String simMccMnc) {
        // A null list gives an empty set, which sends isDeviceSupported back to blockedModels. A
        // null entry in the list throws NullPointerException.
        HashSet<String> set = new HashSet<>();
        if (models != null)
            for (String model : models)
                set.add(model.toLowerCase(Locale.ROOT));
        remoteBlockedModels = set;
        // apply writes the set in the background. The stored set is already lowercased.
        context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE).edit()
                .putStringSet("remote_request_cell_info_blocklist_models", set).apply();
        loadSnrMethods(context);
    }

    /**
     * Non-Boolean values go through String.valueOf and are matched case-insensitively, so "true",
     * "1" and "yes" give true. Example: an Integer 1 becomes "1" and gives true, while "2" matches
     * nothing and gives false. A missing key, a null value, or any caught exception (such as a
     * null bundle) also gives false.
     */
    public static boolean getBundleBoolean(Bundle bundle, String key) {
        try {
            if (bundle.containsKey(key)) {
                Object value = bundle.get(key);
                if (value instanceof Boolean)
                    return (boolean) value;
                String valuestr = String.valueOf(value);
                if (StringsKt.equals(valuestr, "true", true) || StringsKt.equals(valuestr, "1", true) || StringsKt.equals(valuestr, "yes", true))
                    return true;
                if (StringsKt.equals(valuestr, "false", true) || StringsKt.equals(valuestr, "0", true) || StringsKt.equals(valuestr, "no", true))
                    return false;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    static {
        // Matching is exact on the lowercased Build.MODEL, so "a7" does not match a model reported
        // as "a7pro".
        blockedModels = new String[]{
                "5007u", "5007a", "5007g", "5007u_eea", "5007u_tr", "5007u_ru", "5024a", "5024d", "5024d_eea", "5024_ru",
                "5024f", "5024f_eea", "5024i", "5024j", "5028d", "5028d_eea", "5028d_ru", "5028d_tr", "5028y",
                "5028y_eea", "5028y_ru", "5029d", "5029d_eea", "5029d_ru", "5029d_tr", "5029f", "5029y",
                "5029y_eea", "5029y_ru", "5034d", "5034d_eea", "5034d_ru", "5039d", "5039d_eea", "5039d_ru",
                "5039u", "5039y_ru", "a-1087", "a3s", "a3x", "a3_pro", "a6000", "a6003", "a6010",
                "a6013", "a7", "a7pro", "a80", "a80plus", "a80pro", "a80s", "a9 pro",
                "armor 7", "armor 7e", "armor 8", "armor x5", "armor x5 pro", "armor x7", "armor x7 pro",
                "armor x8", "artel air", "artel quadro", "artel quadro pro", "artel tesla",
                "artel tomchi", "as155", "b2021", "bison pro", "bison", "bison gt", "bl160",
                "bmm441a", "bmm441b", "bmm441d", "bmm441s", "bmm441w", "bq-5045l", "bq-6045l", "bq-6430l",
                "bqru-6430l", "bv4900", "bv4900pro", "bv5900", "bv6300", "bv6300pro", "bv6600", "bv9900e",
                "e10", "elite", "f2", "g450", "g90pro", "h8216", "h8266", "h8296",
                "h8314", "h8324", "htc desire 20 pro", "i3113", "i3123", "i3213", "i3223", "i4",
                "i4113", "i4193", "i4213", "i4293", "j8110", "j8210", "j9110", "j9210",
                "joy 3", "joy 3+", "mi9t", "moto g(7) plus", "moto g(8) power lite", "nokia 1",
                "nokia 1.3", "nokia 1 plus", "nokia 2.1", "nokia 2.2", "nokia 2.3", "nokia 2.4",
                "nokia 3.1", "nokia 3.1 plus", "nokia 5.1", "nokia 5.1 plus", "nokia 5.3", "nokia 6.1",
                "nokia 6.1 plus", "nokia 6.2", "nokia 7.1", "nokia 7.2", "nokia 7 plus", "nokia 8.1",
                "nokia 9", "note 9p", "note_11_pro", "nx629j", "oneplus a6000", "oneplus a6003",
                "oneplus a6010", "oneplus a6013", "power 3", "power_3", "redmi note 8 pro",
                "s42", "s52", "s5pro", "s5 silk", "t770h", "t780h", "t799h",
                "ta-1082", "ta-1094", "ta-1205", "ta-1216", "ta-1223", "ta-1227", "ta-1229", "ta-1234" ,
                "wildfire", "wildfire e2", "wildfire e3", "wildfire e lite", "xq-au51", "xq-au52", "xt2055-2", "zb602kl",
                "eft_h3", "mia 2", "mia 2 lite", "mia 3"
        };
        blockedManufacturers = new String[]{"hafury", "cubot", "oukitel", "doogee", "infinix mobility limited", "realme"};
        remoteBlockedModels = new HashSet<>();
    }
}
