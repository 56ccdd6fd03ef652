/*
 * Converts strings to and from URL-safe Base64, masks them with a per-character XOR, and builds
 * uppercase hex digests. encrypt masks and then encodes, while decrypt decodes and then masks.
 * Each undoes the other because XOR with the same value reverses itself. Every public wrapper
 * catches any Throwable, logs it through Logger and returns null. This also covers null input,
 * which fails at !!, and empty input, which xorMask and hexDigest reject.
 */
package app.storage

import android.util.Base64
import app.resources2.logging.Logger
import java.security.MessageDigest

object StringCodec {

    fun decodeBase64(input: String?): String? {
        return try {
            // Bytes are read and rebuilt as UTF-8, the Kotlin default for both toByteArray and
            // String(ByteArray).
            Base64.decode(input!!.toByteArray(), Base64.URL_SAFE).let {
                String(it)
            }
        } catch (err :Throwable) {
            Logger.logError(err)
            null
        }
    }

    fun encodeBase64(input: String?): String? {
        return try {
            Base64.encode(input!!.toByteArray(), Base64.URL_SAFE).let {
                String(it)
            }
        } catch (err :Throwable) {
            Logger.logError(err)
            null
        }
    }

    fun decrypt(input: String?): String? {
        return try {
            decodeBase64(input).let {
                xorMask(it)
            }
        } catch (err :Throwable) {
            Logger.logError(err)
            null
        }
    }

    fun encrypt(input: String?): String? {
        return try {
            xorMask(input).let {
                encodeBase64(it)
            }
        } catch (err :Throwable) {
            Logger.logError(err)
            null
        }
    }

    fun hash(input: String?): String? {
        return try {
            hexDigest("SHA-256", input)
        } catch (err: Throwable) {
            Logger.logError(err)
            null
        }
    }

    fun xorMask(input: String?): String {
        require(!input.isNullOrEmpty()) { "input cannot be empty or null" }

        val output = StringBuilder()
        input!!.forEach { char ->
            val decryptedChar = (char.code xor 0x90299279.toInt()).toChar()
            output.append(decryptedChar)
        }
        return output.toString()
    }

    fun hexDigest(algorithm: String?, input: String?): String {
        require( !algorithm.isNullOrEmpty() && !input.isNullOrEmpty() ) {
            "input cannot be empty or null"
        }

        val bytes = MessageDigest.getInstance(algorithm).digest( input!!.toByteArray() )
        return with (StringBuilder(bytes.size * 2)) {
            bytes.forEach { byte ->
                val i :Int = byte.toInt()
                // The nibble mask also strips sign extension. For byte -1, i is -1, (i shr 4) and
                // 0x0f is 15, and the output is "FF". SHA-256 therefore gives 64 characters.
                append("0123456789ABCDEF"[i shr 4 and 0x0f])
                append("0123456789ABCDEF"[i and 0x0f])
            }
            toString()
        }
    }
}
