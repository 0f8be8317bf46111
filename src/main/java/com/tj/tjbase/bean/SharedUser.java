/*
 * Persists the logged-in user's profile, login flag, token and bound third-party accounts in the
 * private "user_info" SharedPreferences file, and rebuilds the shared User instance from it.
 * writeUserInfo wipes the file before writing, so nothing from an earlier user survives.
 * readUserInfo returns null until a positive user id is stored, and clearUserInfo empties the
 * file. Every write goes through the single editor created in the constructor, and each step ends
 * with a synchronous commit, so a later read on the same file sees the new values.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dm.mdstream.internal.MediumReporter;

import java.util.ArrayList;
import java.util.List;

public class SharedUser {
	public SharedPreferences shared;
	/**
	 * Created once and reused by every write method, so all puts and clears in this class are
	 * staged on the same editor and land with its next commit.
	 */
	public SharedPreferences.Editor editor;

	public static final String USER_INFO = "user_info";

	public static final String key_islogin = "islogin";
	public static final String key_userId = "userid";
	public static final String key_anchorId = "anchorId";
	public static final String key_liveId = "liveId";
	public static final String key_username = "username";
	public static final String key_password = "password";
	public static final String key_phone = "phone";
	public static final String key_email = "email";
	public static final String key_photo = "userphoto";
	public static final String key_sex = "usersex";
	public static final String key_age = "age";
	public static final String key_province = "province";
	public static final String key_city = "city";
	public static final String key_county = "county";
	public static final String key_invitationCode = "invitationCode";
	public static final String key_inviterInvitationCode = "inviterInvitationCode";
	public static final String key_shareUlr = "shareUlr";
	public static final String key_invitationUrl = "invitationUrl";
	public static final String key_thirdPartyUser = "thirdPartyUser";
	public static final String key_token = "token";

	public SharedUser(Context context) {
		super();
		shared = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		editor = shared.edit();
	}

	public void writeUserInfo(User user) {
		// 清除数据
		editor.clear();
		editor.commit();
		// 重新写入
		editor.putInt(key_userId, user.getUserId());
		editor.putInt(key_anchorId, user.getAnchorId());
		// The live id key holds the value of getStartLive, and readUserInfo restores it through
		// setStartLive.
		editor.putInt(key_liveId, user.getStartLive());
		editor.putString(key_username, user.getUsername());
		editor.putString(key_password, user.getPassword());
		editor.putString(key_phone, user.getPhone());
		editor.putString(key_email, user.getEmail());
		editor.putString(key_photo, user.getPhotoUrl());
		editor.putString(key_sex, user.getGender());
		editor.putInt(key_age, user.getAge());
		editor.putString(key_province, user.getProvince());
		editor.putString(key_city, user.getCity());
		editor.putString(key_county, user.getCounty());
		editor.putString(key_invitationCode, user.getInvitationCode());
		editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
		editor.putString(key_shareUlr, user.getShareUlr());
		editor.putString(key_invitationUrl, user.getInvitationUrl());
		editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
		// readUserInfo uses this flag to decide whether the stored user id is exposed; when it is
		// false the id reads back as 0.
		editor.putBoolean(key_islogin, user.isLogined());
		editor.putString(key_token, user.getToken());
		editor.commit();
		// 数据埋点
		if(MediumReporter.getInstance().getTracker() != null) {
			MediumReporter.getInstance().getTracker().setUserId(user.getUserId() + "");
		}

		// 第三方账号数据
		List<ThirdPlatform> platforms = user.getBindThirdPlatforms();
		// Openid and nickname are stored under keys suffixed with the platform type's value().
		// Entries that are null or have no type are skipped, and a later entry with the same type
		// overwrites an earlier one. With a null list no third-party keys remain, because the
		// clear above removed them.
		if (platforms != null) {
			String openId = null;
			String nickName = null;
			ThirdPlatform p;
			for (int i = 0; i < platforms.size(); i++) {
				p = platforms.get(i);
				if(p == null) {
					continue;
				}
				if (p.getPlatformType() == null) {
					continue;
				}
				nickName = p.getNickname();
				openId = p.getOpenid();
				editor.putString("third_platform_openid_" + p.getPlatformType().value(), openId);
				editor.putString("third_platform_nickname_" + p.getPlatformType().value(), nickName);
			}
			editor.commit();
		}
	}

	/**
	 * 读取
	 * 
	 * @return
	 */
	public User readUserInfo() {
		// Fills the shared User instance in place rather than a new object, so callers already
		// holding that instance see the update.
		User user = User.getInstance();
		try {
			// 该文件没有数据
			if (isExistUserInfo() == false) {
				// Without a positive stored user id, null is returned and the singleton is left
				// untouched.
				return null;
			}
			// Example: stored userid 42 with islogin false passes the existence check but sets the
			// user id to 0; with islogin true it sets 42.
			user.setUserId(shared.getBoolean(key_islogin, false) ? shared.getInt(key_userId, 0) : 0);
			user.setAnchorId(shared.getInt(key_anchorId, 0));
			user.setStartLive(shared.getInt(key_liveId, 0));
			user.setUsername(shared.getString(key_username, ""));
			user.setPassword(shared.getString(key_password, ""));
			user.setPhone(shared.getString(key_phone, ""));
			user.setEmail(shared.getString(key_email, ""));
			user.setPhotoUrl(shared.getString(key_photo, ""));
			user.setGender(shared.getString(key_sex, ""));
			user.setAge(shared.getInt(key_age, 0));
			user.setProvince(shared.getString(key_province, ""));
			user.setCity(shared.getString(key_city, ""));
			user.setCounty(shared.getString(key_county, ""));
			user.setInvitationCode(shared.getString(key_invitationCode, ""));
			user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
			user.setShareUlr(shared.getString(key_shareUlr, ""));
			user.setInvitationUrl(shared.getString(key_invitationUrl, ""));
			user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));
			user.setIsLogined(shared.getBoolean(key_islogin, false));
			user.setToken(shared.getString(key_token, ""));

			// 读取第三方绑定的账号
			if (ThirdPlatform.PlatformType.values() != null) {
				List<ThirdPlatform> platforms = new ArrayList<ThirdPlatform>();
				ThirdPlatform.PlatformType[] type = ThirdPlatform.PlatformType.values();
				for (ThirdPlatform.PlatformType t : type) {
					String openId = shared.getString("third_platform_openid_" + t.value(), null);
					String nickName = shared.getString("third_platform_nickname_" + t.value(), null);
					if (!TextUtils.isEmpty(openId)) {
						ThirdPlatform p = new ThirdPlatform();
						p.setOpenid(openId);
						p.setNickname(nickName);
						p.setPlatformType(t);
						platforms.add(p);
					}
				}
				// An empty result leaves whatever platform list the singleton already held.
				if (platforms.size() > 0) {
					user.setBindThirdPlatforms(platforms);
				}
			}
		} catch (Exception e) {
			// On any exception the partly filled user is still returned, not null.
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 清除用户信息文件
	 * 
	 * @return
	 */
	public boolean clearUserInfo() {
		// True once clear and commit run without throwing; afterwards isExistUserInfo returns
		// false.
		boolean b = false;
		try {
			editor.clear();
			editor.commit();
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean isExistUserInfo() {
		// A missing key reads as 0, so an empty file, or a user written with an id of 0 or less,
		// counts as absent.
		return shared.getInt(key_userId, 0) > 0 ? true : false;
	}
}
