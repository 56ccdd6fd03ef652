package app.resources2.modules.news.core;

import app.resources2.common.network.model.ErrorResponse;

import com.mirovel.android.core.configuration.model.ForceUpdateInfo;

/**
 * Hears the outcome of the app-config initialisation at start-up, on the main thread: it went
 * through (onStart), an update is offered or required (onForceUpdate), the settings could not be
 * loaded or read (onError, onFailure), or the configuration asks for a message, a dialog, a link
 * or for the app to close.
 */
public abstract class BasePresenter {

    public abstract void onStart();

    public abstract void onForceUpdate(ForceUpdateInfo info);

    public abstract void onError(ErrorResponse error);

    public abstract void onFailure(ErrorResponse error);

    public abstract void onDialogRequest(String message, String buttonText, boolean retry);

    public abstract void onLinkRequest(String message, String link, String negative, String positive, boolean killOnClose);

    public abstract void onMessageDismissed(String message);

    public abstract void onKillRequested();
}
