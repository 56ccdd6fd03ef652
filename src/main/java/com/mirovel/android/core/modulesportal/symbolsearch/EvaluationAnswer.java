package com.mirovel.android.core.modulesportal.symbolsearch;

/**
 * How a symbol search result came about: the (trimmed) query, whether every accepted symbol was
 * listed (sorted by code) rather than matched, whether the result was cut to the maximum count,
 * the caller's tag and the source of the symbols.
 */
public class EvaluationAnswer {

    public enum Source {
        FROM_ALL,
        FROM_HISTORY,
        FROM_SUGGESTIONS
    }

    private final String query;
    private final boolean listAll;
    private final boolean truncated;
    private final Object tag;
    private final Source source;

    protected EvaluationAnswer(String query, boolean listAll, boolean truncated, Object tag, Source source) {
        this.query = query == null ? "" : query;
        this.listAll = listAll;
        this.truncated = truncated;
        this.tag = tag;
        this.source = source == null ? Source.FROM_ALL : source;
    }

    public static EvaluationAnswer create(String query, boolean listAll, boolean truncated, Object tag, Source source) {
        return new EvaluationAnswer(query, listAll, truncated, tag, source);
    }

    public String getQuery() {
        return query;
    }

    public boolean isListAll() {
        return listAll;
    }

    /**
     * A full listing is sorted by code; matched results are sorted by how well they match.
     */
    public boolean isSortedByCode() {
        return listAll;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public Object getTag() {
        return tag;
    }

    public Source getSource() {
        return source;
    }
}
