/*
 * Defines what a splash screen offers to shared helpers on top of SplashModule: its Activity, its
 * presenter and a way to kill the app. SplashHostDefaults holds the helper bodies that
 * SplashActivity delegates to. Each helper takes the host, shows an error-styled dialog or starts
 * a screen on host.getActivity(), and wires the buttons back to host.killApp() or to the
 * presenter's restart, proceed or onSessionReset. Every helper except killProcess catches any
 * Throwable and only logs it, so a failure to show a dialog never reaches the caller.
 */
package com.mirovel.android.tebyatirim.modules.splash

import android.app.Activity
import app.ui.helpers.showAlertDialog
import app.ui.helpers.startWebActivity
import app.resources2.logging.Logger
import com.mirovel.android.tebyatirim.modules.onboarding.OnBoardingActivity
import com.mirovel.android.tebyatirim.uikit.StatusType

interface SplashHost : SplashModule {
    fun getActivity(): Activity

    fun getSplashPresenter(): SplashPresenter

    /**
     * Redeclared here so the helpers can call it through the host; SplashActivity implements it by
     * calling killProcess.
     */
    override fun killApp()

    object SplashHostDefaults {
        // finishAffinity closes this activity and the ones below it in the task with the same
        // affinity, and only then is the process killed.
        fun killProcess(host: SplashHost) {
            host.getActivity().finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        fun showErrorWithRetryKill(host: SplashHost, message: String, buttonLabel: String) {
            try {
                // The single button kills the app.
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = buttonLabel,
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.killApp()
                    }
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        // The link button opens redirectUrl and kills the app straight after. The continue button
        // restarts the presenter when redirectToMain is true and lets it proceed when it is false.
        fun showLinkDialogWithContinue(
            host: SplashHost,
            message: String,
            redirectUrl: String,
            linkButtonLabel: String,
            continueButtonLabel: String,
            redirectToMain: Boolean
        ) {
            try {
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = linkButtonLabel,
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.getActivity().startWebActivity(redirectUrl)
                        host.killApp()
                    },
                    negativeButton = continueButtonLabel,
                    onNegativeClicked = {
                        if (redirectToMain) host.getSplashPresenter().restart() else host.getSplashPresenter().proceed()
                    }
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        // The caller's label restarts the presenter, and the fixed close button kills the app; the
        // dialog is shown with cancelable = false.
        fun showRetryDialog2(host: SplashHost, message: String, buttonLabel: String) {
            try {
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = buttonLabel,
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.getSplashPresenter().restart()
                    },
                    negativeButton = "Kapat",
                    onNegativeClicked = {
                        host.killApp()
                    },
                    cancelable = false
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        // All three exits end the process: the link button after opening redirectUrl, and the
        // second button and onDialogCancel directly.
        fun showLinkDialogWithKill(
            host: SplashHost,
            message: String,
            redirectUrl: String,
            linkButtonLabel: String,
            killButtonLabel: String
        ) {
            try {
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = linkButtonLabel,
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.getActivity().startWebActivity(redirectUrl)
                        host.killApp()
                    },
                    negativeButton = killButtonLabel,
                    onNegativeClicked = {
                        host.killApp()
                    },
                    onDialogCancel = {
                        host.killApp()
                    }
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        // Starts onboarding without finishing the splash activity; a failure to build or start the
        // intent is only logged.
        fun openOnboarding(host: SplashHost) {
            try {
                host.getActivity().startActivity(OnBoardingActivity.createIntent(host.getActivity()))
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        // The only button lets the presenter proceed, so this dialog offers no kill path.
        fun showFinishDialog(host: SplashHost, message: String, buttonLabel: String) {
            try {
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = buttonLabel,
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.getSplashPresenter().proceed()
                    }
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }

        fun showRetryDialog(host: SplashHost, message: String) {
            try {
                // Same as showRetryDialog2, except the positive button calls onSessionReset()
                // instead of restart().
                host.getActivity().showAlertDialog(
                    message = message,
                    positiveLabel = "Tekrar Dene",
                    statusType = StatusType.ERROR,
                    onPositiveClicked = {
                        host.getSplashPresenter().onSessionReset()
                    },
                    negativeButton = "Kapat",
                    onNegativeClicked = {
                        host.killApp()
                    },
                    cancelable = false
                )
            } catch (t: Throwable) {
                Logger.error(t)
            }
        }
    }
}
