/*
 * Holds one arrow value: its id, raw value, display name, one String field for each scoring system
 * named in its properties (imperial, metric, vegas, worcester, clout, field and others), and an
 * integer rank. Each constructor property is mirrored by a mutable var.
 */
package com.selmerix.archeryandroid.db

data class DBArrowValue(val avId: Int,
                        val avArrowValue: String,
                        val avArrowDisplayName: String,
                        val avImperial: String,
                        val avMetric: String,
                        val avVegas: String,
                        val avVegasImperial: String,
                        val avWorcester: String,
                        val avIndoor: String,
                        val avCompound: String,
                        val avClout: String,
                        val avCloutAus: String,
                        val avFieldFita: String,
                        val avNfasBigGame: String,
                        val avNfaaSingle: String,
                        val avNfaaFiveSpot: String,
                        val avRank: Int) {
    /**
     * Each var starts equal to its av property. Later assignments change only the var, so equals,
     * hashCode, toString and copy still use the original constructor values.
     */
    var id = avId
    var arrowValue = avArrowValue
    var arrowDisplayName = avArrowDisplayName
    var imperial = avImperial
    var metric = avMetric
    var vegas = avVegas
    var vegasImperial = avVegasImperial
    var worcester = avWorcester
    var indoor = avIndoor
    var compound = avCompound
    var clout = avClout
    var cloutAus = avCloutAus
    var fieldFita = avFieldFita
    var nfasBigGame = avNfasBigGame
    var nfaaSingle = avNfaaSingle
    var nfaaFiveSpot = avNfaaFiveSpot
    /**
     * Besides id, rank is the only Int field; every other field is a String.
     */
    var rank = avRank
}
