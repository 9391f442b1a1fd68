/*
 * Holds one bow setup as a mutable record: a bow type link, a required name and nullable text for
 * each part or setting.
 */
package com.selmerix.archeryandroid.db

data class UserBowType (
    var bowTypeId: Long = 0L,
    var name: String = "",
    var size: String? = "",
    var drawWeight: String? = "",
    var rest: String? = "",
    var verticalPosition: String? = "",
    var horizontalPosition: String? = "",
    var stiffness: String? = "",
    var tiller: String? = "",
    var braceHeight: String? = "",
    var limbs: String? = "",
    var sight: String? = "",
    var stabilizer: String? = "",
    var clicker: String? = "",
    var knockingPoint: String? = "",
    var string: String? = "",
    var button: String? = "",
    var description: String? = "",
    var brand: String? = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * again at 0.
     */
    var id = 0L
}
