/*
 * Adapts AlarmModule.provideCallbackListSource, the delete source, to Dagger's Factory interface.
 * provide throws a NullPointerException with the fixed message if the module returns null, and get
 * delegates to provide with the stored module.
 */
package app.alarm.component;

import app.mobile.sdk.core.alarm.fcm.service.delete.CallbackListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class CallbackListProvider implements Factory<CallbackListSource>
{
	public static CallbackListSource provide(AlarmModule module)
	{
		CallbackListSource source = module.provideCallbackListSource();
		Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
		return source;
	}

	private final AlarmModule module;

	private CallbackListProvider(AlarmModule module)
	{
		this.module = module;
	}

	@Override
	public CallbackListSource get()
	{
		return provide(module);
	}
}
