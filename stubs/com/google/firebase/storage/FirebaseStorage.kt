// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no
// registry here serves. It has only the members the app calls and uploads nothing: the bytes put
// under a path are kept in memory (readable back with bytesAt), one bucket per process.
package com.google.firebase.storage

class FirebaseStorage private constructor() {

    internal val uploads = LinkedHashMap<String, ByteArray>()

    /** The bucket's root. */
    val reference: StorageReference
        get() = StorageReference(this, "")

    /** The bytes last put under path (without a leading slash), or null. */
    @Synchronized
    fun bytesAt(path: String): ByteArray? = uploads[path.trim('/')]?.copyOf()

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
