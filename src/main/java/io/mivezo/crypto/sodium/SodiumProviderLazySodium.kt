package io.mivezo.crypto.sodium

import com.goterl.lazysodium.LazySodiumJava
import com.goterl.lazysodium.SodiumJava
import java.nio.charset.Charset

internal object SodiumProviderLazySodium : () -> LazySodiumJava {
        /**
         * Every invoke builds a new LazySodium instance that uses UTF-8 as its charset.
         */
        override fun invoke(): LazySodiumJava = LazySodiumJava(SodiumJava(), Charset.forName("UTF-8"))
}
