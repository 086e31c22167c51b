// Stand-in for FirebaseApp (com.google.firebase:firebase-common), which no registry here serves.
// It has only the members the app calls and talks to no network: initializeApp keeps one default
// instance per process for the application context it is given, and getInstance hands it out.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var defaultApp: FirebaseApp? = null

        /** Creates the default app once; later calls return the one already made. */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp? {
            val app = defaultApp ?: FirebaseApp(context.applicationContext ?: context)
            defaultApp = app
            return app
        }

        /** The default app; as in the real library, it must have been initialized first. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException(
                "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first."
            )
    }
}
