/*
 * Checks the token amount filter by calling it directly, as if one character were typed at the end
 * of the existing text. Under the InputFilter contract, a null result keeps the typed text and an
 * empty string drops it.
 */
package io.mivezo.app.crypto.send

import android.app.Application
import android.text.SpannableString
import app.core.DecimalInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The amount field of a token on the send screen takes no more decimals than the token has. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenAmountInputTest {

    private fun type(decimals: Int, before: String, typed: String): CharSequence? =
        DecimalInputFilter(decimals).filter(typed, 0, typed.length, SpannableString(before), before.length, before.length)

    @Test
    fun digitsPastTheTokensDecimalsAreRefused() {
        // Here five decimals are already present, so a sixth still fits. In the next case six are
        // present, so a seventh is dropped.
        assertNull(type(6, "1.12345", "6"))
        assertEquals("", type(6, "1.123456", "7"))
        // A token without decimals takes no decimal point at all.
        assertEquals("", type(0, "12", "."))
    }
}
