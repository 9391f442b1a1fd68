/*
 * Declares ArcheryDBQueries as an empty class with no members or state.
 */
package com.selmerix.archeryandroid.db

class ArcheryDBQueries
