/*
 * Plain top-level forms of the fragment, dialog and color extensions, each passing its first
 * argument on as the receiver, plus addFragment, which adds to the activity's support fragment
 * manager and commits.
 */
package com.selmerix.archeryandroid.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

fun addFragment(activity: AppCompatActivity, fragment: Fragment, frameId: Int) {
    activity.supportFragmentManager.beginTransaction().add(frameId, fragment).commit()
}

fun replaceChildFragment(parentFragment: Fragment, fragment: Fragment, frameId: Int) {
    parentFragment.replaceChildFragment(fragment, frameId)
}

fun setSize(dialogFragment: DialogFragment, widthPercent: Double, heightPercent: Double) {
    dialogFragment.setSize(widthPercent, heightPercent)
}

fun isColorDark(color: Int): Boolean {
    return color.isColorDark()
}

/**
 * Multiplies by π/180, so 180 gives π and 90 gives π/2.
 */
fun degreesToRadians(degrees: Double): Double {
    return degrees * Math.PI / 180
}
