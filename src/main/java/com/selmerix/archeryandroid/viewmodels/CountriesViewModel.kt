/*
 * Lists the countries linked to an activity type and records which ones the user has hidden.
 * getCountries maps the activity name to its id, then to country ids, then to countries, and
 * removes the hidden ones unless round edit mode is on. countrySwitchChanged updates that
 * hidden-id preference.
 */
package com.selmerix.archeryandroid.viewmodels

import com.selmerix.archeryandroid.db.ArcheryData
import com.selmerix.archeryandroid.db.DBCountry
import com.selmerix.archeryandroid.db.DBCountryActivityType
import com.selmerix.archeryandroid.utils.ActivityType
import com.selmerix.archeryandroid.utils.AppPreferences

class CountriesViewModel {

    private val allCountries: List<DBCountry>
    private val countriesActivityTypes: List<DBCountryActivityType>

    init {
        allCountries = ArcheryData.countries
        countriesActivityTypes = ArcheryData.countryActivityTypes
    }

    fun getCountries(isRoundEditMode: Boolean, activityType: ActivityType): List<DBCountry> {

        // Throws IndexOutOfBoundsException if no activity type has a name equal to
        // activityType.value.
        val activityTypeId = ArcheryData.activityTypes.filter {
            it.name == activityType.value
        }[0].id

        val countryIds = countriesActivityTypes.filter {
            it.activityTypeId == activityTypeId
        }.map { it.countryId }


        val countries = allCountries.filter {
            countryIds.contains(it.id)
        }

        // In edit mode hidden countries are still returned, so they can be switched back on.
        if (isRoundEditMode)
            return countries

        // The stored hidden ids are compared against country ids.
        val hiddenStandardRoundsIds = AppPreferences.hiddenStandardRoundsIds

        return countries.filter { !hiddenStandardRoundsIds.contains(it.id) }
    }

    fun countrySwitchChanged(switchState: Boolean, country: DBCountry) {

        // The list is changed here and then assigned back to the preference property on the last
        // line.
        val ids = AppPreferences.hiddenStandardRoundsIds

        if (switchState) {
            // country.id has been switched ON
            ids.remove(country.id)
        }
        else {
            // country.id has been switched OFF
            ids.add(country.id)
        }

        AppPreferences.hiddenStandardRoundsIds = ids

    }
}
