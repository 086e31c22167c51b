// Stand-in for StorageReference of Cloud Storage for Firebase (com.google.firebase:firebase-storage),
// which no registry here serves: a path inside the in-memory bucket of FirebaseStorage.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    /** The path from the bucket's root, without leading or trailing slashes. */
    val path: String
) {

    /** The reference at pathString below this one; repeated slashes are folded as Firebase does. */
    fun child(pathString: String): StorageReference {
        val parts = (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }
        return StorageReference(storage, parts.joinToString("/"))
    }

    /** Stores a copy of bytes under this path; the returned task is already complete. */
    fun putBytes(bytes: ByteArray): Task<StorageReference> {
        synchronized(storage) {
            storage.uploads[path] = bytes.copyOf()
        }
        return Tasks.forResult(this)
    }
}
