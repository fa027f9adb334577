package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.cd;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenResultFactory
{
	private static final z1.a_2 logger = new z1.a_2("GetTokenResultFactory");

	/**
	 * A token whose claims cannot be parsed still yields a result, with an empty claims map.
	 */
	public static com.google.firebase.auth.s_2 fromToken(final String token)
	{
		Map claims;
		try
		{
			claims = TokenClaimsParser.parseClaims(token);
		}
		catch (final cd ex)
		{
			// The error is logged and swallowed, so callers never see the parse failure.
			logger.b("Error parsing token claims", ex);
			claims = new HashMap();
		}
		return new com.google.firebase.auth.s_2(token, claims);
	}
}
