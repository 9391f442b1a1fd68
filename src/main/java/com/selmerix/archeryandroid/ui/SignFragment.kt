/*
 * Shows a dialog where an archer or a target captain draws a signature and types a name, then
 * saves both and reports them back. The host calls updateSign first, because onCreateView reads
 * the listener, ids, role flag and any existing signature stored there. The role flag chooses the
 * title, the hint, which stored signature and name are prefilled, and which repository save and
 * listener callback run.
 */
package com.selmerix.archeryandroid.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selmerix.archeryandroid.R
import com.selmerix.archeryandroid.db.ArcheryRepo
import com.selmerix.archeryandroid.db.UserArcherSignature
import com.selmerix.archeryandroid.extensions.setSize
import com.selmerix.archeryandroid.ui.views.SignDrawView
import com.selmerix.archeryandroid.utils.Analytics
import com.selmerix.archeryandroid.utils.AppPreferences
import com.selmerix.archeryandroid.utils.Constants
import com.google.android.material.textfield.TextInputLayout

/**
 * Used to set the archer and target captain signature
 */
class SignFragment : BaseDialogFragment() {
  private lateinit var signDrawView: SignDrawView
  private lateinit var signatureName: EditText
  private lateinit var signatureNameLayout: TextInputLayout
  private var signDialogTitleTextView: TextView? = null
  private var userArcherSignature: UserArcherSignature? = null
  private var isArcher = true // true if Archer / false if Target Captain
  /**
   * Stays -1 until updateSign supplies a real id, and is widened to Long only when saving.
   */
  private var userId = -1
  private var userSessionId = -1
  /**
   * lateinit with no default, so updateSign must set it before the save button is pressed.
   */
  private lateinit var listener: SignListener

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    Analytics.logCrashMessage("SignFragment: onCreateView: start")
    val view = inflater.inflate(R.layout.fragment_sign, container, false)

    signDrawView = view.findViewById(R.id.signDrawView)
    signDialogTitleTextView = view.findViewById(R.id.signDialogTitleTextView)
    signatureName = view.findViewById(R.id.signatureName)
    signatureNameLayout = view.findViewById(R.id.signatureNameLayout)

    view.findViewById<Button>(R.id.signClearButton).setOnClickListener {
      signDrawView.clearView()
    }
    view.findViewById<Button>(R.id.signSaveButton).setOnClickListener {
      // The repository gets the raw stroke data, while the listener gets the rendered image from
      // signImage.
      val signData = signDrawView.signData()
      val signerName = signatureName.text.toString()
      if (isArcher) {
        ArcheryRepo.saveArcherSignature(userId.toLong(), userSessionId.toLong(), signData, signerName)
        listener.onArcherSignSave(signDrawView.signImage(), signerName)
      } else {
        ArcheryRepo.saveTargetCaptainSignature(userId.toLong(), userSessionId.toLong(), signData, signerName)
        listener.onTargetCaptainSignSave(signDrawView.signImage(), signerName)
      }
      // Sets a shared preference flag marking session details for refresh after either save.
      AppPreferences.refreshSessionDetails = true
      // The !! throws if the fragment has no dialog, so this relies on the fragment being shown as
      // a dialog.
      this.dialog!!.dismiss()
    }

    signDialogTitleTextView?.text = if (isArcher) "Archer's Signature" else "Target Captain's Signature"
    // Prefills only the entries that hold values, so a null signature leaves the pad blank and a
    // null name leaves the field empty.
    userArcherSignature?.let {
      if (isArcher) {
        it.archerSignature?.let { sig ->
          signDrawView.drawSign(sig)
        }

      } else {
        it.targetCaptainSignature?.let { sig ->
          signDrawView.drawSign(sig)
        }
      }
      if (isArcher) {
        it.archerName?.let { name ->
          signatureName.setText(name)
        }
      } else {
        it.targetCaptainName?.let { name ->
          signatureName.setText(name)
        }
      }
    }

    if (isArcher) {
      signatureNameLayout.hint = "Archer's Name"
    } else {
      signatureNameLayout.hint = "Target Captain's Name"
    }

    Analytics.logCrashMessage("SignFragment: onCreateView: end")

    return view
  }

  override fun onResume() {
    super.onResume()
    // Reapplies the width and height factors each time the dialog resumes.
    setSize(Constants.MAX_WIDTH_FACTOR, Constants.MAX_HEIGHT_FACTOR)
  }

  /**
   * Values set here shape the title, hint and prefill only if they arrive before onCreateView
   * runs.
   */
  fun updateSign(
    listener: SignListener,
    userId: Int,
    userSessionId: Int,
    isArcher: Boolean,
    userArcherSignature: UserArcherSignature?
  ) {
    this.listener = listener
    this.userId = userId
    this.userSessionId = userSessionId
    this.isArcher = isArcher
    this.userArcherSignature = userArcherSignature
  }

  /**
   * The host implements this, and only one method fires per save, chosen by isArcher.
   */
  interface SignListener {
    fun onArcherSignSave(sign: BitmapDrawable?, name: String)
    fun onTargetCaptainSignSave(sign: BitmapDrawable?, name: String)
  }
}
