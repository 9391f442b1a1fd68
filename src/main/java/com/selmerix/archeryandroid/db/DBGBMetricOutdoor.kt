/*
 * Second empty DBClassificationOutdoor subclass, told apart from the imperial one only by its
 * type.
 */
package com.selmerix.archeryandroid.db

class DBGBMetricOutdoor : DBClassificationOutdoor() {
}
