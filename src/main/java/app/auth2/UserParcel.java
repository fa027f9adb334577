package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.firebase.auth.s0_2;

import java.util.List;

/**
 * Wraps a user account together with its additional info and auth metadata so the three travel as
 * one parcel.
 */
public final class UserParcel implements x1.d_2
{
	public static final Parcelable.Creator<UserParcel> CREATOR = new UserParcelCreator();

	private UserAccount user;

	private UserAdditionalInfo additionalInfo;

	private s0_2 metadata;

	public UserParcel(final UserAccount account)
	{
		user = (UserAccount) w1.r_2.h(account);
		final List list = user.getUserInfos();
		additionalInfo = null;
		// The last user info that carries raw data supplies the additional info
		for (int i = 0; i < list.size(); i++)
		{
			if (!TextUtils.isEmpty(((UserInfo) list.get(i)).getRawUserInfo()))
			{
				additionalInfo = new UserAdditionalInfo(((UserInfo) list.get(i)).g(), ((UserInfo) list.get(i)).getRawUserInfo(), account.isAnonymous());
			}
		}
		// Without any raw user info, the additional info holds only the anonymous flag.
		if (additionalInfo == null)
		{
			additionalInfo = new UserAdditionalInfo(account.isAnonymous());
		}
		metadata = account.getAuthMetadata();
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags)
	{
		int num;
		num = x1.c_2.a(dest);
		// Field ids 1 to 3 must match the ids read back in UserParcelCreator.
		x1.c_2.k(dest, 1, user, flags, false);
		x1.c_2.k(dest, 2, additionalInfo, flags, false);
		x1.c_2.k(dest, 3, metadata, flags, false);
		x1.c_2.b(dest, num);
	}

	/**
	 * Used by the creator, so no fallback additional info is built when reading from a parcel.
	 */
	UserParcel(final UserAccount user, final UserAdditionalInfo additionalInfo, final s0_2 metadata)
	{
		this.user = user;
		this.additionalInfo = additionalInfo;
		this.metadata = metadata;
	}
}
