/*
 * Formats an FDate with the dotted "DD.MM.YYYY" pattern string.
 */
package app.storage

import app.resources2.common.date.FDate

fun FDate.displayWithDots() = this.format("DD.MM.YYYY")
