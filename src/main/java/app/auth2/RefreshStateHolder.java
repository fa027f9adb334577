/*
 * Holds one shared instance carrying a refreshing flag, initially false.
 */
package app.auth2;

public final class RefreshStateHolder
{
	private static RefreshStateHolder instance = null;

	private RefreshStateHolder()
	{
	}

	public static RefreshStateHolder getInstance()
	{
		// The first call creates the instance; later calls return that same object.
		if (instance == null)
		{
			instance = new RefreshStateHolder();
		}
		return instance;
	}

	private boolean refreshing = false;
}
