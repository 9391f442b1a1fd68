/*
 * Holds one archer's id, name, selected section and row indexes, and a list of row lists.
 */
package com.selmerix.archeryandroid.models

// single archer model
class SessionUserModel(
    var userId: Int,
    var selectedSectionIndex: Int = 0,
    var selectedRowIndex: Int = 0,
    var archerName: String,
) {
    var allSessionRowModelValues = mutableListOf<List<SessionRowModel>>()
}
