/*
 * Immutable pair of a pattern and a key, with value equality.
 */
package app.storage

data class CertificateKey(
        val pattern: String,
        val key: String
)
