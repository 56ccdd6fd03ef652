package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import com.mirovel.android.tebyatirim.modules.login.LoginActivity;
import com.mirovel.android.tebyatirim.modules.menu.MenuActivity;
import com.mirovel.android.tebyatirim.modules.onboarding.OnBoardingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.Gateway;
import stubs.MarketService;
import stubs.ResearchService;
import stubs.StandInServer;

/** The research feed and its filter, reports, news, suggestions, the economic calendar,
 *  notifications and their settings, licences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ResearchTest {

    /**
     * One server for all tests of the class; startServer creates it and stopServer closes it.
     */
    private static StandInServer server;
    /**
     * The research side of that server, used to seed data and to read back what the app saved.
     */
    private static ResearchService research;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        research = ResearchService.of(server);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Bumped once per test so each customer gets distinct identifiers; the second test, for
     * example, builds "12345678902" and "100202".
     */
    private static int logins;
    /** The customer of this test (a new one each test: the gateway keeps every earlier session). */
    private Gateway.Customer customer;

    @Before
    public void freshState() {
        // Drops the events, categories, reports and other items seeded by the previous test so
        // that each test sees only its own data.
        research.clear();
        logins++;
        customer = new Gateway.Customer("1234567890" + logins, "pass1234", "10020" + logins, "1", "AYŞE YILMAZ");
    }

    /** The trade login, then the research tab. */
    private Activity openResearchLoggedIn() throws Exception {
        // Logs the customer in on the server, then opens the research tab from the main screen.
        Activity main = login(server, customer);
        click(main, R.id.layoutMainTab_linearLayout_observation);
        // Idles long enough for the feed's requests to finish before callers read the screen.
        idle(main, 3000);
        return main;
    }

    /** Onboarding "Devam" -> MainActivity -> the research tab. */
    private static Activity openResearch() throws Exception {
        // The first activity launched may be the onboarding screen or the main one.
        Activity main = launch();
        // Onboarding shows on the first run only.
        if (main instanceof OnBoardingActivity) {
            click(main, R.id.activityOnboarding_textView_continue);
            // The continue tap starts the main activity, which becomes the one to work on.
            main = follow(main);
        }
        idle(main, 500);
        click(main, R.id.layoutMainTab_linearLayout_observation);
        idle(main, 3000);
        return main;
    }

    /** The first shown view under [root] showing [text], or null. */
    private static View findShown(View root, String text) {
        // A view that is not shown prunes its whole subtree, so text on a hidden pager page or a
        // gone row never matches.
        if (!root.isShown()) return null;
        // The match compares the whole text exactly, by content, so spanned or styled text matches
        // too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth first in child order, so the earliest match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button showing [text] (its nearest clickable parent), as a user would. */
    private static void tapText(Activity activity, String text) {
        View view = findShown(activity.getWindow().getDecorView(), text);
        assertNotNull("on screen: " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
        // Runs the main looper's pending work so that the tap's effects, such as a started
        // activity, are in place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the research pager to [page] (0 Gündem, 1 Raporlar, 2 Haberler). */
    private static void swipeTo(Activity main, int page) throws InterruptedException {
        // Moves the pager programmatically rather than by a swipe gesture, then idles so the
        // page's content can load.
        ViewPager pager = main.findViewById(R.id.fragmentResearch_fragmentPagerView);
        pager.setCurrentItem(page);
        idle(main, 1500);
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The home feed shows the month's calendar and the reports of the home categories. */
    @Test
    public void researchHomeShowsTheCalendarAndTheHomeReports() throws Exception {
        // Events take milliseconds while reports take seconds, hence now / 1000 below; the event
        // falls one hour (3,600,000 ms) ahead, and the reports 600 and 300 seconds back.
        long now = System.currentTimeMillis();
        research.addEvent(now + 3_600_000L, "Enflasyon (Yıllık)", "TR", "Türkiye", 3, "", "%61,8", "%62,1", "");
        // As the assertions below rely on, the first flag puts a category in the home feed and the
        // second in the library.
        research.addCategory(1, "Günlük Bülten", true, true);
        research.addCategory(2, "Şirket Raporu", false, true);
        research.addReport(1, "Sabah notu", now / 1000 - 600, "", "Piyasalar güne yatay başladı.");
        research.addReport(2, "Kütüphane raporu", now / 1000 - 300, "", "Yalnız raporlarda.");
        Activity main = openResearch();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Enflasyon (Yıllık)"));
        assertTrue(texts.contains("Sabah notu"));
        // Category 2 has its feed flag off, so its report must not reach the home feed even though
        // it exists.
        assertFalse("a library-only category stays out of the feed", texts.contains("Kütüphane raporu"));
    }

    /** On the library page (Raporlar), the reports of its category [name]. */
    private static Activity openReportCategory(Activity main, String name) throws Exception {
        // Tapping the category cell starts the list activity, which is then followed and given
        // time to load.
        tapText(main, name);
        Activity list = follow(main);
        idle(list, 1500);
        return list;
    }

    /** The report categories of the library, a category's reports; a report opens after a login. */
    @Test
    public void reportCategoryListsItsReportsAndAReportAsksForALogin() throws Exception {
        // Seconds, as report times are given in seconds.
        long now = System.currentTimeMillis() / 1000;
        research.addCategory(1, "Günlük Bülten", true, true);
        research.addCategory(2, "Şirket Raporu", false, true);
        research.addCategory(3, "Yalnız akış", true, false);
        research.addReport(1, "Sabah notu", now - 600, "", "Piyasalar güne yatay başladı.");
        research.addReport(2, "Banka sektörü raporu", now - 300, "", "Sektörde kârlılık artıyor.");
        Activity main = openResearch();
        swipeTo(main, 1);
        // Category 3 is feed-only, so the library page must have no cell showing its name.
        assertNull("a category outside the library has no cell", findShown(main.getWindow().getDecorView(), "Yalnız akış"));
        Activity list = openReportCategory(main, "Şirket Raporu");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Banka sektörü raporu"));
        // "Sabah notu" belongs to category 1, so it must stay out of this category's list.
        assertFalse(texts.contains("Sabah notu"));

        tapText(list, "Banka sektörü raporu");
        // Without a session the report tap starts LoginActivity; awaitNextActivity only yields its
        // intent, so the login screen is never run here.
        Intent login = awaitNextActivity(list);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Logged in: a report of a category's list opens with its text, also one that names no symbol. */
    @Test
    public void loggedInAReportOfTheListOpens() throws Exception {
        research.addCategory(2, "Şirket Raporu", false, true);
        research.addReport(2, "Banka sektörü raporu", System.currentTimeMillis() / 1000 - 300, "", "Sektörde kârlılık artıyor.");
        Activity main = openResearchLoggedIn();
        swipeTo(main, 1);
        Activity list = openReportCategory(main, "Şirket Raporu");
        tapText(list, "Banka sektörü raporu");
        Activity detail = follow(list);
        idle(detail, 1500);
        // An empty dialog list shows the report loaded without an error message.
        assertTrue(dialogTexts().toString(), dialogTexts().isEmpty());
        assertTrue(texts(detail).toString(), texts(detail).contains("Banka sektörü raporu"));
    }

    /** The news lists of the settings, a list's news, an item's content; a KAP item opens its source page. */
    @Test
    public void newsTypeListsItsNewsAndAnItemShowsItsContent() throws Exception {
        long now = System.currentTimeMillis();
        // The list of codes in each news type decides which news it lists; news items are tied to
        // a code by their first argument, and their times are in milliseconds.
        research.addNewsType("Piyasa Haberleri", java.util.Arrays.asList("MKT"), java.util.Collections.emptyList());
        research.addNewsType("Bildirimler", java.util.Arrays.asList("KAP"), java.util.Collections.emptyList());
        research.addNews("MKT", "piyasa", "Borsa güne yükselişle başladı", "<p>BIST 100 endeksi yüzde 1 arttı.</p>", now - 60_000);
        research.addNews("KAP", "kap", "Özel durum açıklaması", "<p>KAP</p>", now - 30_000);
        Activity main = openResearch();
        swipeTo(main, 2);
        tapText(main, "Piyasa Haberleri");
        Activity list = follow(main);
        idle(list, 1500);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Borsa güne yükselişle başladı"));
        // The KAP item has the other type's code, so this list must not show it.
        assertFalse(texts.contains("Özel durum açıklaması"));

        tapText(list, "Borsa güne yükselişle başladı");
        Activity detail = follow(list);
        idle(detail, 1500);
        WebView web = detail.findViewById(R.id.activityNewsDetail_webView);
        // Market news content goes into the WebView as inline HTML, read back through the shadow's
        // last loadDataWithBaseURL call.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("BIST 100 endeksi yüzde 1 arttı."));

        // A list of neither company nor market news lists its items as KAP news; an item opens its source's page.
        tapText(main, "Bildirimler");
        list = follow(main);
        idle(list, 1500);
        tapText(list, "Özel durum açıklaması");
        detail = follow(list);
        idle(detail, 1500);
        String url = shadowOf((WebView) detail.findViewById(R.id.activityNewsDetail_webView)).getLastLoadedUrl();
        String page;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Özel durum açıklaması") && page.contains("<p>KAP</p>"));
    }

    /** The calendar row's title opens today's calendar; an event's detail shows its explanation, its
     *  menu its sub events. */
    @Test
    public void calendarListsTodaysEventsAndAnEventShowsItsDetail() throws Exception {
        // Event times are in milliseconds: one minute ahead stays within today, while 86,400,000
        // ms lands a day later.
        long now = System.currentTimeMillis();
        ResearchService.Event rates = research.addEvent(now + 60_000L, "Faiz Kararı", "TR", "Türkiye", 3, "", "%50", "%47,5",
            "Para Politikası Kurulu politika faizini açıklar.");
        // Attaches a sub event to the rate decision, to be found later through the row's menu.
        research.addChild(rates, "Gecelik Borç Verme Faizi", "", "%53", "%50,5");
        research.addEvent(now + 86_400_000L, "Tarım Dışı İstihdam", "US", "ABD", 2, "", "227K", "200K", "");
        Activity main = openResearch();
        click(main, R.id.rowResearchHomeCalendar_linearLayout_title);
        Activity calendar = follow(main);
        idle(calendar, 1500);
        List<String> texts = texts(calendar);
        assertTrue(texts.toString(), texts.contains("Faiz Kararı"));
        assertFalse("tomorrow's event is out of today's range", texts.contains("Tarım Dışı İstihdam"));

        // The question-mark icon of the row opens the event's detail.
        click(calendar, R.id.rowCalendarShared_imageView_questionMark);
        Activity detail = follow(calendar);
        idle(detail, 1500);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("Para Politikası Kurulu politika faizini açıklar."));

        // The row's menu opens the event's sub events.
        click(calendar, R.id.rowCalendarShared_imageView_3dot);
        // The menu is a PopupWindow rather than an activity, so it is fetched from the application
        // shadow and its detail entry tapped directly.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.layoutEconomicalCalendarDropDown_linearLayout_detail));
        // The sub-event screen is started from the calendar, not from the menu.
        Activity children = follow(calendar);
        idle(children, 1000);
        assertTrue(texts(children).contains("Gecelik Borç Verme Faizi"));
    }

    /** Logged in, the feed shows the last five suggestions; its title lists them all. */
    @Test
    public void loggedInFeedShowsTheLastFiveSuggestionsAndTheirTitleListsAll() throws Exception {
        // Seconds; suggestion i is dated 6 - i days back, so AKBNK is the oldest at six days and
        // EREGL the newest at one day, leaving GARAN through EREGL as the last five.
        long now = System.currentTimeMillis() / 1000;
        String[] symbols = {"AKBNK", "GARAN", "THYAO", "ASELS", "SISE", "EREGL"};
        for (int i = 0; i < symbols.length; i++) {
            research.addSuggestion(symbols[i], now - 86_400L * (symbols.length - i), "Al", 10 + i, 12 + i, 9 + i);
        }
        // KCHOL is closed at 110 after an entry of 100, a 10 per cent move, which the full list is
        // expected to show as "% 10.00".
        research.closeSuggestion(research.addSuggestion("KCHOL", now - 86_400L * 10, "Al", 100, 120, 90), 110);
        // The suggested codes are also registered as BIST symbols, each with both prices at 10.
        MarketService market = MarketService.of(server);
        market.addMarket("BIST", "Borsa İstanbul");
        for (String code : symbols) market.addSymbol(code, code, "BIST", 10, 10);
        Activity main = openResearchLoggedIn();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("EREGL"));
        assertFalse("the oldest one is not among the last five", texts.contains("AKBNK"));

        click(main, R.id.rowResearchHomeRecommendations_linearLayout_titleContainer);
        Activity list = follow(main);
        idle(list, 1500);
        texts = texts(list);
        assertTrue(texts.toString(), texts.contains("AKBNK"));
        // Only the full list shows the closed KCHOL suggestion and its result.
        assertTrue(texts.contains("% 10.00"));
    }

    /** The feed's filter: logged in, a category switched off there leaves the feed. Without
     *  suggestions, their row's retry reloads the feed. */
    @Test
    public void aCategorySwitchedOffInTheFilterLeavesTheFeed() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        research.addCategory(1, "Günlük Bülten", true, true);
        research.addCategory(2, "Piyasa Güncelleme", true, true);
        research.addReport(1, "Sabah notu", now - 600, "", "Piyasalar güne yatay başladı.");
        research.addReport(2, "Öğle güncellemesi", now - 300, "", "Endeks yüzde 1 yükseldi.");
        Activity main = openResearchLoggedIn();
        assertTrue(texts(main).contains("Sabah notu"));
        // With no suggestions their row offers a retry, which reloads the feed.
        tap(main.findViewById(R.id.rowResearchHomeRecommendations_textView_retry));
        idle(main, 1500);
        assertEquals(View.GONE, main.findViewById(R.id.rowResearchHomeRecommendations_progressBar).getVisibility());

        // The filter opens from the toolbar's right icon; its intent is run with start so that
        // returnResult can later deliver its result to the main activity.
        tap(main.findViewById(R.id.fragmentResearch_tebToolbar).findViewById(R.id.tebToolbar_imageView_rightIcon));
        Intent filterIntent = awaitNextActivity(main);
        Activity filter = start(filterIntent);
        idle(filter, 1500);
        View row = findShown(filter.getWindow().getDecorView(), "Günlük Bülten");
        // The switch sits in the row that holds the category's name, one level above the text
        // view.
        View toggle = ((View) row.getParent()).findViewById(R.id.rowResearchFilterList_switch_filter);
        // The switch is marked pressed before the tap, as during a real touch.
        toggle.setPressed(true);
        tap(toggle);
        idle(filter, 1000);
        // The choice is saved on the server per customer number as soon as the switch changes,
        // before the filter is closed.
        assertFalse(research.categoryShown(customer.customerNo, 1));

        click(filter, R.id.tebToolbar_imageView_rightIcon);
        // Hands the filter's result back to the main activity, which then reloads the feed without
        // category 1.
        returnResult(main, filterIntent, filter);
        idle(main, 2000);
        List<String> texts = texts(main);
        assertFalse(texts.toString(), texts.contains("Sabah notu"));
        assertTrue(texts.contains("Öğle güncellemesi"));
    }

    /** The menu's notifications list the customer's push messages; one about a
     *  report opens that report. */
    @Test
    public void notificationsListTheCustomersMessagesAndAReportOneOpensTheReport() throws Exception {
        long now = System.currentTimeMillis();
        research.addCategory(1, "Şirket Raporu", false, true);
        ResearchService.Report report = research.addReport(1, "Banka sektörü raporu", now / 1000 - 600, "", "Sektörde kârlılık artıyor.");
        // The notification refers to the report by its id; the second one is addressed to another
        // user and must not be listed.
        research.addNotification(customer.userName, "Yeni rapor: Banka sektörü", "Rapor", report.id, now - 60_000);
        research.addNotification("başka-müşteri", "Size ait olmayan bildirim", "Rapor", 0, now - 30_000);
        Activity main = login(server, customer);
        // The menu is started directly by intent instead of through the main screen's controls.
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_notification);
        Activity notifications = follow(menu);
        idle(notifications, 1500);
        List<String> texts = texts(notifications);
        assertTrue(texts.toString(), texts.contains("Yeni rapor: Banka sektörü"));
        assertFalse(texts.contains("Size ait olmayan bildirim"));
        // The second tab holds the price alarms.
        ViewPager tabs = notifications.findViewById(R.id.activityNotification_fragmentPagerView);
        // Visits the alarms tab, then returns to the first tab because findShown skips views on a
        // hidden page.
        tabs.setCurrentItem(1);
        idle(notifications, 1000);
        assertTrue(texts(notifications).contains("Alarmlar"));
        tabs.setCurrentItem(0);
        idle(notifications, 500);

        tapText(notifications, "Yeni rapor: Banka sektörü");
        Activity detail = follow(notifications);
        idle(detail, 1500);
        assertTrue(texts(detail).contains("Banka sektörü raporu"));
    }

    /** The menu's licences list the held and the purchasable ones; a request is sent and refused. */
    @Test
    public void licencesListHeldAndPurchasableOnesAndARequestIsRefused() throws Exception {
        // The flag marks a licence as held; only the second one is left to request.
        research.addLicence("bist_L1", "L1", "BIST Seviye 1", "Anlık BIST fiyatları", true, "2026-01-01", "2026-12-31");
        research.addLicence("bist_L2", "L2", "BIST Seviye 2", "Derinlik", false, "", "");
        Activity main = login(server, customer);
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_licenses);
        Activity licences = follow(menu);
        idle(licences, 1500);
        List<String> texts = texts(licences);
        // Licence names are portal labels (label_name_<level>); this stand-in serves no labels.
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.startsWith("Lisans: ")).count());
        // Only the licence not held offers the apply button.
        assertEquals("one to request", 1, texts.stream().filter("Uygula"::equals).count());

        click(licences, R.id.rowLicenseListApply_textView_apply);
        idle(licences, 1500);
        // The service records each request as the customer number and the licence id, joined by a
        // colon.
        assertEquals(java.util.Arrays.asList(customer.customerNo + ":bist_L2"), research.licenceRequests());
        assertTrue(dialogTexts().contains("Lisans talebiniz şu anda karşılanamıyor."));
    }

    /** The categories of the customer's notification settings; a category's detail
     *  saves a switched-off channel. */
    @Test
    public void notificationSettingsSaveAChannelSwitchedOffInACategory() throws Exception {
        Activity main = login(server, customer);
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_setting);
        Activity settings = follow(menu);
        ViewPager pager = settings.findViewById(R.id.activitySettings_fragmentPagerView);
        // The second settings page holds the notification categories.
        pager.setCurrentItem(1);
        idle(settings, 2000);
        // The tap target is inside the row that holds the "Raporlar" text, one level above it.
        View row = (View) findShown(settings.getWindow().getDecorView(), "Raporlar").getParent();
        tap(row.findViewById(R.id.rowNotificationSettingsCategory_view_container));
        Intent detailIntent = awaitNextActivity(settings);
        Activity detail = start(detailIntent);
        idle(detail, 500);
        // Switches off the SMS channel of the category's detail, then saves it.
        View sms = (View) findShown(detail.getWindow().getDecorView(), "SMS").getParent();
        tap(sms.findViewById(R.id.rowNotificationSettingsCategorySwitch_switchCompat));
        click(detail, R.id.activityNotificationSettingsDetail_textView_save);
        idle(detail, 1500);
        // The service stores settings per customer as JSON by category and channel; SMS is now off
        // while Mail keeps its value.
        assertFalse(research.notificationSettings(customer.customerNo).getJSONObject("Reports").getBoolean("SMS"));
        assertTrue(research.notificationSettings(customer.customerNo).getJSONObject("Reports").getBoolean("Mail"));
        assertTrue("the detail closes once saved", detail.isFinishing());
    }

    /** Without a login, the notifications screen asks for one first. */
    @Test
    public void notificationsAskForALoginFirst() throws Exception {
        // No login happens here, so the notification screen has no session.
        Activity main = openResearch();
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_notification);
        Activity notifications = follow(menu);
        // The notifications activity itself starts the login screen, as the class name check
        // shows.
        Intent login = awaitNextActivity(notifications);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A notification about a report the server no longer has shows its message. */
    @Test
    public void aReportTheServerNoLongerHasShowsTheServersMessage() throws Exception {
        // No report with id 99 exists, since freshState cleared the data, so opening the
        // notification makes the server answer with its message.
        research.addNotification(customer.userName, "Geri çekilen rapor", "Rapor", 99, System.currentTimeMillis());
        Activity main = login(server, customer);
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_notification);
        Activity notifications = follow(menu);
        idle(notifications, 1500);
        tapText(notifications, "Geri çekilen rapor");
        Activity detail = follow(notifications);
        idle(detail, 1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Rapor bulunamadı."));
    }
}
