/*
 * Adapts AlarmModule.provideListCallbackSource, which returns a ListSource, to Dagger's Factory. A
 * null result triggers a NullPointerException in provide, and get delegates using the stored
 * module.
 */
package app.alarm.component;

import app.mobile.sdk.core.alarm.fcm.service.list.ListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class CallbackProvider implements Factory<ListSource>
{
	public static ListSource provide(AlarmModule module)
	{
		ListSource source = module.provideListCallbackSource();
		Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
		return source;
	}

	private final AlarmModule module;

	private CallbackProvider(AlarmModule module)
	{
		this.module = module;
	}

	@Override
	public ListSource get()
	{
		return provide(module);
	}
}
