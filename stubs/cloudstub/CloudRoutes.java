package cloudstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Part of the cloud stand-in (see CloudServer): the work of each route on the stored accounts.
 * An account holds passwd and email, and what was uploaded under it: mac, nc, aims, settings,
 * sports (by start time), rtsports, sleeps (by end time), hearts and heartTests.
 */
class CloudRoutes {

	/** A request the cloud refuses: stateCode and message go back to the app. */
	static class Refusal extends RuntimeException {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** An op the cloud doesn't know: answered 404. */
	static class NoRoute extends RuntimeException {
	}

	/** Coins a day earns: one per this many steps. */
	static final int STEPS_PER_COIN = 1000;
	/** Sleep stage codes, as SleepState.State.code2State reads them (the state's position). */
	static final String SHALLOW = "0", DEEP = "1", WAKE = "3";
	/** Motion per sample up to which a minute counts as deep, and as shallow, sleep. */
	static final int DEEP_MOTION = 2, SHALLOW_MOTION = 20;

	private final CloudServer cloud;
	private final String host;

	CloudRoutes(CloudServer cloud, String host) {
		this.cloud = cloud;
		this.host = host;
	}

	Object api(String op, JSONObject request) throws IOException {
		String username = request.getString("username");
		if ("register".equals(op)) {
			return register(username, request);
		}
		if ("upgrade".equals(op)) {
			File info = new File(cloud.folder(), "upgrade.json");
			return info.isFile() ? JSON.parse(new String(Files.readAllBytes(info.toPath()), CloudServer.UTF8)) : null;
		}
		JSONObject account = cloud.accounts.get(username == null ? "" : username);
		if (account == null) {
			throw new Refusal("003", "No account named " + username);
		}
		synchronized (account) {
			return api(op, request, account);
		}
	}

	private Object api(String op, JSONObject request, JSONObject account) {
		if ("login".equals(op)) {
			if (!account.getString("passwd").equals(request.getString("passwd"))) {
				throw new Refusal("004", "Wrong password");
			}
			JSONObject login = new JSONObject();
			login.put("mac", account.getString("mac"));
			login.put("bleparams", account.getJSONObject("bleparams"));
			return login;
		} else if ("commitAim".equals(op)) {
			merge(section(account, "aims"), request);
		} else if ("queryAim".equals(op)) {
			return section(account, "aims");
		} else if ("commitSetting".equals(op)) {
			merge(section(account, "settings"), request);
		} else if ("getSetting".equals(op)) {
			return section(account, "settings");
		} else if ("commitNc".equals(op)) {
			account.put("nc", request.getString("nc"));
		} else if ("commitMac".equals(op)) {
			account.put("mac", request.getString("mac"));
		} else if ("queryMac".equals(op)) {
			return account.getString("mac");
		} else if ("bleParams".equals(op)) {
			return account.getJSONObject("bleparams");
		} else if ("loadWeixinURL".equals(op)) {
			return host + "/weixin/bind?username=" + account.getString("username") + "&mac=" + request.getString("mac");
		} else if ("commitSportData".equals(op)) {
			// The coins of the days the upload touched.
			String first = "99999999", last = "";
			for (JSONObject day : list(request, "sportdata")) {
				storeSports(account, day);
				first = day.getString("gdate").compareTo(first) < 0 ? day.getString("gdate") : first;
				last = day.getString("gdate").compareTo(last) > 0 ? day.getString("gdate") : last;
			}
			return coins(account, first, last).getJSONArray("every");
		} else if ("loadSportData".equals(op)) {
			JSONArray sports = new JSONArray();
			for (Object sport : section(account, "sports").values()) {
				if (within(((JSONObject) sport).getString("gdate"), request.getString("startDate"), request.getString("endDate"))) {
					sports.add(sport);
				}
			}
			return sports;
		} else if ("loadCoin".equals(op)) {
			return coins(account, request.getString("startDate"), request.getString("endDate"));
		} else if ("challenge".equals(op)) {
			JSONObject challenge = new JSONObject();
			challenge.put("totalstep", steps(account));
			challenge.put("totalaim", section(account, "aims").getIntValue("sportAim"));
			return challenge;
		} else if ("commitSport2Data".equals(op)) {
			for (JSONObject day : list(request, "rtsportdata")) {
				for (JSONObject detail : list(day, "detail")) {
					section(account, "rtsports").put(detail.getString("startTime"), detail);
				}
			}
		} else if ("commitWholeDayHeart".equals(op)) {
			for (JSONObject day : list(request, "dayHeartrates")) {
				section(account, "hearts").put(day.getString("startTime"), day);
			}
		} else if ("commitSleep".equals(op)) {
			JSONArray read = new JSONArray();
			for (JSONObject record : list(request, "baseSleep")) {
				if (record.getString("gtime") != null) {
					JSONObject sleep = readSleep(record);
					section(account, "sleeps").put(record.getString("gtime"), sleep);
					read.add(sleep);
				}
			}
			return read;
		} else {
			throw new NoRoute();
		}
		return null;
	}

	Object intel(String op, JSONObject request) {
		JSONObject account = cloud.accounts.get(String.valueOf(request.getString("username")));
		if (account == null) {
			throw new NoRoute();
		}
		synchronized (account) {
			if ("commitSportData".equals(op)) {
				for (JSONObject day : list(request, "sportdata")) {
					storeSports(account, day);
				}
			} else if ("commitSleep".equals(op)) {
				for (JSONObject record : list(request, "data")) {
					merge(section(section(account, "sleeps"), record.getString("wakeupTime")), record);
				}
			} else if ("commitHeartTest".equals(op)) {
				if (request.getString("time") != null) {
					section(account, "heartTests").put(request.getString("time"), request.getInteger("value"));
				}
			} else {
				throw new NoRoute();
			}
		}
		// 0: the app keeps its own sync interval.
		JSONObject answer = new JSONObject();
		answer.put("code", 0);
		return answer;
	}

	private Object register(String username, JSONObject request) {
		if (username == null || username.isEmpty() || request.getString("passwd") == null) {
			throw new Refusal("002", "Name and password are required");
		}
		JSONObject account = new JSONObject();
		account.put("username", username);
		account.put("passwd", request.getString("passwd"));
		account.put("email", request.getString("email"));
		if (cloud.accounts.putIfAbsent(username, account) != null) {
			throw new Refusal("002", "The name " + username + " is taken");
		}
		return null;
	}

	/**
	 * Merges the sport details of a day into the stored ones by start time, so the main upload and
	 * the intel one (which adds end times) make one record.
	 */
	private void storeSports(JSONObject account, JSONObject day) {
		for (JSONObject detail : list(day, "detail")) {
			JSONObject sport = section(section(account, "sports"), detail.getString("startTime"));
			merge(sport, detail);
			sport.put("gdate", day.getString("gdate"));
		}
	}

	/**
	 * The coins of the days from start to end (yyyyMMdd): a day earns a coin per STEPS_PER_COIN
	 * steps, with one gain for its steps. total counts every stored day.
	 */
	private JSONObject coins(JSONObject account, String start, String end) {
		TreeMap<String, Integer> daySteps = new TreeMap<String, Integer>();
		for (Object value : section(account, "sports").values()) {
			JSONObject sport = (JSONObject) value;
			if (within(sport.getString("gdate"), start, end)) {
				Integer sum = daySteps.get(sport.getString("gdate"));
				daySteps.put(sport.getString("gdate"), (sum == null ? 0 : sum) + sport.getIntValue("pace"));
			}
		}
		JSONArray every = new JSONArray();
		for (Map.Entry<String, Integer> day : daySteps.entrySet()) {
			JSONObject gain = new JSONObject();
			gain.put("gtime", day.getKey().substring(4, 6) + "-" + day.getKey().substring(6));
			gain.put("gtype", "02");
			gain.put("gold", day.getValue() / STEPS_PER_COIN);
			gain.put("gevent", "020200:" + day.getValue());
			JSONObject gold = new JSONObject();
			gold.put("gdate", day.getKey());
			gold.put("dayGold", day.getValue() / STEPS_PER_COIN);
			gold.put("detail", new JSONArray(Collections.<Object>singletonList(gain)));
			every.add(gold);
		}
		JSONObject list = new JSONObject();
		list.put("total", steps(account) / STEPS_PER_COIN);
		list.put("every", every);
		return list;
	}

	private static int steps(JSONObject account) {
		int steps = 0;
		for (Object sport : section(account, "sports").values()) {
			steps += ((JSONObject) sport).getIntValue("pace");
		}
		return steps;
	}

	/**
	 * Reads an uploaded sleep: it starts at its first sample and ends at gtime (yyyyMMddHHmm, GMT);
	 * each motion sample's level gives the stage up to the next sample, equal stages joined. The
	 * score is the share of deep sleep plus half the share of shallow sleep.
	 */
	private static JSONObject readSleep(JSONObject record) {
		String wakeup = record.getString("gtime");
		List<JSONObject> acts = list(record, "acts");
		String begin = wakeup;
		for (String samples : new String[]{"acts", "heartRates"}) {
			for (JSONObject sample : list(record, samples)) {
				if (sample.getString("gt").compareTo(begin) < 0) {
					begin = sample.getString("gt");
				}
			}
		}
		JSONArray stages = new JSONArray();
		long[] minutes = new long[4];
		for (int i = 0; i < acts.size(); i++) {
			int motion = acts.get(i).getIntValue("gv");
			String code = motion <= DEEP_MOTION ? DEEP : motion <= SHALLOW_MOTION ? SHALLOW : WAKE;
			String from = acts.get(i).getString("gt");
			String to = i + 1 < acts.size() ? acts.get(i + 1).getString("gt") : wakeup;
			JSONObject last = stages.isEmpty() ? null : stages.getJSONObject(stages.size() - 1);
			if (last != null && code.equals(last.getString("stateCode"))) {
				last.put("endTime", to);
			} else {
				JSONObject stage = new JSONObject();
				stage.put("startTime", from);
				stage.put("endTime", to);
				stage.put("stateCode", code);
				stages.add(stage);
			}
			minutes[Integer.parseInt(code)] += minutes(from, to);
		}
		if (stages.isEmpty() && !begin.equals(wakeup)) {
			JSONObject stage = new JSONObject();
			stage.put("startTime", begin);
			stage.put("endTime", wakeup);
			stage.put("stateCode", SHALLOW);
			stages.add(stage);
			minutes[Integer.parseInt(SHALLOW)] = minutes(begin, wakeup);
		}
		long length = minutes(begin, wakeup);
		JSONObject sleep = new JSONObject();
		sleep.put("gdate", wakeup.substring(0, 8));
		sleep.put("sleepTime", begin);
		sleep.put("wakeupTime", wakeup);
		sleep.put("gtime", length);
		sleep.put("quantity", length == 0 ? 0 : Math.round(100.0
				* (minutes[Integer.parseInt(DEEP)] + minutes[Integer.parseInt(SHALLOW)] / 2.0) / length));
		int wakes = 0;
		for (int i = 0; i < stages.size(); i++) {
			wakes += WAKE.equals(stages.getJSONObject(i).getString("stateCode")) ? 1 : 0;
		}
		sleep.put("wakeup", wakes);
		sleep.put("sleepState", stages);
		return sleep;
	}

	private static long minutes(String from, String to) {
		SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm");
		minute.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date begin = minute.parse(from), end = minute.parse(to);
			return (end.getTime() - begin.getTime()) / 60000;
		} catch (ParseException e) {
			throw new Refusal("005", "Bad time " + from + " or " + to);
		}
	}

	/** A missing start or end leaves that side open, as the app's import of all data asks. */
	private static boolean within(String gdate, String start, String end) {
		return (start == null || gdate.compareTo(start) >= 0) && (end == null || gdate.compareTo(end) <= 0);
	}

	private static JSONObject section(JSONObject parent, String name) {
		JSONObject section = parent.getJSONObject(name);
		if (section == null) {
			section = new JSONObject(new TreeMap<String, Object>());
			parent.put(name, section);
		}
		return section;
	}

	/** Copies the present fields of the request, but not the account name. */
	private static void merge(JSONObject stored, JSONObject request) {
		for (Map.Entry<String, Object> field : request.entrySet()) {
			if (field.getValue() != null && !"username".equals(field.getKey())) {
				stored.put(field.getKey(), field.getValue());
			}
		}
	}

	private static List<JSONObject> list(JSONObject parent, String name) {
		JSONArray array = parent.getJSONArray(name);
		List<JSONObject> list = new ArrayList<JSONObject>();
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				list.add(array.getJSONObject(i));
			}
		}
		return list;
	}
}
