/*
 * Maps each bow type and distance to an Int value. Recurve and compound keep the same value at
 * every distance, while longbow and barebow drop to lower values at 80 and 100.
 */
package com.selmerix.archeryandroid.utils

enum class AwardScheme252(val value: Int) {
    RECURVE_20(252),
    RECURVE_30(252),
    RECURVE_40(252),
    RECURVE_50(252),
    RECURVE_60(252),
    RECURVE_80(252),
    RECURVE_100(252),
    COMPOUND_20(280),
    COMPOUND_30(280),
    COMPOUND_40(280),
    COMPOUND_50(280),
    COMPOUND_60(280),
    COMPOUND_80(280),
    COMPOUND_100(280),
    LONGBOW_20(164),
    LONGBOW_30(164),
    LONGBOW_40(164),
    LONGBOW_50(164),
    LONGBOW_60(164),
    LONGBOW_80(126),
    LONGBOW_100(101),
    BAREBOW_20(189),
    BAREBOW_30(189),
    BAREBOW_40(189),
    BAREBOW_50(189),
    BAREBOW_60(189),
    BAREBOW_80(164),
    BAREBOW_100(139)
}
