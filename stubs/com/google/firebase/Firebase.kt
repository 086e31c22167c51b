// Stand-in for the Firebase entry object of the Kotlin extensions (com.google.firebase:firebase-common),
// which no registry here serves; features hang extension properties on it (see crashlytics).
package com.google.firebase

object Firebase
