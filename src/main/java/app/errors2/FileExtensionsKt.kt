/*
 * Streams a response body into a file through okio, overwriting the file and closing both ends.
 */
package app.errors2

import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import java.io.File

fun ResponseBody.writeToFile(file: File){
    source().use { source ->
        file.sink().buffer().use {
            it.writeAll(source)
        }
    }
}
