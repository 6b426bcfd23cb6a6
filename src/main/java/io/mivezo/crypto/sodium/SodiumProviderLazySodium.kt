package io.mivezo.crypto.sodium

import app.core.LazySodium
import app.core.SodiumBinding
import java.nio.charset.Charset

internal object SodiumProviderLazySodium : () -> LazySodium {
        /**
         * Every invoke builds a new LazySodium instance that uses UTF-8 as its charset.
         */
        override fun invoke(): LazySodium = LazySodium(SodiumBinding(), Charset.forName("UTF-8"))
}
