/*
 * Process-wide in-memory cache of per-movie counts and of the movies the logged-in user has
 * marked. A singleton created through InstanceHolder loads the login session once, and marks are
 * keyed by the user id read from that session on each call, so switching accounts shows a
 * different mark set without clearing the old one. getScore combines both maps, returning the
 * stored count plus one when the current user has marked the movie. Every instance method is
 * synchronized, and movie ids of zero or below are never stored.
 */
package com.sankuai.common.serviceimpl;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public final class UserStateCache {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Stored count per movie id, filled by setScore and putScores and shared by all users.
	 */
	public Map<Long, Integer> scores;
	/**
	 * Set of marked movie ids for each user id; sets for earlier users are kept.
	 */
	public Map<Long, Set<Long>> likedIds;
	/**
	 * Checked for null before each use; when it is null, marks are neither stored nor reported.
	 */
	public ILoginSession loginSession;

	public static UserStateCache getInstance() {
		return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, 4335409) ? (UserStateCache)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, 4335409) : UserStateCache.InstanceHolder.getInstance();
	}

	private UserStateCache() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10969140)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10969140);
		} else {
			this.scores = new HashMap();
			this.likedIds = new TreeMap();
			this.loginSession = ServiceLoaderFacade.load(MovieApplication.getInstance(), ILoginSession.class);
		}
	}

	public final synchronized void addMark(long movieId) {
		if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 8545577)) {
			PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 8545577);
		} else if (this.loginSession != null && this.loginSession.getUserId() > 0L && movieId > 0L) {
			long userId = this.loginSession.getUserId();
			// Creates the user's set on the first mark, so the add below never finds a null set.
			if (!this.likedIds.containsKey(userId)) {
				Set<Long> set = new HashSet();
				this.likedIds.put(userId, set);
			}

			((Set) this.likedIds.get(userId)).add(movieId);
		}

	}

	public final synchronized void removeMark(long movieId) {
		if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 5560019)) {
			PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 5560019);
		} else if (this.loginSession != null && this.loginSession.getUserId() > 0L && movieId > 0L) {
			long userId = this.loginSession.getUserId();
			if (!this.likedIds.containsKey(userId)) {
				return;
			}

			Set<Long> set = (Set) this.likedIds.get(userId);
			if (set != null && set.contains(movieId)) {
				set.remove(movieId);
			}

		}
	}

	public final synchronized boolean hasMark(long movieId) {
		if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 15149837)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 15149837)).booleanValue();
		} else if (this.loginSession != null && this.loginSession.getUserId() > 0L && movieId > 0L) {
			long userId = this.loginSession.getUserId();
			if (!this.likedIds.containsKey(userId)) {
				return false;
			}

			Set<Long> set = (Set) this.likedIds.get(userId);
			// A missing or empty set reports false without a lookup.
			return set != null && set.size() != 0 ? set.contains(movieId) : false;
		} else {
			return false;
		}
	}

	public final synchronized void setScore(long movieId, int score) {
		if (PatchProxy.isSupport(new Object[]{movieId, score}, this, changeQuickRedirect, 14357064)) {
			PatchProxy.accessDispatch(new Object[]{movieId, score}, this, changeQuickRedirect, 14357064);
		} else if (movieId > 0L) {
			// A later call replaces the earlier count, and the score is stored as given, including
			// zero or a negative value.
			this.scores.put(movieId, score);
		}
	}

	public final synchronized void putScores(Map<Long, Integer> data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 5044243)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 5044243);
		} else {
			// data must be non-null, and an entry with a null key or value throws when unboxed,
			// possibly after earlier entries are already stored.
			Iterator iterator = data.entrySet().iterator();

			while (iterator.hasNext()) {
				Entry<Long, Integer> mapping = (Entry) iterator.next();
				long movieId = mapping.getKey().longValue();
				int score = mapping.getValue().intValue();
				if (movieId > 0L) {
					this.scores.put(movieId, score);
				}
			}

		}
	}

	public final synchronized int getScore(long movieId) {
		if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, 6952832)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, 6952832)).intValue();
		} else if (!this.scores.containsKey(movieId)) {
			return 0;
		} else {
			// the logged-in user's own mark adds one to the stored count
			int sign = 0;
			// hasMark is synchronized too, but the lock is already held and is reentrant, so this
			// call does not block; for example, a stored 120 with the user's mark gives 121.
			if (this.loginSession != null && this.loginSession.getUserId() > 0L && this.hasMark(movieId)) {
				sign = 1;
			}

			return sign + this.scores.get(movieId).intValue();
		}
	}

	/**
	 * Holder idiom: instance is created when InstanceHolder is first initialized, which happens on
	 * the first getInstance call, and JVM class initialization makes that creation thread-safe.
	 */
	static final class InstanceHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		public static final UserStateCache instance = new UserStateCache();

		public InstanceHolder() {
		}

		public static UserStateCache getInstance() {
			return instance;
		}
	}
}
