package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserInfoCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		final int s;
		int header;
		String field1;
		String field2;
		String field3;
		String field4;
		String field5;
		String field6;
		boolean field7;
		String field8;
		s = x1.b_2.s(parcel);
		field1 = null;
		field2 = null;
		field3 = null;
		field4 = null;
		field5 = null;
		field6 = null;
		field7 = false;
		field8 = null;
		while (parcel.dataPosition() < s)
		{
			header = x1.b_2.l(parcel);
			switch (x1.b_2.i(header))
			{
			case 1:
				field1 = x1.b_2.d(parcel, header);
				continue;
			case 2:
				field2 = x1.b_2.d(parcel, header);
				continue;
			case 3:
				field3 = x1.b_2.d(parcel, header);
				continue;
			case 4:
				field4 = x1.b_2.d(parcel, header);
				continue;
			case 5:
				field5 = x1.b_2.d(parcel, header);
				continue;
			case 6:
				field6 = x1.b_2.d(parcel, header);
				continue;
			case 7:
				field7 = x1.b_2.j(parcel, header);
				continue;
			case 8:
				field8 = x1.b_2.d(parcel, header);
				continue;
			default:
				x1.b_2.r(parcel, header);
				continue;
			}
		}
		x1.b_2.h(parcel, s);
		// Fields 3 and 5 are swapped here, so constructor order differs from field id order; keep
		// both sides in step when adding fields.
		return new UserInfo(field1, field2, field5, field4, field3, field6, field7, field8);
	}

	@Override
	public final Object[] newArray(final int n)
	{
		return new UserInfo[n];
	}
}
