/*
 * Callback that receives a Google Play services Status result through onStatus.
 */
package app.auth2;

import com.google.android.gms.common.api.Status;

public interface StatusCallback
{
	void onStatus(Status status);
}
