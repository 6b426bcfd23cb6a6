package app.core

/** Whether this is a hexadecimal digit (0-9, a-f, A-F). */
fun Char.isHexChar(): Boolean = this in '0'..'9' || this in 'a'..'f' || this in 'A'..'F'
