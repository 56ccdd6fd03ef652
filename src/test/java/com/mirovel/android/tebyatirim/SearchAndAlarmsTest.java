package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.NavigationTest.*;
import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.parceler.Parcels;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.modules.alert.addalarmsearch.AddAlertSearchActivity;
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity;
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity;
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity;
import com.mirovel.android.tebyatirim.uikit.TebToolbar;

import stubs.MarketService;
import stubs.SearchService;
import stubs.StandInServer;

/** Symbol search and global search, price alarms (add, list, delete), portal labels. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndAlarmsTest {

    /**
     * Shared by all three tests and closed once they have all finished.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        MarketService market = MarketService.of(server);
        market.addMarket("1", "Yıldız Pazar");
        // Each symbol gets a code, a name, the market id and two prices.
        market.addSymbol("GARAN", "Garanti Bankası", "1", 100.5, 98.0);
        market.addSymbol("AKBNK", "Akbank", "1", 50.0, 51.0);
        market.addSymbol("SAGAR", "Sagar Enerji", "1", 12.0, 12.0);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void priceAlarmForASearchedSymbolIsStoredListedAndDeleted() throws Exception {
        Activity menu = openMenu(main());
        click(menu, R.id.activityMenu_relativeLayout_notification);
        Activity notifications = follow(menu);
        idle(notifications, 300);
        tapTab(notifications, "Alarmlar");
        idle(notifications, 500);
        // Before any alarm exists the list shows its empty message.
        assertTrue(visibleTexts(notifications.getWindow().getDecorView()).contains("Alarmınız bulunmamaktadır."));

        // "+" opens the alarm form; its symbol field opens the symbol search.
        click(notifications, R.id.tebToolbar_imageView_rightIcon);
        Intent addIntent = awaitNextActivity(notifications);
        assertEquals(AddAlertActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = start(addIntent);
        click(add, R.id.layoutSymvolPickerDataView_textView_symbol);
        Intent searchIntent = awaitNextActivity(add);
        assertEquals(AddAlertSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = start(searchIntent);
        // Three letters, enough to make the search list matches for the query.
        type(search, R.id.activitySymbolSearch_editText_search, "GAR");
        idle(search, 500);
        ListView results = search.findViewById(R.id.activitySymbolSearch_stickyListView);
        // The code that starts with the query comes first, then the one containing it.
        List<String> texts = visibleTexts(results);
        // GARAN starts with the query and SAGAR only contains it, so GARAN must come first; AKBNK
        // contains neither match.
        assertTrue(texts.toString(), texts.indexOf("GARAN") >= 0 && texts.indexOf("GARAN") < texts.indexOf("SAGAR"));
        assertTrue(!texts.contains("AKBNK"));
        // Taps the row around the code text, the part that carries the listener.
        tap(((View) findText(results, "GARAN").getParent()));
        // Hands the chosen symbol back to the alarm form, which then names it in its info text.
        returnResult(add, searchIntent, search);
        idle(add, 1000);
        assertTrue(visibleTexts(add.getWindow().getDecorView()).toString(),
                text(add, R.id.activityAddAlarm_textView_alertInfo).startsWith("GARAN için fiyat"));

        // A price of 0 is refused before anything is sent, with the one reason that applies.
        type(add, R.id.layout_selectedUpDownView_editText, "0");
        click(add, R.id.activityAddAlarm_textView_save);
        idle(add, 300);
        // Dialog text is trimmed before the exact comparison, so surrounding whitespace does not
        // count.
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.trim().equals("Lütfen geçerli bir fiyat giriniz.")));
        // Closes the dialog before the service is checked and the form is used again.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Nothing reached the server for the refused price.
        assertTrue(SearchService.of(server).alarms().isEmpty());

        // The form takes a comma as the decimal mark; the server receives it as "100.5", as
        // checked below.
        type(add, R.id.layout_selectedUpDownView_editText, "100,5");
        click(add, R.id.activityAddAlarm_textView_save);
        idle(add, 1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Fiyat alarmı eklendi."));
        List<SearchService.Alarm> stored = SearchService.of(server).alarms();
        assertEquals(1, stored.size());
        assertEquals("GARAN", stored.get(0).symbol);
        assertEquals("100.5", stored.get(0).value);
        // The same alarm again: the server refuses it and the form shows why.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Saves the same symbol and price a second time without changes.
        click(add, R.id.activityAddAlarm_textView_save);
        idle(add, 1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Bu alarm zaten kurulu."));
        assertEquals(1, SearchService.of(server).alarms().size());

        // Leaving the form reloads the alarm list, which now shows the alarm; its menu deletes it.
        click(add, R.id.activityAddAlarm_textView_cancel);
        // Returning from the form makes the notifications screen reload its alarm list.
        returnResult(notifications, addIntent, add);
        idle(notifications, 1000);
        RecyclerView list = notifications.findViewById(R.id.fragmentAlertList_recyclerView);
        assertTrue(visibleTexts(notifications.getWindow().getDecorView()).toString(), visibleTexts(list).contains("GARAN"));
        // The more icon of the first alarm row opens its menu as a PopupWindow, which is fetched
        // from the application shadow.
        tap(list.findViewById(R.id.rowMyAlarms_imageView_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The first menu entry deletes the alarm, which the server must then no longer hold.
        tap(popup.getContentView().findViewById(R.id.layoutAlarmListDropDown_linearLayout_one));
        idle(notifications, 1000);
        assertTrue(SearchService.of(server).alarms().isEmpty());
    }

    @Test
    public void globalSearchListsMatchingSymbolsAndOpensTheOneTapped() throws Exception {
        Activity main = main();
        TebToolbar toolbar = main.findViewById(R.id.fragmentMarketWatch_tebToolbar);
        // The second right icon of the market watch toolbar opens the global search.
        tap(toolbar.findViewById(R.id.tebToolbar_imageView_secondRightIcon));
        Intent searchIntent = awaitNextActivity(main);
        assertEquals(GlobalSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = start(searchIntent);
        idle(search, 300);
        // Before three letters every symbol is listed.
        assertTrue(visibleTexts(search.getWindow().getDecorView()).contains("Tüm Semboller:"));

        type(search, R.id.activityGlobalSearch_editText_search, "GAR");
        idle(search, 500);
        RecyclerView results = search.findViewById(R.id.fragmentGlobalSearchSymbol_recyclerView);
        List<String> texts = visibleTexts(results);
        // Once the query has three letters, the heading switches to the results.
        assertTrue(visibleTexts(search.getWindow().getDecorView()).contains("Arama Sonuçları:"));
        // Exactly GARAN and SAGAR match "GAR".
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.indexOf("GARAN") >= 0 && texts.indexOf("GARAN") < texts.indexOf("SAGAR"));

        // The first child is GARAN, given the order checked above.
        tap(results.getChildAt(0));
        Intent detail = awaitNextActivity(search);
        assertEquals(SymbolDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The symbol travels in the "EXTRAS_SYMBOL" extra wrapped by Parceler, so it is unwrapped
        // before its code is read.
        Symbol symbol = Parcels.unwrap(detail.getParcelableExtra("EXTRAS_SYMBOL"));
        assertEquals("GARAN", symbol.getCode());
    }

    @Test
    public void portalLabelsLoadedAtStartAreShownOnTheScreensThatUseThem() throws Exception {
        // The label is set on the server before main() launches the app, because labels are loaded
        // at start.
        SearchService.of(server).label("not_login_view_investment_summary_complate_target_info_title",
                "Hedeflerinizi görmek için giriş yapın");
        Activity main = main();
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        idle(main, 500);
        // The not-logged-in investment target card of My Page shows the label's text.
        RecyclerView cards = main.findViewById(R.id.fragmentMyPage_recyclerView);
        List<String> texts = new java.util.ArrayList<>();
        // A RecyclerView binds only the cards near the screen, so each position is scrolled into
        // view and idled before its texts are collected; repeats in the list do not affect the
        // contains check.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            idle(main, 200);
            texts.addAll(visibleTexts(cards));
        }
        assertTrue(texts.toString(), texts.contains("Hedeflerinizi görmek için giriş yapın"));
    }
}
