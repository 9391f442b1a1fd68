package com.selmerix.archeryandroid.models

// archers score date
data class UserScoreDateModel(
    val id: Int,
    val userSessionId: Int,
    val startTime: Int,
    val endTime: Int,
)
