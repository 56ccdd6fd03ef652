/*
 * Callbacks a screen implements so LanviNoPresenter can deliver data, errors and loading state.
 */
package app.lanvino.ui

import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo

interface LanviNoView {
    fun onLanviNoLoaded(lanviNo: LanviNo, digitCount: Int)

    fun showError(message: String)

    fun hideLoading()
}
