/*
 * Keeps one Bluetooth device record per user in the local database and sends parts of it to the
 * server. uploadMac sends the stored MAC while the record is unsynced, and with the default
 * callback marks it synced afterwards. uploadCommon, when it has no handler of its own, waits
 * until that has happened. The save methods load the user's record or create one, set one field
 * and pass it to a database task. parseVersion splits a stored version string into title, code and
 * message, and getFirmwareVersion and the upgrade handling both read versions through it.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitMac;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;

public class BtDevServer {

	private Context context;

	public BtDevServer(Context context) {
		this.context = context;
	}

	/**
	 * Sends nothing when the user has no device record or the record is already marked synced.
	 */
	public void uploadMac(ResponseHandler handler) {
		User user = new UserLoader(context).loadUser();
		BtDev pending = queryBtDev(user);//查询设备信息
		if (pending != null && !pending.getSync()) {
			CommitMac commit = new CommitMac();
			commit.setUsername(user.getId());
			commit.setMac(pending.getMac());
			// With the default MacCommitCallback a successful response sets sync on pending and
			// writes it back; a handler from the caller receives the response instead, so the flag
			// stays false.
			HttpApi.send(context, commit, handler == null ? new MacCommitCallback(this, context, pending) : handler);
		}
	}

	public void uploadCommon(ResponseHandler handler){
		User user = new UserLoader(context).loadUser();
		if(user!=null){
			// Only the default-handler path waits for the MAC upload; a caller's handler sends the
			// request straight away.
			if(handler==null){
				// wait until the device MAC has been uploaded
				BtDev pending = queryBtDev(user);
				if (pending != null && !pending.getSync()) {
					return;
				}
			}
			Common commit = new Common();
			commit.setUsername(user.getId());
			HttpApi.send(context, commit, handler == null ? new BtDevMacCallback(this, context, user) : handler);
		}

	}

	/**
	 * A null user falls back to the loaded user; if there is still none, the device is not stored.
	 * The user is attached before the record is handed to the save task.
	 */
	public void saveBtDev(User user, BtDev btDev) {
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user != null) {
			btDev.setUser(user);
			new BtDevSaveTask(this, context).execute(new BtDev[]{btDev});
		}
	}

	/**
	 * Read-modify-write: an existing record is reused so its other fields are kept. Otherwise a
	 * new record is built that holds only the user and the core version.
	 */
	public void saveCoreVersion(User user, String version) {
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user != null) {
			BtDev btDev = queryBtDev(user);
			if (btDev == null) {
				btDev = new BtDev();
				btDev.setUser(user);
			}
			btDev.setCoreVersion(version);
			new BtDevUpsertTask(this, context).execute(new BtDev[]{btDev});
		}
	}

	public void saveNordicVersion(User user, String version) {
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user != null) {
			BtDev btDev = queryBtDev(user);
			if (btDev == null) {
				btDev = new BtDev();
				btDev.setUser(user);
			}
			btDev.setNordicVersion(version);
			new BtDevStoreTask(this, context).execute(new BtDev[]{btDev});
		}
	}

	/**
	 * Matches by user through a probe that has only the user set. The result of the query task is
	 * cast to BtDev. Returns null when no user can be loaded.
	 */
	public BtDev queryBtDev(User user) {
		if (user == null) {
			user = new UserLoader(context).loadUser();
		}
		if (user == null) {
			return null;
		} else {
			BtDev dummy = new BtDev();
			dummy.setUser(user);
			BtDev btDev = (BtDev) new BtDevQueryTask(this, context).execute(new BtDev[]{dummy});
			return btDev;
		}
	}

	/**
	 * Returns the message part of the stored Nordic version, for example "N,12,345" gives "345".
	 * It falls back to "000" when there is no record or version, or on any exception.
	 */
	public String getFirmwareVersion() {
		String version = "000";
		try {
			BtDev btDev = queryBtDev(null);
			if (btDev == null) {
				Logger2.info("首次进入，数据库没有版本号数据");
			} else {
				ServerInfo server = BtDevServer.parseVersion(btDev.getNordicVersion());
				if (server == null) {
					Logger2.debug("首次进入，数据库没有版本号数据");
				} else {
					Logger2.debug("不是首次进入，数据库有版本号数据:" + server.message);
					version = server.message;
				}
			}
		} catch (Exception e) {
			Logger2.debug("数据库版本号转化异常" + e.getLocalizedMessage());
		}
		return version;
	}

	/**
	 * A comma takes priority over a dot as the separator. "1.2.3" gives title "1", code 2, message
	 * "3". "7" gives title "7", code 7 (the title is parsed), message "000". A code that is not
	 * numeric becomes 0. Returns null when StringUtil.isEmpty reports the input empty.
	 */
	public static ServerInfo parseVersion(String version) {
		ServerInfo server = null;
		if (!StringUtil.isEmpty(version)) {
			server = new ServerInfo();
			String[] array;
			if(version.contains(",")){
				array = version.split(",");
			}else{
				array = version.split("\\.");
			}
			server.title = array[0];
			if (array.length > 1) {
				try {
					server.code = Integer.parseInt(array[1]);
				} catch (Exception e) {
					server.code = 0;
				}
			} else {
				try {
					server.code = Integer.parseInt(server.title);
				} catch (Exception e) {
					server.code = 0;
				}
			}
			if (array.length > 2) {
				server.message = array[2];
			} else {
				server.message = "000";
			}
		}
		return server;
	}

}
