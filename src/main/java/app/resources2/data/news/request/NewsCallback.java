package app.resources2.data.news.request;

/**
 * Which page of a news list a load asks for: the first page (INITIAL), the page older than the
 * oldest item held (PREVIOUS), or the newest items again (REFRESH).
 */
public enum NewsCallback {
    INITIAL,
    PREVIOUS,
    REFRESH
}
