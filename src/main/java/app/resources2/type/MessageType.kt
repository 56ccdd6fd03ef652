package app.resources2.type

/**
 * Direction of a value's change (for example a price's daily change): up, down or unchanged.
 */
enum class MessageType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
