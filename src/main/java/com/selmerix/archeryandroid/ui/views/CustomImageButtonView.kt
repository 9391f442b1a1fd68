/*
 * Shows either a plain button or an image button for one signer, archer or target captain, and
 * reports taps on either to a listener together with the signer's role. updateListener stores the
 * listener, role and signature record. When the record is present, it turns the role's signature
 * bytes into a CustomPath, renders that path to a drawable through ArcheryCalculations and passes
 * it to updateCustomButtonState, which shows the image button when there is a drawable and the
 * plain button otherwise. updateButtonsForPrint reads the role and record kept by updateListener,
 * so it depends on updateListener having been called first.
 */
package com.selmerix.archeryandroid.ui.views

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerix.archeryandroid.databinding.ViewCustomImageButtonBinding
import com.selmerix.archeryandroid.db.UserArcherSignature
import com.selmerix.archeryandroid.models.ArcheryCalculations
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream

class CustomImageButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks receive the stored role, which comes from the last updateListener call that
     * had a non-null listener.
     */
    interface CustomImageButtonListener {
        fun onCustomButtonClick(isArcher: Boolean)
        fun onCustomImageButtonClick(isArcher: Boolean)
    }

    /**
     * Defaults to archer and is replaced only when updateListener gets a non-null listener; both
     * click handlers and updateButtonsForPrint read it.
     */
    private var isArcher: Boolean = true
    /**
     * Replaced on every updateListener call, including with null, which updateButtonsForPrint then
     * treats as having no signature.
     */
    private var userArcherSignature: UserArcherSignature? = null

    private lateinit var binding: ViewCustomImageButtonBinding
    /**
     * Null until updateListener gets a non-null listener; clicks before that do nothing.
     */
    private var listener: CustomImageButtonListener? = null

    init {
        // Passing true attaches the inflated layout as this view's child, so this ConstraintLayout
        // lays out both buttons.
        binding = ViewCustomImageButtonBinding.inflate(LayoutInflater.from(context), this, true)

        // click listeners on button and image button assigned
        binding.customButton.setOnClickListener {
            listener?.onCustomButtonClick(isArcher)
        }
        binding.customImageButton.setOnClickListener {
            listener?.onCustomImageButtonClick(isArcher)
        }
    }

    fun updateListener(
        listener: CustomImageButtonListener?,
        isArcher: Boolean,
        userArcherSignature: UserArcherSignature?
    ) {
        // updating listener and type of user
        if (listener != null) {
            // With a null listener, the previous listener and role stay in place, while the record
            // below is still replaced.
            this.listener = listener
            this.isArcher = isArcher
        }
        this.userArcherSignature = userArcherSignature

        // The branch below uses the isArcher argument, not the stored field. A null record leaves
        // the current visibility and image as they are.
        if (this.userArcherSignature != null) {
            // getting appropriate drawable from db custom paths
            if (isArcher) {  // archer
                // custom path from signature
                if (userArcherSignature!!.archerSignature != null) {
                    // The bytes must hold a serialized String in CustomPath's text form; anything
                    // else makes readObject or the cast throw out of this method.
                    val path = customPathFromByteArray(userArcherSignature!!.archerSignature!!)
                    val drawable = ArcheryCalculations.imageFromPath(context, path, ArcheryCalculations.customPaintForSign())

                    // updating visibility of buttons based on above drawable info
                    updateCustomButtonState(isArcher, userArcherSignature!!.archerName, drawable)
                }
                // no signature
                else {
                    updateCustomButtonState(isArcher, userArcherSignature!!.archerName, null)
                }
            } else {  // target_captain
                // custom path from signature
                if (userArcherSignature!!.targetCaptainSignature != null) {
                    val path = customPathFromByteArray(userArcherSignature!!.targetCaptainSignature!!)
                    val drawable = ArcheryCalculations.imageFromPath(context, path, ArcheryCalculations.customPaintForSign())

                    // updating visibility of buttons based on above drawable info
                    updateCustomButtonState(isArcher, userArcherSignature!!.targetCaptainName, drawable)
                }
                // no signature
                else {
                    updateCustomButtonState(isArcher, userArcherSignature!!.targetCaptainName, null)
                }
            }
        }
    }

    fun updateButtonsForPrint(enablePrint: Boolean) {
        // Printing on: a role without a signature has both buttons hidden, so nothing prints in
        // that spot; a role with a signature keeps its current visibility.
        if (enablePrint) {
            if (userArcherSignature == null) {
                binding.customButton.visibility = View.INVISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
            } else if (isArcher && userArcherSignature!!.archerSignature == null) {
                binding.customButton.visibility = View.INVISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
            } else if (!isArcher && userArcherSignature!!.targetCaptainSignature == null) {
                binding.customButton.visibility = View.INVISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
            }
        } else {
            // Printing off: shows the plain button when the role has no signature and the image
            // button otherwise; the image drawable is not changed here.
            if (userArcherSignature == null) {
                binding.customButton.visibility = View.VISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
            } else if (isArcher) {
                if (userArcherSignature!!.archerSignature == null) {
                    binding.customButton.visibility = View.VISIBLE
                    binding.customImageButton.visibility = View.INVISIBLE
                } else {
                    binding.customButton.visibility = View.INVISIBLE
                    binding.customImageButton.visibility = View.VISIBLE
                }
            } else {
                if (userArcherSignature!!.targetCaptainSignature == null) {
                    binding.customButton.visibility = View.VISIBLE
                    binding.customImageButton.visibility = View.INVISIBLE
                } else {
                    binding.customButton.visibility = View.INVISIBLE
                    binding.customImageButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both role branches do the same thing. INVISIBLE keeps the hidden button's space, so the
     * layout does not shift. Clearing the drawable on the null path stops an older signature from
     * reappearing when the image button is shown again.
     */
    fun updateCustomButtonState(isArcher: Boolean, name: String?, signData: BitmapDrawable?) {
        // button visibility and image updated
        if (isArcher) {
            if (signData != null) {
                binding.customButton.visibility = View.INVISIBLE
                binding.customImageButton.visibility = View.VISIBLE
                binding.customImageButton.setImageDrawable(signData)
            } else {
                binding.customButton.visibility = View.VISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
                binding.customImageButton.setImageDrawable(null)
            }
        } else {
            if (signData != null) {
                binding.customButton.visibility = View.INVISIBLE
                binding.customImageButton.visibility = View.VISIBLE
                binding.customImageButton.setImageDrawable(signData)
            } else {
                binding.customButton.visibility = View.VISIBLE
                binding.customImageButton.visibility = View.INVISIBLE
                binding.customImageButton.setImageDrawable(null)
            }
        }
    }

    /**
     * Reads one serialized String, parses it into points and replays them into the path's
     * geometry; the stream is closed only after the path is built.
     */
    private fun customPathFromByteArray(byteArray: ByteArray): CustomPath {
        val objectInputStream = ObjectInputStream(ByteArrayInputStream(byteArray))
        val customPathString = objectInputStream.readObject() as String
        val customPath = CustomPath()
        customPath.setupCustomPathPoints(customPathString)
        customPath.loadPathPointsAsLineTo()
        objectInputStream.close()
        return customPath
    }
}
