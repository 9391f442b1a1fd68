// Stand-in for the Firebase SDK (not the real SDK; Maven Central does not serve it).
package com.google.firebase

object Firebase
