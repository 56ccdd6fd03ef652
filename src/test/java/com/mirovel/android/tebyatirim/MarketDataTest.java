package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper;
import app.resources2.MirovelCore;
import com.mirovel.android.core.configuration.model.FavoriteItem;
import com.mirovel.android.core3.view.fragment.support.FragmentAdapter;
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity;
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataListActivity;

import stubs.MarketService;
import stubs.ResearchService;
import stubs.StandInServer;

/** Market watch, market and symbol lists, watch-list editing, symbol detail and its tabs, brokers. */
@RunWith(RobolectricTestRunner.class)
public class MarketDataTest {

    private static StandInServer server;
    private static MarketService market;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        market = MarketService.of(server);
        market.addMarket("1", "Yıldız Pazar");
        market.addMarket("2", "Ana Pazar");
        market.addSymbol("GARAN", "Garanti Bankası", "1", 100.5, 98.0);
        market.addSymbol("AKBNK", "Akbank", "1", 50.0, 51.0);
        market.addSymbol("KRDMD", "Kardemir", "2", 20.0, 20.0);
        // AKBNK's day: trades between brokers (the last at 50,00), its profile and a balance sheet.
        // Brokers' figures are by weekday, so on a Saturday or Sunday the Friday before has the same trades.
        long now = System.currentTimeMillis();
        int daysSinceFriday = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Istanbul")).getDayOfWeek().getValue() - 5;
        for (long time : daysSinceFriday > 0 ? new long[] {now - Duration.ofDays(daysSinceFriday).toMillis(), now} : new long[] {now}) {
            market.trade("AKBNK", 50.1, 300, "ALFA", "BETA", true, time);
            market.trade("AKBNK", 49.9, 200, "GAMA", "ALFA", false, time);
            market.trade("AKBNK", 50.0, 100, "ALFA", "GAMA", true, time);
        }
        MarketService.Company akbank = market.company("AKBNK");
        akbank.name = "Akbank T.A.Ş.";
        akbank.fieldOfActivity = "Bankacılık";
        akbank.registeredCapital = 5_200_000_000.0;
        akbank.shareHolders.put("Halka Açık", 51.0);
        market.addStatementRow("AKBNK", 2026, 9, "balance", "Toplam Varlıklar", 2_500_000_000.0);
        ResearchService.of(server).addNews("KAP", "", "Akbank özel durum açıklaması", "Metin", System.currentTimeMillis(), "AKBNK");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Market watch tab -> "Tüm Piyasalar" -> a market -> its symbols with the server's prices. */
    @Test
    public void marketWatchOpensAMarketWithTheServersPrices() throws Exception {
        MultiMyPageHelper.writeLists(MirovelCore.module().getStorageManager(), java.util.Arrays.asList(
                FavoriteItem.createFromJSON(new org.json.JSONObject("{\"name\":\"Bankalar\",\"symbols\":[\"GARAN\"]}"))));
        Activity main = openMain();
        // The pages: the user's lists, then all markets. A list's page shows its symbols' rows on a phone's screen.
        ViewGroup pages = main.findViewById(R.id.fragmentMarketWatch_frameLayout_viewPagerContainer);
        ViewPager pager = (ViewPager) pages.getChildAt(0);
        assertEquals("Bankalar", pager.getAdapter().getPageTitle(0));
        View row = ((RecyclerView) main.findViewById(R.id.fragmentSymbolDataList_recyclerView)).getChildAt(0);
        tap(row);
        // The list's first request already asks its columns: the server's last price and daily change %.
        assertEquals("[GARAN, 100,50, %+2,55]", visibleTexts(row).subList(0, 3).toString());
        int[] headers = new int[2], rowAt = new int[2];
        main.findViewById(R.id.fragmentSymbolDataList_columnSelectView).getLocationOnScreen(headers);
        row.getLocationOnScreen(rowAt);
        assertTrue("the column headers sit above the rows", headers[1] < rowAt[1]);
        assertEquals("Tüm Piyasalar", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        idle(main, 300);
        View yildiz = findText(main.getWindow().getDecorView(), "Yıldız Pazar");
        assertNotNull("market from settings", yildiz);
        tap(((View) yildiz.getParent()));
        Intent intent = awaitNextActivity(main);
        assertEquals(SymbolDataListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = start(intent);
        waitFor(list, "AKBNK");
        // The market's symbols only (by code), with the server's prices: last, daily change %, change.
        RecyclerView rows = list.findViewById(R.id.fragmentSymbolDataList_recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        String texts = String.join("|", visibleTexts(list.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("AKBNK|50,00|%-1,96|-1,00"));
    }

    /** The list/grid toggle of the market watch is kept, and the symbol lists open in that mode. */
    @Test
    public void gridModeChosenOnMarketWatchIsKeptForTheSymbolLists() throws Exception {
        Activity main = openMain();
        tap(main.findViewById(R.id.fragmentMarketWatch_tebToolbar).findViewById(R.id.tebToolbar_imageView_rightIcon));
        idle(main, 300);
        ViewGroup pages = main.findViewById(R.id.fragmentMarketWatch_frameLayout_viewPagerContainer);
        ViewPager pager = (ViewPager) pages.getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(main, 300);
        tap(((View) findText(main.getWindow().getDecorView(), "Yıldız Pazar").getParent()));
        Activity list = follow(main);
        idle(list, 500);
        RecyclerView rows = list.findViewById(R.id.fragmentSymbolDataList_recyclerView);
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
    }

    /**
     * Lists made in the list editor are market watch pages, and the detail's favourite screen lists
     * them; a tick there shows the symbol on that list's page.
     */
    @Test
    public void favouriteScreenKeepsTheSymbolInTheEditorsList() throws Exception {
        Activity main = openMain();
        click(main, R.id.fragmentMarketWatch_imageView_edit);
        Intent editIntent = awaitNextActivity(main);
        Activity edit = start(editIntent);
        idle(edit, 300);
        createList(edit, "Havacılık");
        createList(edit, "Savunma");
        click(edit, R.id.tebToolbar_textView_rightText);
        returnResult(main, editIntent, edit);
        idle(main, 500);
        Activity detail = openDetail(main);
        click(detail, R.id.layoutSymbolDetailTop_imageButton_favorite);
        Activity favourite = follow(detail);
        idle(favourite, 300);
        RecyclerView lists = favourite.findViewById(R.id.activitySymbolDetailFavorite_recyclerView);
        assertEquals("[Havacılık, Savunma]", visibleTexts(lists).toString());
        tap(lists.getChildAt(0));
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.fragmentMarketWatch_frameLayout_viewPagerContainer)).getChildAt(0);
        assertEquals("Havacılık", pager.getAdapter().getPageTitle(0));
        pager.setCurrentItem(0);
        waitFor(main, "AKBNK");
    }

    /** A repeated or too long name is refused, and at most five lists are made. */
    @Test
    public void listEditorRefusesRepeatedAndLongNamesAndASixthList() throws Exception {
        Activity edit = openListEditor();
        createList(edit, "Liste1");
        createList(edit, "Liste1");
        assertTrue(dialogTexts().contains("Aynı isimle listeniz bulunmaktadır."));
        createList(edit, "Bu isim yirmi harften uzun");
        assertTrue(dialogTexts().contains("Lütfen geçerli bir isim giriniz."));
        for (int i = 2; i <= 5; i++) createList(edit, "Liste" + i);
        assertEquals(5, listNames().size());
        click(edit, R.id.activityMyPageListEdit_textView_addList);
        assertTrue(dialogTexts().contains("En fazla 5 liste oluşturabilirsiniz."));
    }

    private static Activity openListEditor() throws Exception {
        Activity main = openMain();
        click(main, R.id.fragmentMarketWatch_imageView_edit);
        Activity edit = follow(main);
        idle(edit, 300);
        return edit;
    }

    /** "Listeyi ekle", a name, approve. */
    private static void createList(Activity edit, String name) throws InterruptedException {
        click(edit, R.id.activityMyPageListEdit_textView_addList);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogCreateNewList_editText)).setText(name);
        tap(dialog.findViewById(R.id.dialogCreateNewList_textView_approve));
        idle(edit, 300);
    }

    private static List<String> dialogTexts() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The watch lists the app keeps, in order. */
    private static List<String> listNames() {
        List<String> names = new ArrayList<>();
        for (FavoriteItem item : MultiMyPageHelper.readLists(MirovelCore.module().getStorageManager())) {
            names.add(item.getListName());
        }
        return names;
    }

    /** A symbol row opens, its "Detay" opens the symbol detail with the server's detail. */
    @Test
    public void symbolRowOpensTheDetailWithTheServersData() throws Exception {
        Activity list = openMarket(openMain(), "Yıldız Pazar", "AKBNK");
        RecyclerView rows = list.findViewById(R.id.fragmentSymbolDataList_recyclerView);
        tap(rows.getChildAt(0));
        idle(list, 300);
        click(list, R.id.layoutMarketWatchDetail_textView_detail);
        Intent intent = awaitNextActivity(list);
        assertEquals(SymbolDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = start(intent);
        waitFor(detail, "Akbank");
        String texts = String.join("|", visibleTexts(detail.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("AKBNK") && texts.contains("50,00") && texts.contains("%-1,96 (-1,00)"));
    }

    /** The detail's tabs: price steps, statements, company profile from the server; depth behind the licence. */
    @Test
    public void detailTabsShowTheServersAnalysesAndTheDepthStaysBehindTheLicence() throws Exception {
        Activity detail = openDetail(openMain());
        ViewPager tabs = detail.findViewById(R.id.layoutSymbolDetailViewPager_fragmentPagerView);
        assertTrue(tab(detail, tabs, "Derinlik").contains("Derinlik verilerini izlemek için Düzey 2 lisansı gereklidir."));
        // The lots traded at each price today.
        String steps = tab(detail, tabs, "Kademe Analizi");
        assertTrue(steps, steps.contains("50,10") && steps.contains("49,90") && steps.contains("600"));
        String news = tab(detail, tabs, "Haberler");
        assertTrue(news, news.contains("Akbank özel durum açıklaması"));
        String statements = tab(detail, tabs, "Mali Tablo");
        assertTrue(statements, statements.contains("Toplam Varlıklar|2.500.000.000,00"));
        String profile = tab(detail, tabs, "Şirket Profili");
        assertTrue(profile, profile.contains("Bankacılık") && profile.contains("Akbank T.A.Ş."));
    }

    /**
     * Swipes to the tab titled [title]; the texts its page shows once loaded. (Visit each page only
     * while its first view lives: a page's views are bound once, so a recreated view stays unbound.)
     */
    private static String tab(Activity detail, ViewPager tabs, String title) throws InterruptedException {
        FragmentAdapter pages = (FragmentAdapter) tabs.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (!title.equals(String.valueOf(pages.getPageTitle(i)))) continue;
            tabs.setCurrentItem(i);
            idle(detail, 1500);
            return String.join("|", visibleTexts(pages.getFragmentAt(i).getView()));
        }
        throw new AssertionError("no tab " + title);
    }

    /** "AKD" on the detail: the brokers' buying and selling of the day, then their top five chart. */
    @Test
    public void brokerDistributionShowsTheDaysBrokersAndTheirChart() throws Exception {
        Activity detail = openDetail(openMain());
        click(detail, R.id.layoutSymbolDetailTop_textView_akd);
        Activity brokers = follow(detail);
        // "Alan": the day's net buyers, biggest first (ALFA bought 400 lots, sold 200); "Satan": the net sellers.
        waitFor(brokers, "ALFA");
        waitFor(brokers, "BETA");
        String texts = String.join("|", visibleTexts(brokers.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("ALFA|200,00|200") && texts.contains("BETA|300,00|-300"));
        click(brokers, R.id.activitySymbolBroker_linearLayoutChart);
        Activity chart = follow(brokers);
        // The top five's net bought amount: ALFA 10.050 + GAMA 4.980.
        TextView buyTotal = chart.findViewById(R.id.activitySymbolBrokerChart_textView_top5BuyTotal);
        for (int i = 0; i < 40 && buyTotal.getText().length() == 0; i++) idle(chart, 250);
        assertTrue(String.valueOf(buyTotal.getText()), buyTotal.getText().toString().matches("15[.,]030"));
        // A Sunday has no broker data: the screen says so instead of asking.
        java.time.LocalDate sunday = java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.previous(java.time.DayOfWeek.SUNDAY));
        click(brokers, R.id.activitySymbolBroker_textView_startDate);
        pickDate(sunday);
        click(brokers, R.id.activitySymbolBroker_textView_endDate);
        pickDate(sunday);
        click(brokers, R.id.activityDailyOrderHistory_textView_show);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Seçtiğiniz güne ait veri bulunmamaktadır."));
    }

    /** Main -> ... -> the first symbol of "Yıldız Pazar" (AKBNK) -> "Detay": its detail, loaded. */
    private static Activity openDetail(Activity main) throws Exception {
        Activity list = openMarket(main, "Yıldız Pazar", "AKBNK");
        RecyclerView rows = list.findViewById(R.id.fragmentSymbolDataList_recyclerView);
        tap(rows.getChildAt(0));
        idle(list, 300);
        click(list, R.id.layoutMarketWatchDetail_textView_detail);
        Activity detail = follow(list);
        waitFor(detail, "Akbank");
        return detail;
    }

    /** Market watch -> "Tüm Piyasalar" -> [name]: the market's symbol list, once [shown] shows. */
    private static Activity openMarket(Activity main, String name, String shown) throws Exception {
        ViewGroup pages = main.findViewById(R.id.fragmentMarketWatch_frameLayout_viewPagerContainer);
        ViewPager pager = (ViewPager) pages.getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(main, 300);
        tap(((View) findText(main.getWindow().getDecorView(), name).getParent()));
        Activity list = follow(main);
        waitFor(list, shown);
        return list;
    }

    private static Activity openMain() throws Exception {
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_continue);
        Activity main = follow(onboarding);
        idle(main, 500);
        // The market watch page opens at start but stays empty until its tab is tapped (see the report).
        click(main, R.id.layoutMainTab_linearLayout_marketWatch);
        idle(main, 500);
        return main;
    }

    /** Runs the looper (and its clock, for delayed polls) until [text] shows, or fails after 20 s. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (findText(activity.getWindow().getDecorView(), text) != null) return;
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + text + " in " + visibleTexts(activity.getWindow().getDecorView()));
    }

    /** The shown text view whose text is [text], or null. */
    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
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
}
