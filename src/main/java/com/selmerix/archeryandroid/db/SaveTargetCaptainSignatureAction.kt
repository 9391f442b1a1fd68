/*
 * Invoking upserts the target-captain half of the signature record for one user and session,
 * sharing the row SaveArcherSignatureAction writes.
 */
package com.selmerix.archeryandroid.db

class SaveTargetCaptainSignatureAction (private val userId: Long, private val userSessionId: Long, private val sign: ByteArray?, private val targetCaptainName: String?) :  () -> Unit {
    override fun invoke() {
        // Uses the same archer-signature lookup, so both actions find the same record for this
        // user and session.
        val selectedSignature = ArcheryRepo.archeryDao!!.selectUserArcherSignature(userId, userSessionId)
        if(selectedSignature != null) {
            ArcheryRepo.archeryDao!!.updateUserTargetCaptainSignature(selectedSignature.id, sign, targetCaptainName)
        } else {
            // Archer fields start null here, with sign placed in the target captain's constructor
            // slot.
            val targetCaptainSignature = UserArcherSignature(userId, userSessionId, null, sign, null, targetCaptainName)
            ArcheryRepo.archeryDao!!.insertUserArcherOrTargetCaptainSignature(targetCaptainSignature)
        }
    }
}
