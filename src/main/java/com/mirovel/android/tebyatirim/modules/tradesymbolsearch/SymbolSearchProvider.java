package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import com.mirovel.android.core.modulesportal.symbolsearch.PriorityComparator;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class SymbolSearchProvider implements f.a.b<PriorityComparator> {
    public static PriorityComparator provideSymbolSearch(SymbolSearchModule module) {
        PriorityComparator comparator = module.providePriorityComparator();
        f.a.c_2.a(comparator, "Cannot return null from a non-@Nullable @Provides method");
        return comparator;
    }
}
