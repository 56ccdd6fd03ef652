package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulesportal.symbolsearch.PriorityComparator;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class SymbolSearchProvider implements dagger.internal.Factory<PriorityComparator> {
    public static PriorityComparator provideSymbolSearch(SymbolSearchModule module) {
        PriorityComparator comparator = module.providePriorityComparator();
        Preconditions.checkNotNull(comparator, "Cannot return null from a non-@Nullable @Provides method");
        return comparator;
    }

    private final SymbolSearchModule module;

    public SymbolSearchProvider(SymbolSearchModule module) {
        this.module = module;
    }

    @Override
    public PriorityComparator get() {
        return provideSymbolSearch(module);
    }
}
