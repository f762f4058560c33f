/*
 * Encrypts and decrypts strings with AES/GCM, using keys that live in the Android key store under
 * names the caller chooses. A caller first gets a cipher from createEncryptCipher or
 * createDecryptCipher and then passes it to encrypt or decrypt. An encrypt cipher generates its
 * own IV, which encrypt returns in EncryptedData beside the ciphertext. That IV must be handed
 * back to createDecryptCipher with the same key name. Both factories create the key on first use;
 * after deleteKey, the next request makes a fresh key that cannot open older data.
 */
package com.mimetec.ssc.presentation.util.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.mimetec.ssc.presentation.util.AppLogger
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class CryptoUtils {
    companion object {
        /**
         * Returns the key stored under [keyName] in the Android key store, creating an AES key
         * with GCM block mode and no padding if none exists yet.
         */
        private fun getOrCreateKey(keyName: String): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // Try to see if we have a key already created.
            return keyStore.getKey(keyName, null) as SecretKey?
                    // None exists, so create a new one.
                    ?: KeyGenerator.getInstance("AES", "AndroidKeyStore").apply {
                        init(
                            KeyGenParameterSpec.Builder(
                                keyName,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build())
                    }.generateKey()
        }

        private fun createCipher(): Cipher =
                Cipher.getInstance("AES/GCM/NoPadding")

        fun createEncryptCipher(keyName: String): Cipher =
                createCipher().apply { init(Cipher.ENCRYPT_MODE, getOrCreateKey(keyName)) }

        fun createDecryptCipher(keyName: String, initializationVector: ByteArray): Cipher =
                createCipher().apply {
                    init(
                        Cipher.DECRYPT_MODE,
                        getOrCreateKey(keyName),
                        GCMParameterSpec(128, initializationVector)
                    )
                }

        /**
         * equals and hashCode are overridden because the generated data class versions would
         * compare the arrays by reference, not by content.
         */
        data class EncryptedData(val text: ByteArray, val iv: ByteArray) : Serializable {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EncryptedData) return false
                if (!text.contentEquals(other.text)) return false
                if (!iv.contentEquals(other.iv)) return false
                return true
            }

            override fun hashCode(): Int = text.contentHashCode() * 31 + iv.contentHashCode()
        }

        fun encrypt(plaintext: String, cipher: Cipher): EncryptedData =
                cipher.doFinal(plaintext.toByteArray(charset = Charsets.UTF_8)).let {
                    // The IV is read from the cipher, which chose it when it was initialised for
                    // encryption.
                    EncryptedData(it, cipher.iv)
                }

        fun decrypt(cipherText: ByteArray, cipher: Cipher): String =
                cipher.doFinal(cipherText).toString(charset = Charsets.UTF_8)

        fun deleteKey(keyName: String): Boolean {
            try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null, null)
                keyStore.deleteEntry(keyName)
                return true
            } catch (ex: GeneralSecurityException) {
                AppLogger.debug("KeyStore deleteEntry Error: ${ex.message}")
            }
            return false
        }
    }
}
