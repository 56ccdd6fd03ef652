package app.platform.common.resources.portal.calendar.helper;

import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;

import java.util.List;

/**
 * What an economic calendar load reports: it started, its events (with the ids of the countries
 * and categories the reply covers), or why it failed. Calls arrive on the main thread.
 */
public interface CalendarListListener {

    void onLoading();

    void onSuccess(List<CalendarEntity> entities, List<String> countryIds, List<String> categoryIds, CalendarFilter filter);

    void onError(ResponseStatus status, CalendarFilter filter);
}
