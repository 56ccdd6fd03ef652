/*
 * Routes an incoming link by its "page" query parameter: "notifications" opens the notification
 * screen behind the login check and marks it as coming from a deep link. Any other value, or a
 * link with no data, opens the main screen.
 */
package com.mirovel.android.tebyatirim.modules.deeplinking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.notification.NotificationActivity

class DeepLinkingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_linking)

        intent?.action
        val data: Uri? = intent?.data
        // getQueryParameter returns null when the parameter is absent, so a missing page falls
        // through to the main screen.
        val page = data?.getQueryParameter("page")

        if (page == "notifications") {
            doIfLoggedIn {
                startActivity(NotificationActivity.createIntent(this).putExtra("EXTRAS_FROM_DEEP_LINK", true))
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
