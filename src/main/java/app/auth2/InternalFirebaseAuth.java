package app.auth2;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Exposes the FirebaseAuth constructor for a given app.
 */
public final class InternalFirebaseAuth extends FirebaseAuth
{
	public InternalFirebaseAuth(final i3.c_2 app)
	{
		super(app);
	}
}
