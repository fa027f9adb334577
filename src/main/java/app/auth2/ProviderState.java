package app.auth2;

public final class ProviderState extends com.google.firebase.auth.m_2
{
	/**
	 * Both flags start false.
	 */
	private boolean anonymous = false;
	private boolean multiFactor = false;
}
