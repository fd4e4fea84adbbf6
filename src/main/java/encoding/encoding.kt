/*
 * An options type and a contract for writing data to a file that answers whether the write
 * succeeded.
 */
package encoding

import java.io.File

class EncodeOptions

interface FileEncoder {
    fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean
}
