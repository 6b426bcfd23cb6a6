package app.core

/** What the email-us form holds: the user's email address and the message. */
class EmailUsInput(val email: String, val message: String)
