/*
 * Outdoor classification type that adds no members to DBClassificationOutdoor and inherits all its
 * behaviour.
 */
package com.selmerix.archeryandroid.db

class DBGBImperialOutdoor : DBClassificationOutdoor() {
}
