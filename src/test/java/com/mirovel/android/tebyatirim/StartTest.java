package com.mirovel.android.tebyatirim;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.tebyatirim.modules.login.LoginActivity;
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform;
import com.mirovel.android.tebyatirim.modules.onboarding.OnBoardingActivity;

import stubs.Gateway;
import stubs.StandInServer;

/**
 * The app's start: the stand-in server, then TebApplication and the manifest's launcher activity as
 * Android starts them; Splash runs its start-up and routes on. Prints what the screen it reaches shows.
 * This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void launcherStartsAndSplashRoutesToTheNextScreen() throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Activity splash = start(launch);

        Intent next = awaitNextActivity(splash);
        assertNotNull("Splash routes on", next);
        // A first run shows the onboarding pages.
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = start(next);
        idle(screen, 2000);

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    @Test
    public void aSecondStartOpensTheLoginScreen() throws Exception {
        launch();
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Intent next = awaitNextActivity(splash);
        assertNotNull(next);
        // Onboarding was seen: a plain start opens the login screen, on its bank tab.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginPlatform.MOBILE, next.getSerializableExtra("EXTRA_SELECT_LOGIN_TYPE"));
    }

    @Test
    public void settingsThatCannotBeLoadedShowAConnectionErrorAndRetry() throws Exception {
        String settings = System.getProperty(StandInServer.SETTINGS_URL_PROPERTY);
        System.setProperty(StandInServer.SETTINGS_URL_PROPERTY, server.url("nowhere.json"));
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNull("no screen opens", awaitNextActivity(splash, 2000));
        assertTrue(dialogTexts().contains("Bağlantıda bir sorun oluştu. Lütfen tekrar deneyiniz."));

        System.setProperty(StandInServer.SETTINGS_URL_PROPERTY, settings);
        clickInDialog("Tekrar Dene");
        Intent next = awaitNextActivity(splash);
        assertNotNull("the retry loads the settings and routes on", next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOptionalUpdateIsAnnouncedAndContinueGoesOn() throws Exception {
        server.announceUpdate(false, "Yeni sürüm yayında.", "market://details?id=com.mirovel.android.tebyatirim");
        try {
            newProcess();
            Application app = RuntimeEnvironment.getApplication();
            Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertNull(awaitNextActivity(splash, 2000));
            assertTrue(dialogTexts().contains("Yeni sürüm yayında."));
            clickInDialog("Devam");
            Intent next = awaitNextActivity(splash);
            assertNotNull(next);
            assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.announceUpdate(false, "", "");
        }
    }

    /** Starts an activity as Android would, from its intent. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the activity starts another one, or the time is up. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        return awaitNextActivity(activity, 20_000);
    }

    static Intent awaitNextActivity(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** From the launcher through Splash to the first screen (onboarding on a first run), started. */
    static Activity launch() throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(splash);
    }

    /**
     * Robolectric gives each test a new application but keeps static state: the app's object graph,
     * built once per process, would still hold the last test's application. Drop it, as a new process would.
     */
    static void newProcess() throws Exception {
        java.lang.reflect.Field graph = com.mirovel.android.tebyatirim.config.ServiceLocator.class.getDeclaredField("cachedComponent");
        graph.setAccessible(true);
        graph.set(null, null);
    }

    /** Starts the activity that this one started, or fails when it starts none. */
    static Activity follow(Activity activity) throws Exception {
        Intent next = awaitNextActivity(activity);
        assertNotNull(activity.getClass().getSimpleName() + " starts another screen", next);
        return start(next);
    }

    /**
     * The trade login's path, for the jobs behind the login: onboarding, the investment-customer login with the
     * gateway's SMS code, the after-login gate, and the main screen it opens (returned, idle).
     */
    static Activity login(StandInServer server, Gateway.Customer customer) throws Exception {
        server.gateway().addCustomer(customer);
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_investCustomer);
        Activity login = follow(onboarding);
        idle(login, 300);
        type(login, R.id.fragmentLogin_editText_user, customer.userName);
        type(login, R.id.fragmentLogin_editText_password, customer.password);
        click(login, R.id.fragmentLogin_textView_login);
        Intent step2Intent = awaitNextActivity(login);
        assertNotNull("the SMS step opens", step2Intent);
        Activity step2 = start(step2Intent);
        type(step2, R.id.activityLoginStep2_editText, server.gateway().lastSmsCode(customer.userName));
        click(step2, R.id.activityLoginStep2_textView_send);
        idle(step2, 1000);
        returnResult(login, step2Intent, step2);
        Intent gateIntent = awaitNextActivity(login);
        assertNotNull("the after-login gate opens", gateIntent);
        Activity gate = start(gateIntent);
        idle(gate, 500);
        returnResult(login, gateIntent, gate);
        Activity main = follow(login);
        idle(main, 500);
        return main;
    }

    /** Hands the result that the finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field with this id. */
    static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        assertNotNull("field on screen", field);
        field.setText(text);
    }

    /** Taps the view with this id, as a user would. */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does: it has to be on screen and enabled. */
    static void tap(View view) {
        assertNotNull("view on screen", view);
        assertTrue("view shown", view.isShown());
        assertTrue("view enabled", view.isEnabled());
        view.performClick();
    }

    /** Taps the row with this id in the popup shown last. */
    static void tapInPopup(int rowId) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup opens", popup);
        tap(popup.getContentView().findViewById(rowId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen's "others" drop-down and taps its row with this id. */
    static void openOthers(Activity main, int rowId) {
        click(main, R.id.layoutMainTab_linearLayout_others);
        tapInPopup(rowId);
    }

    static void idle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Sets [date] on the date picker that is showing and confirms it. */
    static void pickDate(java.time.LocalDate date) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last, or an empty list when none is showing. */
    static List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Taps the view of the dialog shown last whose text is this. */
    static void clickInDialog(String text) {
        View view = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("'" + text + "' in the dialog", view);
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }
}
