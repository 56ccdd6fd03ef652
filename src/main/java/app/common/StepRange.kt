/*
 * Holds a min, max and step, converts them to and from JSON, and expands them into a list of
 * formatted numbers.
 */
package app.common

import sdk.core.android.base.common.storage.model.BaseJsonModel
import app.storage.formatNumber
import org.json.JSONObject

class StepRange : BaseJsonModel() {

    private var min: Long = 0L

    private var max: Long = 0L

    private var step: Long = 0L


    fun setMax(max: Long) {
        this.max = max
    }

    fun setMin(min: Long) {
        this.min = min
    }

    fun getMax(): Long {
        return max
    }

    fun getStep(): Long = step

    /**
     * A zero or negative step makes buildValues emit min only.
     */
    fun setStep(step: Long) {
        this.step = step
    }

    /**
     * A null object or missing keys leave the field at 0.
     */
    override fun fromJSON(json: JSONObject?) {
        min = json?.optLong("min") ?: 0
        max = json?.optLong("max") ?: 0
        step = json?.optLong("step") ?: 0
    }

    override fun toJSON(): JSONObject {
        return JSONObject()
            .put("min", min)
            .put("max", max)
            .put("step", step)
    }

    /**
     * Builds the list starting at min and adding step while the result stays at or below max, so
     * min 10, max 30, step 10 gives three entries for 10, 20 and 30. min is always emitted, even
     * when it exceeds max.
     */
    fun buildValues(): List<String> {
        return generateSequence(min) {
            val next = it + step
            // Stopping on a non-positive step keeps the sequence from running forever.
            if (step <= 0 || next > max) {
                null
            } else {
                next
            }
        }.map {
            formatNumber(it, 0)
        }.toList()
    }
}
