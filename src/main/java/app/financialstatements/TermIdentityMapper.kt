/*
 * Returns each term unchanged, so the term spinner shows it as given.
 */
package app.financialstatements

internal object TermIdentityMapper : (String) -> String {

    override fun invoke(value: String): String {
        return value
    }
}
