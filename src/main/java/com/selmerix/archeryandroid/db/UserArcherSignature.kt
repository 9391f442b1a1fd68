/*
 * Holds archer and target-captain signatures and names per user session.
 */
package com.selmerix.archeryandroid.db

data class UserArcherSignature(
    var userId: Long = 0,
    var userSessionId: Long = 0,
    var archerSignature: ByteArray? = null,
    var targetCaptainSignature: ByteArray? = null,
    var archerName: String?,
    var targetCaptainName: String?
) {
    /**
     * Not in equals, hashCode or copy.
     */
    var id: Long = 0
}
