package app.auth2;

final class TokenRefreshFailureListener implements m2.e_2
{
	final TokenRefreshTask refreshTask;

	TokenRefreshFailureListener(final TokenRefreshTask refreshTask)
	{
		this.refreshTask = refreshTask;
	}

	@Override
	public final void d(final Exception e)
	{
		// Only this exception type schedules another refresh; any other failure is dropped.
		if (e instanceof i3.k_2 != false)
		{
			TokenManager.logger.g("Failure to refresh token; scheduling refresh after failure");
			refreshTask.tokenManager.scheduleRefresh();
		}
	}
}
