package app.core

/** The lock under which the wallet library's bindings (wmw.UniFFILib) look up which library to load. */
object LibraryLoader
