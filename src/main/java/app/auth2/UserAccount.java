package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.mm;
import com.google.firebase.auth.s0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parcelable user built from a list of user infos; the info with provider id "firebase" is kept
 * apart as the primary one.
 */
public final class UserAccount extends com.google.firebase.auth.q_2
{
	public static final Parcelable.Creator<UserAccount> CREATOR = new UserAccountCreator();

	private mm firebaseResponse;
	private UserInfo firebaseUserInfo;
	private final String appName;
	private String parcelClassName;
	private List userInfos;
	private List providerIds;
	private String version;
	private Boolean providerSingleCache;
	private UserMetadata userMetadata;
	private boolean anonymousFlag;
	private s0_2 authMetadata;
	private MultiFactorInfoList multiFactorInfo;

	UserAccount(
			final mm firebaseResponse,
			final UserInfo firebaseUserInfo,
			final String appName,
			final String parcelClassName,
			final List userInfos,
			final List providerIds,
			final String version,
			final Boolean providerSingleCache,
			final UserMetadata userMetadata,
			final boolean anonymousFlag,
			final s0_2 authMetadata,
			final MultiFactorInfoList multiFactorInfo
			)
	{
		this.firebaseResponse = firebaseResponse;
		this.firebaseUserInfo = firebaseUserInfo;
		this.appName = appName;
		this.parcelClassName = parcelClassName;
		this.userInfos = userInfos;
		this.providerIds = providerIds;
		this.version = version;
		this.providerSingleCache = providerSingleCache;
		this.userMetadata = userMetadata;
		this.anonymousFlag = anonymousFlag;
		this.authMetadata = authMetadata;
		this.multiFactorInfo = multiFactorInfo;
	}

	public final com.google.firebase.auth.r_2 getUserMetadata()
	{
		return userMetadata;
	}

	public final s0_2 getAuthMetadata()
	{
		return authMetadata;
	}

	public final UserAccount setVersion(final String version)
	{
		this.version = version;
		return this;
	}

	public final UserAccount resetSingleProvider()
	{
		providerSingleCache = Boolean.FALSE;
		return this;
	}

	public final List getMultiFactorInfos()
	{
		final MultiFactorInfoList multiFactorInfo;
		multiFactorInfo = this.multiFactorInfo;
		if (multiFactorInfo != null)
		{
			return multiFactorInfo.getInfos();
		}
		// A new empty list is returned when no multi-factor info is set, so callers never get
		// null.
		return new ArrayList();
	}

	public final List getUserInfos()
	{
		return userInfos;
	}

	public final void setAuthMetadata(final s0_2 authMetadata)
	{
		this.authMetadata = authMetadata;
	}

	public final void setAnonymous(final boolean b)
	{
		anonymousFlag = b;
	}

	public final void setUserMetadata(final UserMetadata userMetadata)
	{
		this.userMetadata = userMetadata;
	}

	public final boolean isAnonymous()
	{
		return anonymousFlag;
	}

	@Override
	public final boolean c()
	{
		// These delegates need firebaseUserInfo, which t always sets when the list is not empty.
		return firebaseUserInfo.c();
	}

	@Override
	public final String g()
	{
		return firebaseUserInfo.g();
	}

	@Override
	public final com.google.firebase.auth.v_2 j()
	{
		return new FirebaseUserImpl(this);
	}

	@Override
	public final List k()
	{
		return userInfos;
	}

	@Override
	public final String l()
	{
		mm firebaseResponse;
		Map map;
		firebaseResponse = this.firebaseResponse;
		if (firebaseResponse != null)
		{
			if (firebaseResponse.l() != null)
			{
				map = (Map) TokenResultFactory.fromToken(this.firebaseResponse.l()).a().get("firebase");
				if (map != null)
				{
					return (String) map.get("tenant");
				}
			}
		}
		return null;
	}

	@Override
	public final String n()
	{
		return firebaseUserInfo.i();
	}

	@Override
	public final boolean o()
	{
		final Boolean providerSingleCache;
		String provider;
		providerSingleCache = this.providerSingleCache;
		// Recomputed unless a false value is cached
		if (providerSingleCache == null || providerSingleCache)
		{
			final mm firebaseResponse;
			firebaseResponse = this.firebaseResponse;
			if (firebaseResponse != null)
			{
				provider = TokenResultFactory.fromToken(firebaseResponse.l()).b();
			}
			else
			{
				provider = "";
			}
			// Single-provider means at most one user info and a sign-in provider other than
			// "custom". With no response the provider is "", which counts as not custom.
			this.providerSingleCache = userInfos.size() <= 1 && (provider == null || !provider.equals("custom"));
		}
		return this.providerSingleCache;
	}

	@Override
	public final i3.c_2 r()
	{
		return i3.c_2.k(appName);
	}

	@Override
	public final com.google.firebase.auth.q_2 s()
	{
		return resetSingleProvider();
	}

	@Override
	public final com.google.firebase.auth.q_2 t(final List list)
	{
		// Replaces both lists; the "firebase" entry is kept in userInfos but left out of
		// providerIds.
		w1.r_2.h(list);
		userInfos = new ArrayList(list.size());
		providerIds = new ArrayList(list.size());
		for (int i = 0; i < list.size(); ++i)
		{
			final com.google.firebase.auth.g0_2 info = (com.google.firebase.auth.g0_2) list.get(i);
			if (info.g().equals("firebase"))
			{
				firebaseUserInfo = (UserInfo) info;
			}
			else
			{
				providerIds.add(info.g());
			}
			userInfos.add((UserInfo) info);
		}
		// With no "firebase" entry the first info becomes primary; an empty list throws here.
		if (firebaseUserInfo == null)
		{
			firebaseUserInfo = (UserInfo) userInfos.get(0);
		}
		return this;
	}

	@Override
	public final mm u()
	{
		return firebaseResponse;
	}

	@Override
	public final String v()
	{
		// These two throw when no response has been set yet.
		return firebaseResponse.l();
	}

	@Override
	public final String w()
	{
		return firebaseResponse.o();
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int n)
	{
		final int num;
		num = x1.c_2.a(dest);
		x1.c_2.k(dest, 1, firebaseResponse, n, false);
		x1.c_2.k(dest, 2, firebaseUserInfo, n, false);
		x1.c_2.l(dest, 3, appName, false);
		x1.c_2.l(dest, 4, parcelClassName, false);
		x1.c_2.o(dest, 5, userInfos, false);
		x1.c_2.m(dest, 6, providerIds, false);
		x1.c_2.l(dest, 7, version, false);
		// Writes the computed value of o(), so a parcel may cache true where the field still held
		// null.
		x1.c_2.d(dest, 8, Boolean.valueOf(o()), false);
		x1.c_2.k(dest, 9, userMetadata, n, false);
		x1.c_2.c(dest, 10, anonymousFlag);
		x1.c_2.k(dest, 11, authMetadata, n, false);
		x1.c_2.k(dest, 12, multiFactorInfo, n, false);
		x1.c_2.b(dest, num);
	}

	@Override
	public final List x()
	{
		return providerIds;
	}

	@Override
	public final void y(final mm firebaseResponse)
	{
		// The response must not be null.
		this.firebaseResponse = (mm) w1.r_2.h(firebaseResponse);
	}

	@Override
	public final void z(final List list)
	{
		final Parcelable.Creator<MultiFactorInfoList> creator;
		MultiFactorInfoList infoList;
		creator = MultiFactorInfoList.CREATOR;
		infoList = null;
		// A null or empty list clears multi-factor info to null instead of storing an empty list.
		// Entries not of type d0_2 are dropped.
		if (list != null && !list.isEmpty())
		{
			final List factors = new ArrayList();
			for (final com.google.firebase.auth.w_2 info : (List<com.google.firebase.auth.w_2>) list)
			{
				if (info instanceof com.google.firebase.auth.d0_2)
				{
					factors.add((com.google.firebase.auth.d0_2) info);
				}
			}
			infoList = new MultiFactorInfoList(factors);
		}
		multiFactorInfo = infoList;
	}

	/**
	 * New accounts get the default parcel class name and version "2" before the info list is
	 * applied.
	 */
	public UserAccount(final i3.c_2 app, final List list)
	{
		w1.r_2.h(app);
		appName = app.l();
		parcelClassName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
		version = "2";
		t(list);
	}
}
