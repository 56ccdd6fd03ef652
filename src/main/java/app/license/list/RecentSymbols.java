/*
 * Keeps a list of recent symbol keys in portal properties in step with the search history, and
 * returns the supported recent symbols, at most 10. Each public read first runs refreshRecent,
 * which moves the keys of supported history entries to the front of the stored key list.
 * getRecentSymbols then filters the history by group support and by presence among the first 20
 * stored keys.
 */
package app.license.list;

import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.MirovelCore;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;

import java.util.ArrayList;
import java.util.List;

public class RecentSymbols {
  private PortalProperty recentStore;

  private UserProperty symbolSource;

  protected RecentSymbols(PortalProperty recentStore, UserProperty userProperty) {
    this.recentStore = recentStore;
    this.symbolSource = userProperty;
  }

  private String symbolKey(Symbol info) {
    // Symbols with the same group id and mobile code share one key; group 3 with code ABC gives
    // 3|ABC.
    return info.getGroupId() + "|" + info.getMobileCode();
  }

  public static RecentSymbols create() {
    return SymbolProviderFactory.builder().setAppComponent(MirovelCore.module()).build().provide();
  }

  // Stores the keys of up to 10 supported symbols in the recent list.
  private void refreshRecent() {
    int count = 0;
    List<Symbol> history = symbolSource.getSearchHistory().getSymbols();
    for (int index = 0; index < history.size(); index++) {
      Symbol entry = history.get(index);

      // Unsupported entries are skipped before the count check, so they never use up one of the 10
      // slots.
      if (isSupported(entry) == false) continue;
      if (count >= 10) continue;

      String key = symbolKey(entry);
      // A key that is already stored is moved to the front rather than added again, and it still counts toward the 10.
      recentStore.getRecentSymbolKeys().remove(key);
      // Inserting at index 0 reverses history order: history A, B, C leaves the stored list
      // starting C, B, A.
      recentStore.getRecentSymbolKeys().add(0, key);
      count++;
    }
  }

  public boolean isSupported(Symbol info) {
    // A null symbol or a missing group filter counts as unsupported.
    return info != null && recentStore.getGroupFilter() != null && recentStore.getGroupFilter().accepts(info.getGroupId());
  }


  /**
   * refreshRecent runs here and again inside getRecentSymbols.
   */
  public String getMobileCodes() {
    refreshRecent();
    List<Symbol> history = getRecentSymbols();
    StringBuilder sb = new StringBuilder();
    // Codes are joined with ~ and no trailing separator: X, Y, Z give X~Y~Z, and an empty list
    // gives an empty string.
    for (int i = 0; i < history.size(); i++) {
      sb.append(history.get(i).getMobileCode());
      if (i != history.size() - 1) {
        sb.append("~");
      }
    }
    return sb.toString();
  }

  public List<Symbol> getRecentSymbols() {
    refreshRecent();

    // The result follows history order, not stored-key order, and stops at 10 entries.
    List<Symbol> ids = new ArrayList<Symbol>();
    List<Symbol> symbols = symbolSource.getSearchHistory().getSymbols();
    for (Symbol inf : symbols) {
      if (isSupported(inf) == false) continue;
      if (isRecent(inf) == false) continue;

      ids.add(inf);
      if (ids.size() >= 10) break;
    }
    return ids;
  }

  // Only the first 20 stored keys are checked.
  private boolean isRecent(Symbol info) {
    // A symbol whose key sits at index 20 or later in the stored list is treated as not recent.
    for (int i = 0; i < recentStore.getRecentSymbolKeys().size() && i < 20; i++) {
      String key = symbolKey(info);
      String symbolKey = recentStore.getRecentSymbolKeys().get(i);
      if (key.equals(symbolKey)) {
        return true;
      }
    }
    return false;
  }
}
