package com.selmerix.archeryandroid.models

//Model holding the values of a custom distance.
class CustomDistanceModel {
    //DistanceId is initialised to 0.
    var distanceId = 0
    /**
     * The remaining fields also default to zero until assigned.
     */
    var distance = 0
    var arrowsPerEnd = 0
    var ends = 0
    var targetFaceId = 0
}
