package core

/** An IMEI or IMSI as the number its digits spell; null when it holds anything but digits. */
fun toIdentityValue(identity: String): Long? = identity.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }?.toLongOrNull()

/** The software version of an IMEISV as a number; null when it holds anything but digits. */
fun toSoftwareVersionValue(imeiSv: String): Int? = imeiSv.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }?.toIntOrNull()
