/*
 * Supplies a new LazySodiumAndroid instance on each invocation, using UTF-8 for string conversion.
 */
package io.mivezo.crypto.sodium

import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.SodiumAndroid
import java.nio.charset.Charset

internal object SodiumProviderLazySodium : () -> LazySodiumAndroid {
        override fun invoke(): LazySodiumAndroid = LazySodiumAndroid(SodiumAndroid(), Charset.forName("UTF-8"))
}
