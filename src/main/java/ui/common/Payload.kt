/*
 * Holds an integer code, an optional flag and any number of values.
 */
package ui.common

class Payload(val code: Int, val flag: Boolean?, vararg val value: Any)
