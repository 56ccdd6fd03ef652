/*
 * Static helpers for hashing, key derivation, AES and RSA encryption, and EC key generation,
 * signing and verification, with keys and ciphertexts passed around as Base64 strings. Generated
 * key pairs come out as Base64 DER, with the public key as X.509 and the private key as PKCS#8.
 * decryptRsa and signEc read the private half in that PKCS#8 form. signEc and SignatureVerifier
 * both work on the SHA-256 hex digest of a payload, so that digest string is what a signature
 * covers. The two PBKDF2 helpers share one derivation, so a derived key can feed the byte[]
 * overloads of encrypt and decrypt.
 */
package com.veldavo.mobile.smartkey.util;

import android.util.Base64;

import com.veldavo.mobile.smartkey.model.CryptoKeyPair;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECPoint;

public class CryptoUtil {

    /**
     * One shared generator serves every randomString call.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * Sixteen zero bytes, one AES block, used as the IV by encrypt and decrypt when iv is null.
     */
    private static byte[] zeroIv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Each base-32 digit carries 5 bits, so stringLength*5 random bits give at most stringLength
     * digits. A value with leading zero bits prints shorter, and the loop draws again: for 8, a
     * 40-bit value below 32^7 yields 7 characters and is retried. A length of 0 returns "0".
     */
    public static String randomString(int stringLength) {
        String s;
        do {
            s = new BigInteger(stringLength * 5, random).toString(32);
        } while (s.length() < stringLength);
        return s;
    }

    public static String base64Encode(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    public static byte[] base64Decode(String input){
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static String sha256Hex(byte[] input) throws Exception {
        StringBuffer hexString = new StringBuffer();
        try {
            TimingLogger timings = new TimingLogger("SHA-256");
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(input);
            byte[] hash = md.digest();
            for (int i = 0; i < hash.length; i++) {
                // Adding 256 forces three hex digits, and dropping the first keeps a zero-padded
                // pair: byte 0x0A gives 266, then "10a", then "0a". The result is always 64
                // lowercase characters.
                hexString.append(Integer.toString((hash[i] & 0xFF) + 256, 16).substring(1));
            }
            timings.stop();
        } catch (NoSuchAlgorithmException e) {
            // Only the message survives; the original exception type and cause are dropped.
            throw new Exception(e.getMessage());
        }

        return hexString.toString();
    }

    public static String sha256Hex(String input) throws Exception {
        return sha256Hex(input.getBytes("UTF-8"));
    }

    /**
     * XORs the two strings character by character and keeps the low 8 bits of each: 'A' (0x41)
     * with 'a' (0x61) gives 0x20. Returns null on a null argument or unequal lengths, and an empty
     * array for two empty strings.
     */
    public static byte[] deriveTokenKey(String text, String value) {
        if (text == null || value == null || text.length() != value.length()) {
            return null;
        }

        int length = text.length();
        byte[] xorBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            char tc = text.charAt(i);
            char vc = value.charAt(i);
            xorBytes[i] = (byte) (tc ^ vc);
        }
        return xorBytes;
    }

    public static CryptoKeyPair generateEcKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        TimingLogger timings = new TimingLogger("generateECKeyPair secp256r1");
        String curveName = "secp256r1";
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
        // Needs a security provider registered under the name "SC", otherwise this throws
        // NoSuchProviderException.
        KeyPairGenerator g = KeyPairGenerator.getInstance("ECDSA", "SC");
        g.initialize(spec);
        KeyPair keyPair = g.generateKeyPair();
        timings.stop();

        return toCryptoKeyPair(keyPair);
    }

    public static CryptoKeyPair generateRsaKeyPair() throws NoSuchAlgorithmException {
        TimingLogger timings = new TimingLogger("generateRSAKeyPair 1024");
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(1024);
        KeyPair kp = keyGen.generateKeyPair();
        timings.stop();

        return toCryptoKeyPair(kp);
    }

    /**
     * getEncoded yields X.509 for the public key and PKCS#8 for the private key. Base64.DEFAULT
     * inserts line breaks into both strings.
     */
    private static CryptoKeyPair toCryptoKeyPair(KeyPair kp) {
        CryptoKeyPair keyPair = new CryptoKeyPair();
        keyPair.publicKeyBase64 = new String(Base64.encode(kp.getPublic().getEncoded(), Base64.DEFAULT));
        keyPair.privateKeyBase64 = new String(Base64.encode(kp.getPrivate().getEncoded(), Base64.DEFAULT));

        return keyPair;
    }

    /**
     * Expects a PKCS#8 private key, as written by toCryptoKeyPair, and a Base64 PKCS#1 v1.5
     * ciphertext. The plaintext bytes are turned into text with the platform default charset.
     */
    public static String decryptRsa(String cipherText, String privateKeyBase64) throws Exception {
        try {
            TimingLogger timings = new TimingLogger("decryptRSA");
            byte[] privateKeyBytes = base64Decode(privateKeyBase64);
            PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(privateKeyBytes);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(ks);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] ctBytes = base64Decode(cipherText);
            byte[] ptBytes = cipher.doFinal(ctBytes);
            String plainText = new String(ptBytes);
            timings.stop();
            return plainText;
        } catch (Exception e) {
            // Any failure, including a malformed key or bad padding, surfaces as a plain Exception
            // carrying only the localized message.
            throw new Exception(e.getLocalizedMessage());
        }
    }

    /**
     * PBKDF2 with HMAC-SHA256, 4096 iterations and 512 bits of output, so the result is 64 bytes
     * in Base64.
     */
    public static String encryptPin(String password, String salt) throws UnsupportedEncodingException {
        TimingLogger timings = new TimingLogger("pbkdf2 4096");
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(password.getBytes("UTF-8"), salt.getBytes("UTF-8"), 4096);
        String base64Sha = base64Encode(((KeyParameter) generator.generateDerivedParameters(512)).getKey());
        timings.stop();
        return base64Sha;
    }

    /**
     * Same derivation as encryptPin, then cut or zero-padded to length. pbkdf2Key(p, s, 32) equals
     * the first 32 bytes of encryptPin(p, s) once decoded, and any length above 64 appends zero
     * bytes.
     */
    public static byte[] pbkdf2Key(String password, String salt, int length) throws UnsupportedEncodingException {
        TimingLogger timings = new TimingLogger("pbkdf2length 4096");
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(password.getBytes("UTF-8"), salt.getBytes("UTF-8"), 4096);
        byte[] bytes = ((KeyParameter) generator.generateDerivedParameters(512)).getKey();
        timings.stop();
        return Arrays.copyOf(bytes, length);
    }

    /**
     * The key string's UTF-8 bytes become the AES key, so they must be 16, 24 or 32 bytes long or
     * init throws InvalidKeyException.
     */
    public static String encrypt(String message, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encrypt(message, key.getBytes("UTF-8"), iv);
    }

    public static String encrypt(String message, byte[] keyBytes, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // A non-null iv must encode to exactly 16 UTF-8 bytes, or init throws
        // InvalidAlgorithmParameterException.
        byte[] ivBytes = iv != null ? iv.getBytes("UTF-8") : zeroIv;

        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte message becomes 16 bytes of
        // ciphertext, which is 24 Base64 characters.
        return base64Encode(cipher.doFinal(message.getBytes("UTF-8")));
    }

    public static String decrypt(String message, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decrypt(message, key.getBytes("UTF-8"), iv);
    }

    /**
     * Reverses encrypt under the same key-length and IV rules; the plaintext is decoded with the
     * platform default charset.
     */
    public static String decrypt(String message, byte[] keyBytes, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] ivBytes = iv != null ? iv.getBytes("UTF-8") : zeroIv;
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        return new String(cipher.doFinal(base64Decode(message)));
    }

    /**
     * The signed data is the 64-character hex SHA-256 of the payload's UTF-8 bytes, which
     * SHA256withECDSA then hashes again. A verifier must therefore pass that hex string as its
     * payload.
     */
    public static String signEc(String payload, String privateKeyBase64) throws Exception {
        TimingLogger timings = new TimingLogger("signEC");
        byte[] hashedPayload = sha256Hex(payload).getBytes();
        byte[] privateKeyBytes = base64Decode(privateKeyBase64);
        PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(privateKeyBytes);
        // Reads a PKCS#8 EC private key such as the one from generateEcKeyPair.
        KeyFactory factory = KeyFactory.getInstance("ECDSA", "SC");
        PrivateKey privateKey = factory.generatePrivate(ks);
        Signature s = Signature.getInstance("SHA256withECDSA", "SC");
        s.initSign(privateKey);
        s.update(hashedPayload);
        String signature = base64Encode(s.sign());
        timings.stop();
        return signature;
    }

    /**
     * Verifies over the payload's UTF-8 bytes exactly as given. The public key must be a raw
     * encoded secp256r1 point, not the X.509 form toCryptoKeyPair produces. A point that does not
     * decode throws instead of returning false.
     */
    public static boolean verifyEc(String payload, String signatureBase64, String publicKeyBase64) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, InvalidKeySpecException {

        byte[] payloadBytes = payload.getBytes("UTF-8");
        byte[] signatureBytes = base64Decode(signatureBase64);
        byte[] publicKeyDecoded = base64Decode(publicKeyBase64);

        String curveName = "secp256r1";
        ECParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
        ECPoint publicPoint = spec.getCurve().decodePoint(publicKeyDecoded);
        ECPublicKeySpec pubKeySpec = new org.spongycastle.jce.spec.ECPublicKeySpec(publicPoint, spec);
        KeyFactory kf = KeyFactory.getInstance("ECDSA", "SC");
        PublicKey publicKey = kf.generatePublic(pubKeySpec);
        // No provider name is given, so whichever registered provider first offers SHA256withECDSA
        // does the check.
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initVerify(publicKey);
        s.update(payloadBytes);
        return s.verify(signatureBytes);
    }

}
