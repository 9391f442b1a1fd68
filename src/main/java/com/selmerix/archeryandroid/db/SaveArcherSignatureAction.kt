/*
 * Invoking upserts the archer half of the signature record for one user and session: an existing
 * row gets its archer signature and name updated, otherwise a new row is inserted.
 */
package com.selmerix.archeryandroid.db

class SaveArcherSignatureAction(private val userId: Long, private val userSessionId: Long, private val sign: ByteArray?, private val archerName: String?) : () -> Unit {
    override fun invoke() {
        val selectedSignature = ArcheryRepo.archeryDao!!.selectUserArcherSignature(userId, userSessionId)
        if (selectedSignature != null) {
            ArcheryRepo.archeryDao!!.updateUserArcherSignature(selectedSignature.id, sign, archerName)
        } else {
            // Target captain fields start null; SaveTargetCaptainSignatureAction later updates
            // them on this same row.
            val archerSignature = UserArcherSignature(userId, userSessionId, sign, null, archerName, null)
            ArcheryRepo.archeryDao!!.insertUserArcherOrTargetCaptainSignature(archerSignature)
        }
    }
}
