/*
 * Robolectric tests that drive the app's navigation: the side menu opened from the market watch
 * toolbar, deep links routed through DeepLinkingActivity, push broadcasts that post notifications
 * and route taps through the launcher and PushNavigateActivity, the settings screen's timeout,
 * background logout and theme, and the idle-timeout logout on the next touch. Most steps capture
 * the started activity's intent with awaitNextActivity, check its target class and then start it
 * with start to carry on. One StandInServer serves the whole class: it is started before the first
 * test and closed after the last. The package-visible helpers main, openMenu, tapTab and text
 * build the common paths the tests share.
 */
package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.symbolsearch.contract.BaseActivity;
import com.mirovel.android.tebyatirim.config.ServiceLocator;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.modules.deeplinking.DeepLinkingActivity;
import com.mirovel.android.tebyatirim.modules.login.LoginActivity;
import com.mirovel.android.tebyatirim.modules.main.MainActivity;
import com.mirovel.android.tebyatirim.modules.main.MainSection;
import com.mirovel.android.tebyatirim.modules.menu.DebugLicenseInfoActivity;
import com.mirovel.android.tebyatirim.modules.menu.MenuActivity;
import com.mirovel.android.tebyatirim.modules.notification.NotificationActivity;
import com.mirovel.android.tebyatirim.modules.pushnavigate.PushNavigateActivity;
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity;
import com.mirovel.android.tebyatirim.uikit.TebToolbar;
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager;
import com.mirovel.android.tebyatirim.uikit.theme.ThemeMode;

import stubs.Gateway;
import stubs.StandInServer;

/** The side menu, deep links and push messages, the app settings. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Static and created once in startServer, so every test of the class uses the same server
     * instance; login(server, ...) signs customers in against it.
     */
    private static StandInServer server;

    /**
     * Runs once before any test, so the server is up before the first activity is launched.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Runs after the last test, and is the only place the shared server is closed.
     */
    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Onboarding "Devam", then the main screen. */
    static Activity main() throws Exception {
        // No login happens here, so the main screen this returns has no session.
        Activity onboarding = launch();
        // The continue button leaves onboarding; follow picks up the activity it started.
        click(onboarding, R.id.activityOnboarding_textView_continue);
        Activity main = follow(onboarding);
        // Gives the main screen 500 ms of looper time before callers look up views such as the
        // market watch toolbar.
        idle(main, 500);
        return main;
    }

    @Test
    public void sideMenuOpensFromTheToolbarAndShowsTheDebugLicenceInfo() throws Exception {
        // Reached without a login, so the menu's login/logout row offers "Giriş Yap".
        Activity main = main();
        Activity menu = openMenu(main);

        TextView loginLogout = menu.findViewById(R.id.activityMenu_textView_logOut);
        assertEquals("Giriş Yap", loginLogout.getText().toString());
        click(menu, R.id.activityMenu_textView_logOut);
        // The LoginActivity intent is only captured and never started, so the menu stays in front
        // and its debug row can be tapped next.
        assertEquals(LoginActivity.class.getName(), awaitNextActivity(menu).getComponent().getClassName());

        click(menu, R.id.activityMenu_relativeLayout_debugLicenseInfo);
        Intent debugIntent = awaitNextActivity(menu);
        assertEquals(DebugLicenseInfoActivity.class.getName(), debugIntent.getComponent().getClassName());
        // The debug screen is started from the captured intent so its views can be read.
        Activity debug = start(debugIntent);
        assertTrue(visibleTexts(debug.getWindow().getDecorView()).contains("Lisans Bilgileri"));
        // With no session the BIST level field reads "0".
        assertEquals("0", ((TextView) debug.findViewById(R.id.activityDebugLicenseInfo_textView_bistLevel)).getText().toString());
    }

    @Test
    public void forALoggedInUserDeepLinksAndTappedPushesOpenTheirScreens() throws Exception {
        Activity main = login(server, new Gateway.Customer("33344455566", "pw-3333", "900100", "1", "CAN ÖZ"));
        // An implicit VIEW intent with the app's scheme, which names the page to open in its
        // query.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.mirovel.android.tebyatirim://open?page=notifications"));
        // Resolving through the package manager checks that the manifest's intent filter maps this
        // link to DeepLinkingActivity.
        ResolveInfo target = main.getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkingActivity.class.getName(), target.activityInfo.name);
        // Makes the intent explicit so start can launch the resolved activity directly.
        view.setClassName(main, target.activityInfo.name);
        // DeepLinkingActivity reads page=notifications and starts NotificationActivity.
        Intent notificationsIntent = awaitNextActivity(start(view));
        assertEquals(NotificationActivity.class.getName(), notificationsIntent.getComponent().getClassName());
        // The screen a link opened goes back to the main screen.
        Activity notifications = start(notificationsIntent);
        notifications.onBackPressed();
        assertEquals(MainActivity.class.getName(), awaitNextActivity(notifications).getComponent().getClassName());

        // A copy of the explicit link intent that keeps its class and changes only the page; a
        // market link lands on MainActivity.
        Activity other = start(new Intent(view).setData(Uri.parse("com.mirovel.android.tebyatirim://open?page=market")));
        assertEquals(MainActivity.class.getName(), awaitNextActivity(other).getComponent().getClassName());

        // A tapped report push starts the launcher with its data; Splash and PushNavigate open the report.
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName()).putExtra("reportId", "R-9");
        // The launcher activity hands a reportId push on to PushNavigateActivity.
        Intent pushed = awaitNextActivity(start(launcher));
        assertEquals(PushNavigateActivity.class.getName(), pushed.getComponent().getClassName());
        // With the session from the login above, PushNavigate goes straight to the report; the
        // reportId comes out under EXTRAS_REPORT_ID.
        Intent report = awaitNextActivity(start(pushed));
        assertEquals(ReportsDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("R-9", report.getStringExtra("EXTRAS_REPORT_ID"));
    }

    @Test
    public void pushMessagesPostNotificationsAndATappedPushGoesThroughSplash() throws Exception {
        // No login in this test, so every route below runs without a session.
        Activity onboarding = launch();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A plain message opens the research cards; a daily-order push opens the orders through PushNavigate.
        app.sendBroadcast(push(app).putExtra("message", "BIST100 %2 yükseldi"));
        app.sendBroadcast(push(app).putExtra("title", "Emir").putExtra("message", "Emriniz gerçekleşti")
                .putExtra("gunlukIslemHisse", "1"));
        // A server command hands over the push key, which the debug licence screen shows.
        app.sendBroadcast(push(app).putExtra("action", "register").putExtra("key", "push-key-1"));
        // Runs the looper so the receivers handle the three broadcasts and post their
        // notifications.
        idle(onboarding, 200);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // The register command posts a notification too, so the count is three.
        assertEquals(3, posted.size());
        // Each stays null if no notification carries its text; the assertions below would then
        // fail.
        Intent plain = null, order = null;
        for (Notification n : posted) {
            // getSavedIntent reads the intent the notification's PendingIntent holds, without
            // sending it.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // String.valueOf turns a missing text into "null", so the equals checks never throw.
            String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (text.equals("BIST100 %2 yükseldi")) plain = tap;
            if (text.equals("Emriniz gerçekleşti")) {
                order = tap;
                assertEquals("Emir", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            }
        }
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        // The plain message opens MainActivity on its CARD_LIST section.
        assertEquals(MainSection.CARD_LIST, plain.getSerializableExtra("EXTRAS_REDIRECT_PAGE"));
        assertEquals(PushNavigateActivity.class.getName(), order.getComponent().getClassName());
        // Without a session PushNavigate asks for the login first.
        assertEquals(LoginActivity.class.getName(), awaitNextActivity(start(order)).getComponent().getClassName());

        // A push tapped while the app is closed starts the launcher with the data: Splash routes it on.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("reportId", "R-7");
        // The launcher still routes the push when there is no session: it targets
        // PushNavigateActivity and copies reportId into EXTRAS_REPORT_ID.
        Intent next = awaitNextActivity(start(launcher));
        assertEquals(PushNavigateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R-7", next.getStringExtra("EXTRAS_REPORT_ID"));

        // Started directly, with no menu, to read the push key stored by the register command.
        Activity debug = start(new Intent(app, DebugLicenseInfoActivity.class));
        assertEquals("push-key-1", ((TextView) debug.findViewById(R.id.activityDebugLicenseInfo_textView_firebaseToken)).getText().toString());
    }

    private static Intent push(Application app) {
        // Builds the action from the package name; setPackage keeps the broadcast inside the app.
        return new Intent(app.getPackageName() + ".PUSH_MESSAGE").setPackage(app.getPackageName());
    }

    /** The side menu from the market watch page's toolbar: its menu icon is tapped. */
    static Activity openMenu(Activity main) throws Exception {
        // Needs the main screen to be on its market watch page; any other page has no such toolbar
        // and the lookup returns null.
        TebToolbar toolbar = main.findViewById(R.id.fragmentMarketWatch_tebToolbar);
        tap(toolbar.findViewById(R.id.tebToolbar_imageView_leftIcon));
        Intent menuIntent = awaitNextActivity(main);
        assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
        // The menu is started and returned, so callers can click its rows.
        return start(menuIntent);
    }

    /** Taps the pager tab with this title (its tab view, the parent of the title). */
    static void tapTab(Activity activity, String title) {
        // The title TextView is found by its exact text; its parent is the tab view that takes the
        // tap.
        tap(((View) findText(activity.getWindow().getDecorView(), title).getParent()));
        // Idling the main looper lets the pager switch pages before the caller looks up views on
        // the new page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appSettingsStoreTheTimeoutTheBackgroundLogoutAndTheThemeThatTheScreensFollow() throws Exception {
        Activity main = login(server, new Gateway.Customer("11122233344", "pw-9876", "500600", "1", "MEHMET DEMİR"));
        Activity menu = openMenu(main);
        // Logged in, so the same row now reads "Çıkış Yap".
        assertEquals("Çıkış Yap", text(menu, R.id.activityMenu_textView_logOut));
        click(menu, R.id.activityMenu_relativeLayout_setting);
        Activity settings = follow(menu);
        idle(settings, 300);
        // The timeout, background logout and theme controls are on the "Uygulama" tab.
        tapTab(settings, "Uygulama");
        idle(settings, 300);

        // The timeout bar stores at least 5 minutes.
        ((SeekBar) settings.findViewById(R.id.fragmentAppSetting_Seekbar_time)).setProgress(2);
        assertEquals("5 dk.", text(settings, R.id.fragmentAppSetting_textView_time));
        // Turns on the background logout that the pause/resume step below relies on.
        click(settings, R.id.fragmentAppSetting_switch_close_account);
        // The app starts dark; the toggle switches it to the light theme.
        assertEquals(ThemeMode.DARK, ThemeManager.INSTANCE.getCurrentTheme());
        // The theme is a process-wide singleton, so the toggle is read back from
        // ThemeManager.INSTANCE.
        click(settings, R.id.layout_tebToggleButtonView_frameLayout);
        assertEquals(ThemeMode.LIGHT, ThemeManager.INSTANCE.getCurrentTheme());

        // Back opens the main screen again, light now.
        settings.onBackPressed();
        Intent again = awaitNextActivity(settings);
        // Built with Robolectric.buildActivity instead of start so the test keeps the controller
        // and can pause and resume this activity itself.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainActivity.class, again).setup();
        Activity next = controller.get();
        // In the light theme the status bar takes the off_white colour.
        assertEquals(ContextCompat.getColor(next, R.color.off_white), next.getWindow().getStatusBarColor());

        // The app goes to the background and comes back: the session is closed. Robolectric keeps the
        // earlier screens resumed, so the background flag is set here as BaseActivity's check on pause would.
        controller.pause();
        // Setting the flag between pause and resume makes the resume look like a return from the
        // background.
        BaseActivity.Companion.getInBackgroundFlag().set(true);
        controller.resume();
        idle(next, 200);
        // The dialog texts are also the failure message, to show what appeared instead.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(next.getString(R.string.Oturumunuz_guvenlik_nedeniyle_kapatilmistir_)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogTebAlert_textView_ok));
        assertEquals(LoginActivity.class.getName(), awaitNextActivity(next).getComponent().getClassName());
        // Confirming the dialog both opens the login screen and ends the session.
        assertFalse(SessionState.Companion.isSignedIn());
    }

    @Test
    public void aSessionIdleLongerThanTheTimeoutClosesOnTheNextTouch() throws Exception {
        Activity main = login(server, new Gateway.Customer("22233344455", "pw-5555", "700800", "1", "ZEYNEP ŞAHİN"));
        assertTrue(SessionState.Companion.isSignedIn());
        // A 5-minute timeout, and the last touch 6 minutes ago.
        ServiceLocator.INSTANCE.getComponent().getPersistentData().edit(editor -> {
            // The value 5 is stored under this key as it stands; the test comment above reads it
            // as a 5-minute timeout.
            editor.putInt("SP_TIMEOUT_IN_SECONDS", 5, "");
            // 6 * 60_000 = 360,000 ms, so the last interaction is six minutes ago, one minute past
            // that timeout.
            editor.putLong("SP_LAST_USER_INTERRACTION", System.currentTimeMillis() - 6 * 60_000L, "");
            // The edit lambda is a Kotlin function type, so from Java it must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // A down event at (10, 10) with down and event times of 0 and no meta state.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // Dispatching the touch runs the timeout check, which must consume the event and open the
        // expiry dialog.
        assertTrue("the touch is consumed", main.dispatchTouchEvent(touch));
        assertTrue(dialogTexts().toString(), dialogTexts().contains(main.getString(R.string.Oturumunuz_guvenlik_nedeniyle_kapatilmistir_)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogTebAlert_textView_ok));
        assertEquals(LoginActivity.class.getName(), awaitNextActivity(main).getComponent().getClassName());
        assertFalse(SessionState.Companion.isSignedIn());
    }
}
