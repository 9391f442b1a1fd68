/*
 * A dialog button click handler whose invocation ignores both the dialog and the button index.
 */
package com.selmerix.archeryandroid.ui

import android.content.DialogInterface

internal object SessionDetailsCancelButtonClick: (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // Do nothing.
    }
}
