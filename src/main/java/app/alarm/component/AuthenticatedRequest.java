/*
 * Request subclasses inherit these headers. Both header values are read from getCredentials(),
 * which is called once per header.
 */
package app.alarm.component;

import com.mirovel.android.core.utilities.model.NameValue;

import app.resources2.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Base request that sends the authorization and API code headers.
 */
@SuppressWarnings("ALL")
public abstract class AuthenticatedRequest extends BaseRequest
{
	@Override
	protected List<NameValue> getHeaders()
	{
		// A new mutable list is built on every call, so a caller may change it without affecting
		// later calls.
		List<NameValue> headers = new ArrayList<>();
		headers.add(NameValue.create("Authorization", getCredentials().getAuthorization()));
		headers.add(NameValue.create("apicode", getCredentials().getApiCode()));
		return headers;
	}
}
