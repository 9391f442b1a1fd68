/*
 * Holds one hit's x and y as doubles, with value equality, and is Serializable.
 */
package com.selmerix.archeryandroid.db

import java.io.Serializable

data class HitPoint(val x: Double, val y: Double) : Serializable
