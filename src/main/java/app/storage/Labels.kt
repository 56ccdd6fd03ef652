package app.storage

import app.resources2.MirovelCore

/** Texts the portal configuration serves by key (its "labels"). */
object Labels {

    /** The portal's text for the key; see app.resources2.modules.label.Labels.getLabel. */
    fun getFromLabels(key: String): String = MirovelCore.portal().labels.getLabel(key)
}
