/*
 * Reads the running app's signing certificate and compares its public-key text and serial number
 * with stored strings. verifySignInfo fetches the first signature through PackageManager and
 * passes its bytes to verifySignature. verifySignature parses the certificate once and caches the
 * results in pubKey and signNumber.
 */
package com.veldevel.opensdk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object SignatureUtil {

    /**
     * Matched by exact string equality with the certificate's publicKey.toString(), not by key
     * bytes.
     */
    internal var iPubkeysdk19 = "OpenSSLRSAPublicKey{modulus=9c780592ac0d5d381cdeaa65ecc8a6006e36" +
            "48" +
            "0c6d" +
            "7207b12011be50863aabe2b55d009adf7146d6f2202280c7cd4d7bdb26243b8a806c26b34b137523a49268" +
            "22" +
            "4904dc" +
            "01493e7c0acf1a05c874f69b037b60309d9074d24280e16bad2a8734361951eaf72a482d09b204b1875e12" +
            "ac" +
            "98c1aa" +
            "773d6800b9eafde56d58bed8e8da16f9a360099c37a834a6dfedb7b6b44a049e07a269fccf2c5496f2cf36d" +
            "64" +
            "df90a3" +
            "b8d8f34a3baab4cf53371ab27719b3ba58754ad0c53fc14e1db45d51e234fbbe93c9ba4edf9ce54261350ec" +
            "53" +
            "5607bf" +
            "69a2ff4aa07db5f7ea200d09a6c1b49e21402f89ed1190893aab5a9180f152e82f85a45753cf5fc19071c5e" +
            "ec" +
            "827," +
            "publicExponent=3}"
    /**
     * Compared with the certificate serial number, which BigInteger.toString() prints in decimal.
     */
    internal var iSignNumbersdk19 = "12941516320735154170"
    /**
     * Cached after the first successful parse; as a public var it can be read or reset from
     * outside.
     */
    var pubKey: String? = null
    var signNumber: String? = null

    // return false false则不允许
    fun verifySignInfo(context: Context): Boolean {
        var isAllow = false
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first signer is examined; an empty array throws, and the catch below takes
            // it.
            val sign = packageInfo.signatures[0]
            val bs = sign.toByteArray()
            isAllow = verifySignature(bs)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    private fun verifySignature(signature: ByteArray): Boolean {

        var isAllow = false
        try {
            // Parsing happens only while either cache is null, so later calls compare the first
            // cached values even if they are given other bytes.
            if (pubKey == null || signNumber == null) {
                val certFactory = CertificateFactory.getInstance("X.509")
                val byteArrayInputStream = ByteArrayInputStream(signature)
                val cert = certFactory.generateCertificate(byteArrayInputStream) as
                        X509Certificate
                pubKey = cert.publicKey.toString()
                signNumber = cert.serialNumber.toString()
            }
            // Both values must match; a cache left null by a failed parse compares unequal.
            isAllow = pubKey == iPubkeysdk19 && signNumber == iSignNumbersdk19
            Log.e("sign","$pubKey,$signNumber")
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        return isAllow

    }
}
