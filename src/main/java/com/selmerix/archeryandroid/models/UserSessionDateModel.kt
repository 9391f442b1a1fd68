package com.selmerix.archeryandroid.models

// Archers session date
data class UserSessionDateModel(
    val id: Int,
    val date: Int,
    val startTime: Int,
    val endTime: Int,
)
