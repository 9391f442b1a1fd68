package com.selmerix.archeryandroid.models

// single archer model
class SessionUserModel(
    var userId: Int,
    var selectedSectionIndex: Int,
    var selectedRowIndex: Int,
    var archerName: String,
) {
    /**
     * one list of row models per entry; starts empty for each archer
     */
    var allSessionRowModelValues = mutableListOf<List<SessionRowModel>>()
}
