/*
 * Signs a request's parameters with HMAC-SHA256 under the given secret and returns the digest as
 * hex. The appid and timestamp are added, all keys are sorted, and the string is joined as
 * key=value pairs with &.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.crypto.sodium.SodiumProvider;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import io.mivezo.crypto.Hmac;


public final class RequestSigner {
    public static String sign(String appId, String secret, String timestamp, Map params) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(params, "params");
        // Writes into the caller's map, so the map changes as a side effect and these two keys
        // replace any values the caller set.
        params.put("appid", appId);
        params.put("timestamp", timestamp);
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural string order, so the signed string does not depend on the
        // map's order. For example, {b=2, a=1} with appid X and timestamp 100 gives
        // a=1&appid=X&b=2&timestamp=100. Values are not escaped.
        Iterator<Map.Entry<String, String>> it = new TreeMap(params).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            String key = next.getKey();
            String value = next.getValue();
            sb.append(key).append("=").append(value).append("&");
        }
        // Drops the trailing &. The builder is never empty here because appid and timestamp were
        // added.
        String stringToSign = sb.substring(0, sb.length() - 1);
        Intrinsics.checkNotNullExpressionValue(stringToSign, "stringToSign.substring(0, stringToSign.length - 1)");
        byte[] message = stringToSign.getBytes(StandardCharsets.UTF_8);
        byte[] utf8Bytes = secret.getBytes(StandardCharsets.UTF_8);
        // 32 bytes is the HMAC-SHA256 output size.
        byte[] dest = new byte[32];
        if (SodiumProvider.INSTANCE.getVerifier().cryptoAuthHMACSha256(dest, message, message.length, utf8Bytes)) {
            return CharArrayToStringKt.toHex(dest);
        }
        ViewBindings.fail("Failed to HMAC SHA256");
        throw null;
    }
}
