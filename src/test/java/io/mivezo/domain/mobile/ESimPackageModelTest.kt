/*
 * Builds available eSIM packages that differ only in data amount and country set, then checks the
 * card background and region label derived from them; every other constructor argument is fixed,
 * so those two inputs alone drive the results.
 */
package io.mivezo.domain.mobile

import io.mivezo.presentation.mobile.model.ESimBackground
import io.mivezo.presentation.mobile.model.ESimPackageModel.AvailableESimPackageModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** What an eSIM package card shows from its data and countries: its background tier and region. */
class ESimPackageModelTest {

    /**
     * The countries vararg becomes a set, so a repeated code counts once and "DE", "DE" would
     * still be a single-country package.
     */
    private fun pkg(data: Long, vararg countries: String) =
        AvailableESimPackageModel(null, "10.00 $", "5.00 / GB", null, "Package", data, countries.toSet(), 7L, "30 days")

    @Test
    fun backgroundGrowsWithTheDataAmount() {
        assertEquals(ESimBackground.First, pkg(1_000_000_000L, "DE").getBackground())
        assertEquals(ESimBackground.Second, pkg(5_000_000_000L, "DE").getBackground())
        assertEquals(ESimBackground.Third, pkg(10_000_000_000L, "DE").getBackground())
    }

    @Test
    fun oneCountryIsNamedAndSeveralAreGlobal() {
        // The expected name comes from a Locale with an empty language, so it follows the JVM's
        // default display locale rather than a fixed English string.
        assertEquals(Locale("", "DE").displayCountry, pkg(1_000_000_000L, "DE").getRegionName())
        assertEquals("Global", pkg(1_000_000_000L, "DE", "FR").getRegionName())
    }
}
