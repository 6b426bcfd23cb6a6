/*
 * Models a dropdown country, sorts countries by name and maps ISO codes to display names through
 * app.core's countryName.
 */
package io.mivezo.app.settings.country.fragment

import app.core.countryName

/** One country of the dropdown: its ISO code and its name in the device language. */
data class CountryItem(val code: String, val name: String) {
    /** The dropdown's filter matches on what this returns, so it is the name. */
    override fun toString(): String = name
}

/** Orders the countries alphabetically by name. */
class CountryComparator : Comparator<CountryItem> {
    /**
     * Uses plain String order, which is case-sensitive and goes by character code. A name starting
     * with Å therefore sorts after one starting with Z.
     */
    override fun compare(first: CountryItem, second: CountryItem): Int = first.name.compareTo(second.name)
}

/** The name of the country with this ISO code, in the device language. */
fun String.getDisplayCountry(): String = countryName(this)
