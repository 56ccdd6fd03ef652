package app.storage

import app.resources2.time.model.FDate

/**
 * Uses dots as separators; pattern letters follow FDate.format rules.
 */
fun FDate.displayWithDots() = this.format("DD.MM.YYYY")
