package app.auth2;

import com.google.firebase.auth.FirebaseAuth;

final class TokenRefreshTask implements Runnable
{
	final TokenManager tokenManager;
	private final String appName;

	TokenRefreshTask(final TokenManager tokenManager, final String appName)
	{
		this.tokenManager = tokenManager;
		this.appName = w1.r_2.e(appName);
	}

	@Override
	public final void run()
	{
		final FirebaseAuth auth;
		// Refreshes only when the auth instance has something from d(); otherwise the run does
		// nothing.
		auth = FirebaseAuth.getInstance(i3.c_2.k(appName));
		if (auth.d() != null)
		{
			final m2.h_2 task;
			// Passing true to b forces a new token rather than a cached one.
			task = auth.b(true);
			TokenManager.logger.g("Token refreshing started");
			task.e(new TokenRefreshFailureListener(this));
		}
	}
}
