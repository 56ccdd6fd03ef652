/*
 * Adapts AlarmModule.provideNewsAlarmSource to Dagger's Factory interface. The static provide
 * rejects a null result with a NullPointerException, and get delegates to provide with the stored
 * module.
 */
package app.alarm.component;

import app.mobile.sdk.core.alarm.fcm.service.add.AlarmSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SecondaryAlarmProvider implements Factory<AlarmSource>
{
	public static AlarmSource provide(AlarmModule module)
	{
		AlarmSource source = module.provideNewsAlarmSource();
		Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
		return source;
	}

	private final AlarmModule module;

	private SecondaryAlarmProvider(AlarmModule module)
	{
		this.module = module;
	}

	@Override
	public AlarmSource get()
	{
		return provide(module);
	}
}
