package app.base.android.core.modulesportal.marketandmypage.mypage;

import app.resources2.MirovelCore;
import app.resources2.data.storage.StorageManager;
import com.mirovel.android.core.configuration.model.FavoriteItem;
import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MultiMyPageCallback;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's watch lists ("my pages"): their names in the user's order, each with its symbol
 * codes, kept in the app storage as a JSON array of {name, symbols:[code...]}.
 */
public class MultiMyPageHelper {
    /** Storage key of the watch lists. */
    public static final String SP_MY_PAGE_LISTS = "SP_MY_PAGE_LISTS";

    private final MultiMyPageCallback callback;
    private final StorageManager storageManager;

    protected MultiMyPageHelper(MultiMyPageCallback callback, StorageManager storageManager) {
        this.callback = callback;
        this.storageManager = storageManager;
    }

    public static MultiMyPageHelper create(MultiMyPageCallback callback) {
        return new MultiMyPageHelper(callback, MirovelCore.module().getStorageManager());
    }

    /**
     * Reports the list names, in order.
     */
    public void loadPageNameList() {
        List<String> names = new ArrayList<>();
        for (FavoriteItem item : readLists(storageManager)) {
            names.add(item.getListName());
        }
        if (callback != null) {
            callback.onListLoaded(names);
        }
    }

    /**
     * Keeps exactly the named lists, in the given order: a new name starts an empty list, a known
     * name keeps its symbols, a missing one is deleted. A blank or repeated name saves nothing.
     */
    public void save(List<String> names) {
        Set<String> seen = new HashSet<>();
        for (String name : names) {
            if (name == null || name.trim().isEmpty()) {
                if (callback != null) callback.onSaveListEmptyError();
                return;
            }
            if (!seen.add(name)) {
                if (callback != null) callback.onSaveListDuplicationError();
                return;
            }
        }
        List<FavoriteItem> current = readLists(storageManager);
        List<FavoriteItem> result = new ArrayList<>();
        for (String name : names) {
            FavoriteItem found = find(current, name);
            result.add(found != null ? found : new FavoriteItem(name));
        }
        writeLists(storageManager, result);
        if (callback != null) {
            callback.onSaveSuccess();
        }
    }

    public static FavoriteItem find(List<FavoriteItem> lists, String name) {
        for (FavoriteItem item : lists) {
            if (item.getListName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The stored watch lists; none when nothing (or nothing readable) is stored.
     */
    public static List<FavoriteItem> readLists(StorageManager storageManager) {
        List<FavoriteItem> lists = new ArrayList<>();
        String text = storageManager.get(String.class, SP_MY_PAGE_LISTS, "");
        if (text == null || text.isEmpty()) {
            return lists;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                FavoriteItem item = FavoriteItem.createFromJSON(array.getJSONObject(i));
                if (!FavoriteItem.isEmpty(item) && find(lists, item.getListName()) == null) {
                    lists.add(item);
                }
            }
        } catch (JSONException e) {
            lists.clear();
        }
        return lists;
    }

    public static void writeLists(StorageManager storageManager, List<FavoriteItem> lists) {
        JSONArray array = new JSONArray();
        try {
            for (FavoriteItem item : lists) {
                array.put(item.toJSON());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        storageManager.set(String.class, SP_MY_PAGE_LISTS, array.toString());
    }
}
