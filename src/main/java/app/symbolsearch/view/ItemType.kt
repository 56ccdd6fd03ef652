/*
 * Pairs each list row kind with a fixed integer code, header 0 and data 1.
 */
package app.symbolsearch.view

enum class ItemType(val code: Int) {
    HEADER(0), DATA(1)
}
