/*
 * Debug screen that shows the user's license levels, device identifier and push token. onCreate
 * inflates the layout, sets up the toolbar and asks UserInfoSender to send the user info.
 * UserInfoSender holds this activity as its UserInfoView. showUserInfo fills the text views from
 * its arguments and reads the push token from MirovelCore. It also installs long-press handlers
 * that copy the identifier or the token to the clipboard and confirm with a toast.
 */
package com.mirovel.android.tebyatirim.modules.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.resources2.MirovelCore
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar

class DebugLicenseInfoActivity : BaseActivity(), UserInfoView {

    /**
     * All bound views come from activity_debug_license_info, so they are used only after
     * setContentView in onCreate.
     */
    private val tebToolbar: TebToolbar by bindView(
            R.id.activityDebugLicenseInfo_activity_tebToolbar
    )

    private val viewFirebaseToken: View by bindView(
            R.id.activityDebugLicenseInfo_linearLayout_firebaseToken
    )

    private val textViewFirebaseToken: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_firebaseToken
    )

    private val textViewBistLevel: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_bistLevel
    )

    private val textViewViopLevel: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_viopLevel
    )

    private val textViewAkdBistLevel: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_akdBistLevel
    )

    private val textViewAkdViopLevel: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_akdViopLevel
    )

    private val textViewUdid: TextView by bindView(
            R.id.activityDebugLicenseInfo_textView_udid
    )

    /**
     * Built with this activity as its view, so the sender can call showUserInfo back on this
     * screen.
     */
    private val presenter = UserInfoSender(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_license_info)

        tebToolbar.setToolbarTitle("Lisans Bilgileri")
        tebToolbar.setLeftIconToBack()

        // Called after the layout and toolbar are set up, so the text views exist if the info is
        // shown right away.
        presenter.sendUserInfo()
    }

    override fun showUserInfo(bistL: String, viopL: String, akdBistL: String, akdViopL: String, udid: String) {
        textViewBistLevel.text = bistL
        textViewViopLevel.text = viopL
        textViewAkdBistLevel.text = akdBistL
        textViewAkdViopLevel.text = akdViopL
        textViewUdid.text = udid
        // Unlike the other values, the push token is not passed in as an argument but read from
        // MirovelCore.
        textViewFirebaseToken.text = MirovelCore.user().getPushToken()

        // Each call of showUserInfo sets this listener again, replacing the earlier one rather
        // than adding another.
        textViewUdid.setOnLongClickListener {

            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Reads the text at the moment of the press, so it copies whatever the view shows
            // then.
            clipboard.setPrimaryClip(ClipData.newPlainText("label", textViewUdid.text))

            Toast.makeText(this, "Kopyalandı", Toast.LENGTH_SHORT).show()


            // Returning true marks the long press as consumed, so no normal click follows it.
            true
        }

        // The listener is on the token's container view, so a long press anywhere in that row
        // copies the token.
        viewFirebaseToken.setOnLongClickListener {

            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", textViewFirebaseToken.text))

            Toast.makeText(this, "Kopyalandı", Toast.LENGTH_SHORT).show()


            true
        }

    }
}
