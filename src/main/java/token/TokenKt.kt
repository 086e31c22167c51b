/*
 * Builds a Token2 Koin qualifier from the given name string.
 */
package token

fun Create(name: String): Token2 = Token2(name)
