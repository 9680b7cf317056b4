/*
 * Holds the address, subject and body of a mail, each of which may be null.
 */
package model

data class Mail(val address: String?, val subject: String?, val body: String?)
