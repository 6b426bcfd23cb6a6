/*
 * Builds a string from the build fingerprint followed by the serial number, read reflectively from
 * Build.SERIAL, and encodes it as UTF-8 once, when the object is first accessed.
 */
package app.core

import android.os.Build
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object DeviceIdentity {

    init {
        val builder = StringBuilder()

        Build.FINGERPRINT?.let { builder.append(it) }

        try {
            // A missing field, denied access or a null value (which fails the String cast) throws
            // here, and the serial is then left out.
            getSerialNumber()?.let { builder.append(it) }
        } catch (e : Exception){
            // serial number not readable on this device
        }

        try {
            builder.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UTF-8 encoding not supported")
        }
    }
    private fun getSerialNumber(): String {
       return Build::class.java.getField("SERIAL").get(null) as String
    }

}
