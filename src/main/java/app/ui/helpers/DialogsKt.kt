/*
 * Wraps Android dialogs, toasts and external-app launches as Activity, Fragment and Context
 * extensions. Fragment variants look up their host activity when called and do nothing, or return
 * null, once detached. Alert dialogs come from StatusAlertDialog, get optional dismiss and cancel
 * callbacks, and are shown before being returned. The date picker opens in LocaleConfig's time
 * zone and returns the chosen day as a Date.
 */
package app.ui.helpers

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.mirovel.android.tebyatirim.uikit.BannerDialog
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog
import com.veldavo.mobile.smartkey.R

import app.resources2.common.date.FDate
import app.resources2.logging.Logger
import app.storage.LocaleConfig

import java.util.Calendar
import java.util.Date

/**
 * Shows at once and returns nothing, so callers cannot dismiss the banner themselves.
 */
internal fun Activity.showTebBanner(message: String, imageUrl:String, buttonText: String, onRedirectClick: () -> Unit, onCheckBoxStateChanged: (Boolean) -> Unit){
    BannerDialog(this, message, imageUrl, buttonText, onRedirectClick, onCheckBoxStateChanged).show()
}

/**
 * Defaults: the app name as title, ERROR status and Tamam as the positive label.
 */
internal fun Activity.showAlertDialog(title: String = this.getString(R.string.app_name), message: String, positiveLabel: String = "Tamam", statusType: StatusType = StatusType.ERROR,
                                              onPositiveClicked: (() -> Unit)? = null,
                                              negativeButton: String? = null,
                                              onNegativeClicked: (() -> Unit)? = null,
                                              onDismiss: (() -> Unit)? = null,
                                              onDialogCancel: (() -> Unit)? = null,
                                              cancelable: Boolean = true): Dialog {
    val dialog = StatusAlertDialog(this, title, message, positiveLabel, statusType, onPositiveClicked, negativeButton, onNegativeClicked)

    // Listeners are set only for supplied callbacks; on Android a cancel also dismisses, so with
    // both given, both run.
    if (onDismiss != null) {
        dialog.setOnDismissListener {
            onDismiss.invoke()
        }
    }

    if (onDialogCancel != null) {
        dialog.setOnCancelListener {
            onDialogCancel.invoke()
        }
    }

    dialog.setCancelable(cancelable)

    dialog.show()
    return dialog
}

/**
 * Mirrors the Activity version; the default title is empty without a context, and the result is
 * null when no activity is attached.
 */
public fun Fragment.showAlertDialog(title: String = context?.getString(R.string.app_name).orEmpty(), message: String, positiveLabel: String = "Tamam", statusType: StatusType = StatusType.ERROR,
                             onPositiveClicked: (() -> Unit)? = null,
                             negativeButton: String? = null,
                             onNegativeClicked: (() -> Unit)? = null,
                             onDismiss: (() -> Unit)? = null,
                             onDialogCancel: (() -> Unit)? = null,
                             cancelable: Boolean = true): Dialog? {

    var dialogInstance: Dialog? = null

    activity?.let {
        val dialog = StatusAlertDialog(it, title, message, positiveLabel, statusType, onPositiveClicked, negativeButton, onNegativeClicked)

        if (onDismiss != null) {
            dialog.setOnDismissListener {
                onDismiss.invoke()
            }
        }

        if (onDialogCancel != null) {
            dialog.setOnCancelListener {
                onDialogCancel.invoke()
            }
        }

        dialog.setCancelable(cancelable)
        dialog.show()

        dialogInstance = dialog
    }

    return dialogInstance
}


public fun Activity.showDatePickerDialog(initialDate: FDate? = null, minDate: FDate? = null, maxDate: FDate? = null, listener: (Date) -> Unit) {
    val calendar = Calendar.getInstance()
    calendar.timeZone = LocaleConfig.timeZone
    // Without an initial date the picker opens on today in the same zone, not the device's.
    calendar.time = initialDate?.let { Date(it.millis) } ?: Date(FDate.today(calendar.timeZone).millis)

    // Calendar and the picker both count months from zero, so the values pass through unchanged.
    val datePicker = DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val selected = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                }.time
                // The Date above uses the device's default zone and the current time of day, since
                // only year, month and day are set.
                listener(selected)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    )

    minDate?.let { datePicker.datePicker.minDate = it.millis }
    maxDate?.let { datePicker.datePicker.maxDate = it.millis }

    datePicker.show()
}

/**
 * Does nothing while detached, as activity is then null.
 */
public fun Fragment.showDatePickerDialog(initialDate: FDate? = null, minDate: FDate? = null, maxDate: FDate? = null, listener: (Date) -> Unit) {
    activity?.showDatePickerDialog(initialDate, minDate, maxDate, listener)
}



// Context
public fun Context.toastShort(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // The duration argument can still make this a long toast.
    android.widget.Toast.makeText(this, message, duration).show()
}


public fun Activity.startWebActivity(link: String){
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(intent)

        // After handing the link to another app, this activity finishes and the app's own process
        // is killed.
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
    } catch (ex: ActivityNotFoundException) {
        // Only the no-handler case is caught; other exceptions propagate.
        Logger.logError(ex)
        toastShort("Aksiyonu gerçekleştirecek uygulama bulunamadı.")
    }
}

public fun Activity.startPdfActivity(uri: Uri){

    try {
        // The read-URI grant lets the viewer open a content URI this app owns; any failure, not
        // only a missing viewer, shows the same toast.
        val pdfIntent = Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(uri, "application/pdf")
        startActivity(pdfIntent)
    }catch (error: Throwable){
        toastShort("Aksiyonu gerçekleştirecek uygulama bulunamadı.")
    }


}
