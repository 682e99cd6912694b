/*
 * Decrypts Base64 text made with AES-GCM, using a key derived from the password by PBKDF2 with
 * HMAC-SHA256 and a salt and nonce read from the front of the decoded bytes.
 */
package com.mivonex.hemophilia.utils

import android.util.Base64
import java.security.spec.KeySpec
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec

object AESCipherHelper {
    private const val transformation = "AES/GCM/NoPadding"
    private const val saltSize = 16
    private const val nonceSize = 12
    private const val tagSize = 16
    private const val keyLength = 256

    private fun generateSecretKey(password: String, salt: ByteArray, iterations: Int): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val spec: KeySpec = PBEKeySpec(password.toCharArray(), salt, iterations, keyLength)
        return factory.generateSecret(spec)
    }

    fun decrypt(cipherText: String, password: String): String {
        val cipher = Cipher.getInstance(transformation)

        // Input layout: salt | nonce | encrypted data with GCM tag
        val cipherBytes = android.util.Base64.decode(cipherText, android.util.Base64.CRLF)
        val nonce = cipherBytes.copyOfRange(saltSize, saltSize + nonceSize)
        val salt = cipherBytes.copyOfRange(0, saltSize)

        // The iteration count and the 256-bit key length must match those used when encrypting, or
        // doFinal fails tag verification.
        val secretKey = generateSecretKey(password, salt, 2048)

        // For a 60-byte decoded input, bytes 0–15 are the salt, 16–27 the nonce, and 28–59 the
        // ciphertext plus its 128-bit tag, which leaves 16 bytes of plaintext; input shorter than
        // 28 bytes makes copyOfRange throw.
        val encryptedData = cipherBytes.copyOfRange(saltSize + nonceSize, cipherBytes.size)
        val spec = GCMParameterSpec(128, nonce)

        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        return String(cipher.doFinal(encryptedData), Charsets.UTF_8)
    }
}
