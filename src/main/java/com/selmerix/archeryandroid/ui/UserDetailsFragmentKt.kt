/*
 * Declares two string constants that can only be seen inside this file.
 */
package com.selmerix.archeryandroid.ui

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
