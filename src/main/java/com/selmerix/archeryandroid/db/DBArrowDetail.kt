/*
 * Carries an arrow's column name, name, value, image name, scoring text and drawable number.
 */
package com.selmerix.archeryandroid.db

data class DBArrowDetail(val adColumnName: String,
                         val adName: String,
                         val adArrowValue: String,
                         val adImageName: String,
                         val adScoring: String,
                         val adDrawable: Int) {
    /**
     * Assigning these vars leaves equals, hashCode and copy unchanged, because those use only
     * constructor values.
     */
    var name = adName

    var columnName = adColumnName

    var arrowValue = adArrowValue

    var imageName = adImageName

    var scoring = adScoring

    var drawable = adDrawable
}
