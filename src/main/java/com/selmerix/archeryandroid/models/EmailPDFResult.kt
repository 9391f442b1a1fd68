/*
 * Carries an optional Uri and optional error message, both nullable.
 */
package com.selmerix.archeryandroid.models

import android.net.Uri

data class EmailPDFResult(val uri: Uri?, val errorMessage: String?)
