/*
 * Fetches the recommended communities over HTTP and caches them in a database table for 30
 * minutes. store() clears the table, inserts the new list in one transaction and stamps an
 * UpdateTime row named after this class. isLocalValid() loads that stamp into the updateTime
 * field, which store() then reuses. local() rebuilds each row's creator, image and admin list from
 * stored JSON text, and getDataUri() supplies null.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.UpdateTime;
import com.meituan.movie.model.dao.UpdateTimeDao;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class RecommendCommunityRequest extends DrareVelRequestBase<List<Community>> {

	private static final long VALIDITY = 1000 * 1800;// 半个小时
	public static ChangeQuickRedirect changeQuickRedirect;
	private UpdateTime updateTime;

	private UpdateTimeDao updateTimeDao;

	@Override
	protected List<Community> local() throws IOException {
		// Every method here except getDataUri starts with this guard. When changeQuickRedirect is
		// set and PatchProxy.isSupport accepts the call, the result comes from
		// PatchProxy.accessDispatch and the body is skipped.
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
				false)) {
			return (List<Community>) PatchProxy.accessDispatch(new Object[0],
					this, changeQuickRedirect, false);
		} else {
			List<Community> data = ((DaoSession) daoSession).getRecommendCommunityDao()
					.loadAll();
			int size = data.size();
			for (int i = 0; i < size; i++) {
				Community community = data.get(i);
				// The three JSON text columns become objects again. Gson returns an ArrayList for
				// the List type, which the cast below needs.
				community.setCreator(gson.fromJson(
						community.getCreatorStr(), User.class));
				community.setImage(gson.fromJson(community.getImageStr(),
						CommunityImage.class));
				community
						.setAdminUsers((ArrayList<User>) gson
								.fromJson(community.getAdminUsersStr(),
										new TypeToken<List<User>>() {
										}.getType()));
			}
			return data;
		}
	}

	@Override
	protected void store(List<Community> data) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, false)) {
			PatchProxy.accessDispatchVoid(new Object[] { data }, this, changeQuickRedirect, false);
		} else {
			((DaoSession) daoSession).getRecommendCommunityDao().deleteAll();
			((DaoSession) daoSession).getRecommendCommunityDao().insertInTx(data);
			if (updateTime == null) {
				updateTime = new UpdateTime(getClass().getSimpleName());
			}
			updateTime.setUpdateTime(Clock.currentTimeMillis());
			((DaoSession) daoSession).getUpdateTimeDao().insertOrReplace(updateTime);
		}
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
			return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
		} else {
			// A GET to the "drarevel_sns" base, sending the account token as the Token header.
			String url = apiProvider.get("drarevel_sns")
					+ "/groups/recommended.json";
			HttpGet request = new HttpGet(url);
			request.addHeader("Token", accountProvider.getToken());
			return request;
		}
	}

	@Override
	public boolean isLocalValid() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
		} else {
			updateTime = ((DaoSession) daoSession).getUpdateTimeDao().load(
					getClass().getSimpleName());
			long lastUpdateTime = updateTime == null ? 0 : updateTime
					.getUpdateTime();
			// The copy is fresh while under 1,800,000 ms have passed. With now at 5,000,000 and a
			// stamp of 4,000,000, the gap is 1,000,000 < 1,800,000, so it is true. A missing stamp
			// counts as 0, so the gap is the whole clock value and fails for any clock above
			// 1,800,000.
			return Clock.currentTimeMillis() - lastUpdateTime < VALIDITY;
		}
	}

	@Override
	public Uri getDataUri() {
		return null;
	}
}
