/*
 * Source of RecentSymbols; SymbolProviderFactory implements it, and RecentSymbols.create uses it.
 */
package app.license.list;

public interface SymbolProvider {
  RecentSymbols provide();
}
