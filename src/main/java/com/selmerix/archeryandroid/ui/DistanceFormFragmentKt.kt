/*
 * Declares two private argument-key string constants, visible only in this file.
 */
package com.selmerix.archeryandroid.ui

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
