package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper;
import app.resources2.MirovelCore;
import com.mirovel.android.core.configuration.model.FavoriteItem;
import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.tebyatirim.modules.login.LoginActivity;

import stubs.Gateway;
import stubs.InvestmentService;
import stubs.MarketService;
import stubs.ResearchService;
import stubs.StandInServer;

/** The My Page tab with its cards and filter, the investment summary and targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MyPageTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Logged out: My Page's cards; the research card shows the server's reports, the others ask for a login. */
    @Test
    public void loggedOutMyPageShowsTheReportsAndAsksForALogin() throws Exception {
        ResearchService research = ResearchService.of(server);
        research.addCategory(1, "Günlük Bülten", true, true);
        research.addReport(1, "Sabah notu", System.currentTimeMillis() / 1000 - 600, "", "Piyasalar güne yatay başladı.");
        Activity main = openMain();
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        assertEquals(0, pages.getCurrentPosition());
        waitFor(main, "Sabah notu");
        RecyclerView cards = main.findViewById(R.id.fragmentMyPage_recyclerView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            shown.append(card.getClass().getSimpleName()).append(visibleTexts(card)).append('\n');
        }
        String texts = shown.toString();
        assertTrue(texts, texts.contains("MyPageIntroductionView[Burada Günün Modunu görmek için giriş yapın.]"));
        assertTrue(texts, texts.contains("MyPageResearchView[") && texts.contains("Sabah notu"));
        assertTrue(texts, texts.matches("(?s).*MyPageTargetInvestmentView\\[[^\\]]*Giriş\\].*"));
        assertTrue(texts, texts.contains("MyPagePortfolioWarningView[Giriş]"));
        // The target card's login link opens the login.
        click(main, R.id.rowMyPageTargetInvestment_textView_login);
        assertEquals(LoginActivity.class.getName(), awaitNextActivity(main).getComponent().getClassName());
    }

    /**
     * The watch-list card shows the user's list (as the list editor keeps it) with the server's
     * prices; the filter's list choice switches the card to another list.
     */
    @Test
    public void theWatchListCardShowsTheListChosenInTheFilter() throws Exception {
        MarketService market = MarketService.of(server);
        market.addMarket("1", "Yıldız Pazar");
        market.addSymbol("GARAN", "Garanti Bankası", "1", 100.5, 98.0);
        market.addSymbol("KRDMD", "Kardemir", "1", 20.0, 20.0);
        MultiMyPageHelper.writeLists(MirovelCore.module().getStorageManager(), Arrays.asList(
                FavoriteItem.createFromJSON(new JSONObject("{\"name\":\"Bankalar\",\"symbols\":[\"GARAN\"]}")),
                FavoriteItem.createFromJSON(new JSONObject("{\"name\":\"Sanayi\",\"symbols\":[\"KRDMD\"]}"))));
        Activity main = login(server, ELIF);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        waitFor(main, "GARAN");
        waitFor(main, "100,50");
        String texts = String.join("|", visibleTexts(main.findViewById(R.id.rowMyPageWatchlist_recyclerView)));
        // The first list: its symbol's last price and the change from the previous close.
        assertTrue(texts, texts.contains("GARAN") && texts.contains("100,50") && texts.contains("%2,55"));

        Activity filter = openFilter(main);
        android.widget.Spinner lists = filter.findViewById(R.id.rowMyPageFilterSelectable_spinner);
        // The user picks "Sanayi" in the spinner's drop-down.
        View choice = lists.getAdapter().getDropDownView(1, null, new android.widget.FrameLayout(filter));
        choice.findViewById(android.R.id.text1).performClick();
        closeFilter(filter, main);
        click(main, R.id.layoutMainTab_linearLayout_marketWatch);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        waitFor(main, "KRDMD");
        waitFor(main, "20,00");
        texts = String.join("|", visibleTexts(main.findViewById(R.id.rowMyPageWatchlist_recyclerView)));
        assertTrue(texts, texts.contains("KRDMD") && texts.contains("20,00") && !texts.contains("GARAN"));
    }

    private static final Gateway.Customer ELIF = new Gateway.Customer("56789012345", "pass7890", "900100", "1", "ELİF ŞAHİN");

    /** Logged in: the target card shows the server's target; the "Özet" page shows the returns. */
    @Test
    public void loggedInTheTargetCardAndTheSummaryPageShowTheServersFigures() throws Exception {
        InvestmentService investment = InvestmentService.of(server);
        investment.putTarget("100200", 1, 5000, 12, 2);
        investment.addMonth("100200", LocalDate.now().minusMonths(1), 1200, 300, 60000, 15000, 1.5);
        investment.addMonth("100200", LocalDate.now(), 1800, 200, 60000, 15000, 2.0);
        Activity main = login(server, AYSE);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        waitFor(main, "5.000");
        String target = String.join("|", visibleTexts(main.findViewById(R.id.rowMyPageTargetInvestment_stateLayout)));
        assertTrue(target, target.contains("5.000₺") && target.contains("Eğitim Giderini Karşılamak"));
        // The summary card's chart compares the customer's months with the model portfolio's.
        assertEquals(2, comparedMonths(main.findViewById(R.id.rowMyPageInvestmentSummary_comparisonChartView)));
        // The "others" drop-down's target row opens the summary page.
        openSummaryPage(main);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        assertEquals(4, pages.getCurrentPosition());
        waitFor(main, "3,33");
        // Stock, then VIOP: weekly, monthly, yearly return in percent.
        String summary = String.join("|", visibleTexts(main.findViewById(R.id.fragmentInvestmentSummary_stateLayout)));
        assertTrue(summary, summary.contains("0,70|3,00|5,00|0,31|1,33|3,33"));
        // The comparison is a call of its own; its months arrive after the figures.
        View chart = main.findViewById(R.id.fragmentInvestmentSummary_comparisonChartView);
        for (long end = System.currentTimeMillis() + 5000; comparedMonths(chart) < 2 && System.currentTimeMillis() < end; ) idle(main, 100);
        assertEquals(2, comparedMonths(chart));
    }

    /** The months that a comparison chart was given. */
    private static int comparedMonths(View chart) throws Exception {
        java.lang.reflect.Field items = chart.getClass().getDeclaredField("items");
        items.setAccessible(true);
        return ((List<?>) items.get(chart)).size();
    }

    /** With no target, the card's "Hemen Tanımla" opens the create screen; saving sets the target. */
    @Test
    public void aTargetIsCreatedFromTheCardAndDeletedOnTheTargetPage() throws Exception {
        InvestmentService investment = InvestmentService.of(server);
        Activity main = login(server, MEHMET);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        waitFor(main, "Hemen Tanımla");
        assertTrue("the card's empty state", main.findViewById(R.id.rowMyPageTargetInvestment_empty_view).isShown());
        click(main, R.id.activityTargetInvestmentCreate_textView_now_define);
        Activity create = start(awaitNextActivity(main));
        idle(create, 1000);
        // The first category, 6 months and the default amount are picked.
        String form = String.join("|", visibleTexts(create.getWindow().getDecorView()));
        assertTrue(form, form.contains("Eğitim Giderini Karşılamak|6 Ay|5.000"));
        click(create, R.id.activityTargetInvestmentCreate_textView_save);
        tapInDialog("Tamam");
        idle(create, 1000);
        InvestmentService.Target target = investment.target("300400");
        assertTrue("the target is set", target != null);
        assertEquals(Arrays.asList(1, 5000L, 6), Arrays.asList(target.category, target.monthlyIncome, target.months));
        assertTrue(create.isFinishing());

        // The "Özet" page's target tab: the remove action, confirmed, deletes it.
        openSummaryPage(main);
        waitFor(main, "Özet/Hedef");
        View tabs = main.findViewById(R.id.activityInvestment_tebPagerTab);
        View tab = findText(tabs, "Yatırım Hedefim");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tap(tab);
        waitFor(main, "₺5.000");
        View toolbar = main.findViewById(R.id.activityInvestment_tebToolbar);
        tap(toolbar.findViewById(R.id.tebToolbar_imageView_secondRightIcon));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Mevcut hedefiniz iptal edilecektir."));
        tapInDialog("Tamam");
        waitFor(main, "Hedef Tanımla");
        assertTrue("the target is deleted", investment.target("300400") == null);
    }

    /** An amount of 0 can't be saved; one over 10.000.000 TL is refused with a warning, and nothing is sent. */
    @Test
    public void aTargetAmountOverTheLimitIsRefused() throws Exception {
        Activity main = login(server, ALI);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        waitFor(main, "Hemen Tanımla");
        click(main, R.id.activityTargetInvestmentCreate_textView_now_define);
        Activity create = start(awaitNextActivity(main));
        idle(create, 500);
        // An amount of 0 can't be saved: the save button is off.
        type(create, R.id.layout_selectedUpDownNumberView_editText, "0");
        assertTrue("save is off for 0", !create.findViewById(R.id.activityTargetInvestmentCreate_textView_save).isEnabled());
        type(create, R.id.layout_selectedUpDownNumberView_editText, "20000000");
        click(create, R.id.activityTargetInvestmentCreate_textView_save);
        tapInDialog("Tamam");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Kar Hedefi için girebileceğiniz en yüksek tutar 10.000.000 TL'dir."));
        idle(create, 500);
        assertTrue("nothing was set", InvestmentService.of(server).target("700800") == null);
        assertTrue(!create.isFinishing());
    }

    private static final Gateway.Customer ALI = new Gateway.Customer("45678901234", "pass3456", "700800", "1", "ALİ DEMİR");

    /** The filter (shown when logged in) turns the target card off and the calendar card on. */
    @Test
    public void theFilterTurnsCardsOffAndOn() throws Exception {
        ResearchService.of(server).addEvent(System.currentTimeMillis() + 3_600_000L, "Enflasyon (Yıllık)", "TR", "Türkiye", 3,
                "", "%61,8", "%62,1", "");
        Activity main = login(server, ZEYNEP);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        idle(main, 1000);
        Activity filter = openFilter(main);
        assertEquals(Arrays.asList("Sıralama / Filtreleme", "Temizle", "Gündem", "Takip Ettiklerim", "Ekonomik Takvim",
                "Yatırım Hedefim", "Yatırım Özeti", "Portföyüm"), visibleTexts(filter.getWindow().getDecorView()));
        android.widget.CompoundButton target = filterSwitch(filter, "Yatırım Hedefim");
        android.widget.CompoundButton calendar = filterSwitch(filter, "Ekonomik Takvim");
        assertTrue(target.isChecked() && !calendar.isChecked());
        tap(target);
        tap(calendar);
        closeFilter(filter, main);
        // Back on My Page (after another tab), the target card is gone and the calendar shows the server's event.
        click(main, R.id.layoutMainTab_linearLayout_marketWatch);
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        idle(main, 1000);
        RecyclerView cards = main.findViewById(R.id.fragmentMyPage_recyclerView);
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) types.append(cards.getChildAt(i).getClass().getSimpleName()).append(' ');
        assertTrue(types.toString(), types.indexOf("MyPageInvestmentSummaryView") >= 0 && types.indexOf("MyPageTargetInvestmentView") < 0);
        waitFor(main, "Enflasyon (Yıllık)");
        assertTrue(visibleTexts(main.findViewById(R.id.rowMyPageCalendar_recyclerView)).contains("Enflasyon (Yıllık)"));
    }

    /** The switch of the filter row named [label]. */
    private static android.widget.CompoundButton filterSwitch(Activity filter, String label) {
        View row = findText(filter.getWindow().getDecorView(), label);
        while (row.findViewById(R.id.rowMyPageFilter_switchCompat) == null) row = (View) row.getParent();
        return row.findViewById(R.id.rowMyPageFilter_switchCompat);
    }

    private static final Gateway.Customer ZEYNEP = new Gateway.Customer("34567890123", "pass9012", "500600", "1", "ZEYNEP ÇELİK");

    /** Opens the "others" drop-down and taps its target row, which shows the summary page. */
    private static void openSummaryPage(Activity main) {
        click(main, R.id.layoutMainTab_linearLayout_others);
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.layoutTabsDropdownPopup_linearLayout_target));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps My Page's filter icon (shown when logged in) and starts the filter screen. */
    private static Activity openFilter(Activity main) throws Exception {
        View toolbar = main.findViewById(R.id.fragmentMyPage_tebToolbar);
        tap(toolbar.findViewById(R.id.tebToolbar_imageView_rightIcon));
        Intent intent = awaitNextActivity(main);
        // As on a device, the screen that the filter covers is paused meanwhile.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Activity filter = start(intent);
        idle(filter, 500);
        return filter;
    }

    /** Leaves the filter with back (which saves it) and resumes the screen under it. */
    private static void closeFilter(Activity filter, Activity main) {
        filter.onBackPressed();
        assertTrue(filter.isFinishing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing [text] in the dialog shown last. */
    private static void tapInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertTrue(text + " in " + dialogTexts(), view != null);
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view whose text is [text], or null. */
    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static final Gateway.Customer MEHMET = new Gateway.Customer("23456789012", "pass5678", "300400", "1", "MEHMET KAYA");

    private static final Gateway.Customer AYSE = new Gateway.Customer("12345678901", "pass1234", "100200", "1", "AYŞE YILMAZ");

    private static Activity openMain() throws Exception {
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_continue);
        Activity main = follow(onboarding);
        idle(main, 500);
        return main;
    }

    /** Runs the looper (and its clock) until [text] shows on the activity's screen; fails after 20 s. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (String.join("|", visibleTexts(activity.getWindow().getDecorView())).contains(text)) return;
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + text + " in " + visibleTexts(activity.getWindow().getDecorView()));
    }
}
