package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.s0_2;

public final class UserParcelCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		int position;
		int header;
		UserAccount value;
		UserAdditionalInfo value2;
		s0_2 value3;
		// Reading stops at the end offset from the header, so fields written by a later writer are
		// skipped rather than misread.
		position = x1.b_2.s(parcel);
		value = null;
		value2 = null;
		value3 = null;
		while (parcel.dataPosition() < position)
		{
			header = x1.b_2.l(parcel);
			final int i;
			i = x1.b_2.i(header);
			if (i == 1)
			{
				value = (UserAccount) x1.b_2.c(parcel, header, UserAccount.CREATOR);
				continue;
			}
			if (i == 2)
			{
				value2 = (UserAdditionalInfo) x1.b_2.c(parcel, header, UserAdditionalInfo.CREATOR);
				continue;
			}
			// Unknown field ids are skipped so the remaining fields still line up.
			if (i != 3)
			{
				x1.b_2.r(parcel, header);
				continue;
			}
			value3 = (s0_2) x1.b_2.c(parcel, header, s0_2.CREATOR);
		}
		x1.b_2.h(parcel, position);
		// Fields absent from the parcel stay null.
		return new UserParcel(value, value2, value3);
	}

	@Override
	public final Object[] newArray(final int n)
	{
		return new UserParcel[n];
	}
}
