/*
 * Robolectric tests for the profile repository and for the PaperWallet serializer. The first test
 * builds a new repository on one SharedPreferences-backed factory for every step. A read through a
 * fresh instance therefore proves that the profile reached storage, not just a field. The second
 * test round-trips a PaperWallet through the serializer that the class exposes.
 */
package app.core

import android.app.Application
import com.russhwolf.settings.SharedPreferencesSettings
import io.mivezo.domain.profile.model.PaperWallet
import io.mivezo.domain.profile.model.ProfileAttribute
import io.mivezo.domain.profile.model.UserProfile
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The profile survives a new repository on the same storage; the paper wallet's JSON leaves out the default version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryImplTest {
    @Test
    fun profileIsKept() {
        val factory = SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication())
        // Storage starts empty, so the equality checked below cannot be a leftover from an earlier
        // run.
        assertNull(ProfileRepositoryImpl(factory).getProfile())
        val profile = UserProfile("did:space:user", listOf(ProfileAttribute("first_name", "Asha")))
        ProfileRepositoryImpl(factory).save(profile)
        assertEquals(profile, ProfileRepositoryImpl(factory).getProfile())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun paperWalletJson() {
        // The exposed serializer is not typed as KSerializer<PaperWallet>, hence the unchecked
        // cast.
        val serializer = PaperWallet.Serializer.instance as KSerializer<PaperWallet>
        val text = Json.encodeToString(serializer, PaperWallet("zPass", "zWords"))
        // This is a whole-string compare, so the key order and the absence of any extra key are
        // both part of what is checked.
        assertEquals("{\"passphrase\":\"zPass\",\"mnemonicCode\":\"zWords\"}", text)
        // Decoding the same text must give an equal wallet, so the left-out field comes back at
        // its default.
        assertEquals(PaperWallet("zPass", "zWords"), Json.decodeFromString(serializer, text))
    }
}
