package app.modules.symbolsignals.model;

/** What the secondary (top signals) section shows: the chosen source and key, as for the list. */
public class BaseView extends GroupState {
    public static BaseView create() {
        return new BaseView();
    }
}
