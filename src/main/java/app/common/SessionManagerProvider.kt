/*
 * Supplies a SessionManager instance to callers.
 */
package app.common

interface SessionManagerProvider {

    fun get():  SessionManager
}
