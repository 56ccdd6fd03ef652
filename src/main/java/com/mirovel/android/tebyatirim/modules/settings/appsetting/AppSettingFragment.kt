/*
 * Shows the app settings page, with a timeout slider and its label, a switch for logging out on
 * background, and a theme toggle. A lazily built AppSettingPresenter holds the stored values:
 * onViewCreated calls load, which pushes them in through the AppSettingView callbacks. User
 * changes then flow from the listeners to the presenter, which writes them to preferences. The
 * listeners are attached only after load, so filling in the stored values does not write them
 * back. The theme toggle goes to the host BaseActivity instead of the presenter.
 */
package com.mirovel.android.tebyatirim.modules.settings.appsetting

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.settings.mypage.SettingsPresenterFactory
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import theme.TextView

class AppSettingFragment : BaseFragment(), AppSettingView {

    companion object {
        fun create(title: String): FragmentInfo {
            return FragmentInfo.create("Ayarlar$title", title, AppSettingFragment::class.java, Bundle())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_setting
    }

    private val textViewTime: TextView by bindView(R.id.fragmentAppSetting_textView_time)

    private val seekbarTime: AppCompatSeekBar by bindView(R.id.fragmentAppSetting_Seekbar_time)

    private val switchCloseAccount: SwitchCompat by bindView(R.id.fragmentAppSetting_switch_close_account)

    private val switchTheme: TebToggleButtonView by bindView(R.id.fragmentAppSetting_switch_theme)

    /**
     * Re-run after each theme change, so the checked state follows ThemeManager.isDark and the
     * labels and drawables are set again.
     */
    private fun setupThemeToggle() {
        // Koyu modda işaretli (checked) olsun
        switchTheme.setIsChecked(ThemeManager.isDark)

        // Yazılar
        switchTheme.setTextOn("Gece")
        switchTheme.setTextOff("Gündüz")

        // Aktif yazı renkleri
        switchTheme.setActiveTextColors(R.color.white, R.color.black)
        // Pasif yazı renkleri
        switchTheme.setInactiveTextColors(R.color.white, R.color.black)

        // Thumb (topuk)
        switchTheme.setImageViewToggle(R.drawable.shape_circle_bluegrey)

        // Toggle arka planları
        switchTheme.setActiveBackgroundColors(
            R.drawable.shape_rectangle_slate_14,
            R.drawable.shape_rectangle_off_white_14
        )
        switchTheme.setInactiveBackgroundColors(
            R.drawable.shape_rectangle_slate_14,
            R.drawable.shape_rectangle_off_white_14
        )
    }

    /**
     * The logout switch wins: when it is on, the green track is used in either theme; otherwise
     * the dark or light selector follows ThemeManager.isDark.
     */
    private fun updateSwitchTrack() {
        if (presenter.isLogoutOnBackground()) {
            switchCloseAccount.trackDrawable = resources.getDrawable(R.drawable.shape_switch_track_cool_green)
        } else if (ThemeManager.isDark) {
            switchCloseAccount.trackDrawable = resources.getDrawable(R.drawable.selector_switch_track_dark)
        } else {
            switchCloseAccount.trackDrawable = resources.getDrawable(R.drawable.selector_switch_track_light)
        }
    }

    override fun setMaxTimeout(value: Int) {
        seekbarTime.max = value
    }

    /**
     * Runs at load and after every presenter.setTimeout, so once the listener is attached, setting
     * progress here can call it again.
     */
    override fun setTimeout(timeoutInSeconds: Int) {
        textViewTime.text = "$timeoutInSeconds dk."
        seekbarTime.progress = timeoutInSeconds
    }

    override fun setLogoutOnBackground(value: Boolean) {
        switchCloseAccount.isChecked = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupThemeToggle()
        super.onViewCreated(view, savedInstanceState)

        // Set before load so the slider already accepts up to 120 when the stored progress
        // arrives; setMaxTimeout sets the same maximum again.
        seekbarTime.max = 120
        seekbarTime.progressDrawable.setColorFilter(resources.getColor(R.color.shamrock), PorterDuff.Mode.SRC_IN)
        seekbarTime.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        presenter.load()
        focusFakeView()

        seekbarTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values under 5 become 5, and fromUser is ignored. Dragging to 3 stores 5,
                // setTimeout moves progress to 5, and the listener fires once more with 5; the
                // progress no longer changes, so the chain stops there.
                val timeout = if (progress < 5) 5 else progress
                presenter.setTimeout(timeout)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // With as?, a host that is not a BaseActivity gets no applyTheme call; in either case the
        // toggle is then rebuilt from ThemeManager.isDark and the track is redrawn.
        switchTheme.setCheckedListener { isChecked ->
            val act = activity as? BaseActivity
            act?.applyTheme(
                if (isChecked) com.mirovel.android.tebyatirim.uikit.theme.ThemeMode.DARK
                else com.mirovel.android.tebyatirim.uikit.theme.ThemeMode.LIGHT
            )
            setupThemeToggle()
            updateSwitchTrack()
        }

        // Sets the first track for the logout value that load has already put on the switch.
        updateSwitchTrack()

        switchCloseAccount.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setLogoutOnBackground(isChecked)
            updateSwitchTrack()
        }
    }

    /**
     * Built on first use, at presenter.load() in onViewCreated, with this fragment as its view.
     */
    private val presenter: AppSettingPresenter by lazy {
        SettingsPresenterFactory.builder()
            .view(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }
}
