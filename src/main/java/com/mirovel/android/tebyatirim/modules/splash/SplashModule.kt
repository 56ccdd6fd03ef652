/*
 * Defines the view side that SplashPresenter drives: it moves away from the splash screen, shows
 * dialogs and messages using text the presenter picks, and can end the app.
 */
package com.mirovel.android.tebyatirim.modules.splash

interface SplashModule {

    fun openOnboarding()

    fun openMain()

    fun showFinishDialog(message: String, buttonText: String)

    fun showRetryDialog(message: String, buttonText: String)

    fun showMessage(message: String)

    fun showLinkDialog(message: String, link: String, positiveText: String, negativeText: String)

    fun showLinkDialog(message: String, link: String, positiveText: String, negativeText: String, killOnClose: Boolean)

    fun showFailure(message: String)

    fun killApp()

}
