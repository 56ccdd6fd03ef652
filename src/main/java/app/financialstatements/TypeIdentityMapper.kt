/*
 * Returns each type label unchanged as the type spinner's text.
 */
package app.financialstatements

internal object TypeIdentityMapper : (String) -> String {

    override fun invoke(value: String): String {
        return value
    }
}
