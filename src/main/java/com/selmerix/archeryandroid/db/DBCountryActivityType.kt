/*
 * Links a country to an activity type; the vars start as copies of the constructor values.
 */
package com.selmerix.archeryandroid.db

data class DBCountryActivityType(val catId: Int, val catCountryId: Int, val catActivityTypeId: Int) {
    var id: Int = catId

    var countryId: Int = catCountryId

    var activityTypeId: Int = catActivityTypeId

}
