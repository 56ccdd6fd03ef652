/*
 * Keeps a list of News3Entity items built from pages of news JSON. parseEntities parses each page
 * with parseEntity, updates items it already holds by id and adds the rest, then re-sorts by
 * publish date and updates hasMore and noNewItems. getLatestDate and getOldestDate read the first
 * and last items of that sorted list. setDivisor, when set above 1, trims each batch of new items
 * before they are added.
 */
package com.mirovel.android.core.modulesportal.news3.model;

import android.util.Log;

import com.mirovel.android.core.configuration.model.Configuration;

import app.resources2.data.news.request.NewsCallback;
import app.resources2.util.collection.EntityList;
import app.resources2.common.date.FDate;
import app.resources2.util.compare.DateComparator;
import app.resources2.util.text.SessionChecks;
import app.resources2.symbol.SymbolProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News3ListManager {
    public News3ListManager(SymbolProperty settings) {
        this.settings = settings;
        entities = new  EntityList<News3Entity>(new News3Entity());
    }
    private SymbolProperty settings;
    private EntityList<News3Entity> entities;
    private int lastSize = 0;
    private boolean hasMore = true;
    private boolean noNewItems=false;

    public void clear() {
        entities.clear();
        lastSize = 0;
    }

    public long getLatestDate() {
        if (entities != null && entities.size() > 0) {
            News3Entity news3Entity = entities.get(0);
            return news3Entity.getDateUnix();
        }
        return 0;
    }

    public long getOldestDate() {
        if (entities != null && entities.size() > 0) {
            News3Entity news3Entity = entities.get(entities.size() - 1);
            return news3Entity.getDateUnix();
        }
        return 0;
    }
    private int divisor;

    public EntityList<News3Entity> getEntities() {
        return entities;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public boolean getNoNewItems() { return noNewItems; }

    public void setDivisor(int divisor) {
        this.divisor = divisor;
    }

    public List<News3Entity> parseEntities(JSONArray jsonArray, String cookie, NewsCallback callback) throws JSONException {
        boolean isInitial = callback == NewsCallback.INITIAL;
        if (isInitial || entities == null) {
            entities = new EntityList<>(new News3Entity());
        }
        Long minDate = null;
        // Only PREVIOUS pages are checked against the list's last item. For other callbacks
        // minDate stays null, which skips the check below.
        if(callback==NewsCallback.PREVIOUS) {
            minDate = findMinPublishDate(jsonArray);
        }

        String jsonArrayMaxdate = String.valueOf(minDate);
        // This logging parses the page's last object a second time, so it also calls
        // settings.create for that item's related symbols.
        if (!entities.isEmpty() && jsonArray != null && jsonArray.length() > 0) {
            Log.d("news3EntityListTest","jsonArrayMaxdate"+jsonArrayMaxdate +
                    "news3EntityList.get(news3EntityList.size() - 1).getDateUnix(): "+
                    entities.get(entities.size() - 1).getDateUnix()+
                    " ---- jsonArray.getJSONObject(jsonArray.length() -1), cookie).getDateUnix()"+
                    parseEntity(null,jsonArray.getJSONObject(jsonArray.length() -1), cookie).getDateUnix());
        }

        // If the page's last publishDate is not older than the last held item's date, the page
        // counts as nothing new and the list is returned unchanged, with hasMore left as it was.
        // For example, a held date of 1000 against a page ending at 1200 stops here.
        if(!entities.isEmpty() && minDate!=null && entities.get(entities.size() - 1).getDateUnix() <= minDate){
            noNewItems=true;
            return entities.getList();
        }
        noNewItems=false;
        List<News3Entity> temp = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                News3Entity entity = parseEntity(null, jsonArray.getJSONObject(i), cookie);
                // Unknown ids are parsed again into a fresh entity for temp. Known ids are
                // refreshed in place, so their fields and lists are replaced from this page.
                if (!entities.containsId(entity.getId())) {
                    temp.add(parseEntity(null, jsonArray.getJSONObject(i), cookie));
                } else {
                    entity = entities.getById(entity.getId());
                    parseEntity(entity, jsonArray.getJSONObject(i), cookie);
                }
            }
        }
        List<News3Entity> list = temp;
        // Only the first size/divisor new items are kept: 10 items with a divisor of 3 keep 3, and
        // 2 items with a divisor of 3 keep none.
        if (this.divisor > 1 && list.size() > 0) {
            list = temp.subList(0, temp.size() / this.divisor);
        }
        entities.addAll(list);
        // The comparator is given the later-listed item first, which reverses DateComparator's own
        // order. getLatestDate and getOldestDate depend on where this places the items.
        entities.sort((now, now2) -> DateComparator.compare(now2.getDateUnix(),now.getDateUnix()));

        int newsize = entities.size();

        // Growth since the last recorded size sets hasMore and records the new size. With no
        // growth, hasMore becomes false, except on a REFRESH while it is still true. For example,
        // lastSize 20 and still 20 items after a PREVIOUS page gives false.
        if (newsize > lastSize || noNewItems) {
            hasMore = true;
            lastSize = newsize;
        } else {
            if (callback != NewsCallback.REFRESH || !hasMore) {
                hasMore = false;
            }
        }
        return entities.getList();

    }
    /**
     * getLong throws JSONException when an object lacks publishDate, so one such object fails the
     * whole page.
     */
    public Long findMinPublishDate(JSONArray jsonArray) throws JSONException {
        Long minDate = Long.MAX_VALUE;

        // Dizideki son kaydın publishDate değeri alınır
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            long publishDate = obj.getLong("publishDate");
            minDate = publishDate;
        }

        // jsonArray boşsa null döner
        return minDate == Long.MAX_VALUE ? null : minDate;
    }

    /**
     * Fills entity1 when it is given, otherwise a new News3Entity, and returns it. Each field and
     * list is reassigned, so reparsing an existing entity replaces its data rather than appending
     * to it. Missing strings become empty through optString.
     */
    public News3Entity parseEntity(News3Entity entity1, JSONObject jsonObject, String cookie) throws JSONException {
        if (entity1 == null) {
            entity1 = new News3Entity();
        }
        News3Entity newsEntity = entity1;
        newsEntity.id = jsonObject.optString("_id");
        newsEntity.source = jsonObject.optString("source");
        newsEntity.sourceReference = jsonObject.optString("sourceRef");
        newsEntity.title = jsonObject.optString("header");
        newsEntity.summary = jsonObject.optString("summary");
        newsEntity.contentUrl = jsonObject.optString("content");
        newsEntity.dateUnix = jsonObject.optLong("publishDate", 0);
        newsEntity.cookie = cookie;
        // A publishDate of 0, including a missing one, leaves date as it was.
        if (newsEntity.dateUnix != 0) {
            newsEntity.date = FDate.format(newsEntity.dateUnix);
        }
        newsEntity.relatedSymbols = new ArrayList<>();
        newsEntity.relatedSymbolCodes = new ArrayList<>();
        JSONArray relatedSymbolsArr = jsonObject.optJSONArray("relatedStock");
        if (relatedSymbolsArr != null && relatedSymbolsArr.length() > 0) {
            for (int i = 0; i < relatedSymbolsArr.length(); i++) {
                String code = relatedSymbolsArr.getString(i);
                if (SessionChecks.hasText(code)) {
                    newsEntity.relatedSymbolCodes.add(code);
                    // Symbols are built with the cookie from Configuration, not the cookie
                    // parameter. Codes without text are skipped in both lists.
                    newsEntity.relatedSymbols.add(settings.create(code, Configuration.getCookie()));
                }
            }
        }

        newsEntity.tags = new ArrayList<>();
        JSONArray tags = jsonObject.optJSONArray("tag");
        if (tags != null && tags.length() > 0) {
            for (int i = 0; i < tags.length(); i++) {
                newsEntity.tags.add(tags.getString(i));
            }
        }
        if (jsonObject.optJSONObject("sender") != null) {
            JSONObject jsonObject1 = jsonObject.optJSONObject("sender");
            News3Sender sender = new News3Sender();
            sender.title = jsonObject1.optString("title");
            // For KAP items with a titled sender, the header gets the sender as a prefix: sender
            // "ABC" and header "Report" give "ABC - Report". Because title was reset from the
            // header above, reparsing does not double the prefix.
            if (newsEntity.source.equals(News3SourceCode.KAP.getCode()) && SessionChecks.hasText(sender.title)) {
                StringBuilder sb = new StringBuilder();
                sb.append(sender.title);
                sb.append(" - ");
                sb.append(newsEntity.title);
                newsEntity.title = sb.toString();
            }
        }

        newsEntity.attachments = new ArrayList<>();
        JSONArray attachmentsJson = jsonObject.optJSONArray("attachments");
        if (attachmentsJson != null && attachmentsJson.length() > 0) {
            for (int i = 0; i < attachmentsJson.length(); i++) {
                newsEntity.attachments.add(attachmentsJson.getString(i));
            }
        }
        if (jsonObject.optString("createdBy").equals("pictured-news") && newsEntity.attachments.size() > 0) {
            newsEntity.imageURL = newsEntity.attachments.get(0);
        } else {
            newsEntity.imageURL = "";
        }

        return newsEntity;
    }
}
