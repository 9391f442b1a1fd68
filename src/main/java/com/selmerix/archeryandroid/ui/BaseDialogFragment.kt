/*
 * An open DialogFragment subclass with no members of its own, which others can extend.
 */
package com.selmerix.archeryandroid.ui

import androidx.fragment.app.DialogFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

open class BaseDialogFragment : DialogFragment()
