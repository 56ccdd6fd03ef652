package app.resources2.network.util

import android.util.Base64
import app.resources2.logging.Logger
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Transforms for values that travel or rest outside the app: [encode] for service credentials in
 * request headers and bodies, [encrypt]/[decrypt] (AES-GCM) for locally stored texts.
 */
object CryptoUtils {
    private const val GCM_IV_BYTES = 12
    private const val GCM_TAG_BITS = 128

    /** Base64 (no line breaks) of the UTF-8 bytes; null or empty gives "". */
    @JvmStatic
    fun encode(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Encrypts [plain] with an AES key derived (SHA-256) from [secret]. The result is Base64 of
     * IV followed by the cipher text; null input gives null.
     */
    @JvmStatic
    fun encrypt(secret: String, plain: String?): String? {
        if (plain == null) return null
        return try {
            val iv = ByteArray(GCM_IV_BYTES).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(secret), GCMParameterSpec(GCM_TAG_BITS, iv))
            val out = iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(out, Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    /** Reverses [encrypt] with the same [secret]; a value that does not decrypt gives null. */
    @JvmStatic
    fun decrypt(secret: String, encrypted: String?): String? {
        if (encrypted.isNullOrEmpty()) return encrypted
        return try {
            val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
            if (bytes.size <= GCM_IV_BYTES) return null
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE, keyOf(secret),
                GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_BYTES)
            )
            String(cipher.doFinal(bytes, GCM_IV_BYTES, bytes.size - GCM_IV_BYTES), Charsets.UTF_8)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    private fun keyOf(secret: String): SecretKeySpec =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray(Charsets.UTF_8)), "AES")
}
