// Stand-in for the vendor cloud and the furnaces behind it: an in-memory store the agents answer from.
package com.talvefen.sdk.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.core.service.manager.SdkManager;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The in-memory cloud. Not persisted. The app's cloud starts as a new user's: no account, nobody signed in, no
 * devices, and weather {@link #DEFAULT_WEATHER} °C. Tests: call {@link #reset()} before starting screens (a fresh
 * cloud with the test account {@link #DEFAULT_ACCOUNT} / {@link #DEFAULT_PASSWORD} signed in; it also starts a fresh
 * SDK session), seed with
 * {@link #bindDevice}, {@link #setStatus}, {@link #addAccount}, {@link #share}, {@link #setWeather},
 * {@link #pairingFurnace}; read back {@link #sentFrames()}, {@link #lastFrame}, {@link #device}, {@link #verifyCode}.
 * Device ids are "1001", "1002", ... in binding order.
 */
public final class Cloud {

    public static final String DEFAULT_ACCOUNT = "13800138000";
    public static final String DEFAULT_PASSWORD = "123456";
    public static final String DEFAULT_WEATHER = "20";

    /** A request the cloud turns down; the message is what the app shows. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    private static final class Account {
        String userId;
        String account;
        String password;
        String nickname;
    }

    private static final class Furnace {
        String id;
        String mac;
        String productId;
        String title;
        String type;
        String owner;
        String online = "1";
        String s00 = "";
        String lockState = "0";
        String address = "";
        final Set<String> sharedWith = new LinkedHashSet<>();
    }

    private static Cloud instance;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> tickets = new LinkedHashMap<>();
    private final Map<String, Furnace> devices = new LinkedHashMap<>();
    private final Map<String, String> pairing = new LinkedHashMap<>();
    private final Map<String, String> configured = new LinkedHashMap<>();
    private final List<String[]> sentFrames = new ArrayList<>();
    private final Random random = new Random();
    private String currentUserId;
    private String weather = DEFAULT_WEATHER;
    private int lastUserId = 100;
    private int lastDeviceId = 1000;

    private Cloud(boolean testAccount) {
        if (testAccount) {
            addAccount(DEFAULT_ACCOUNT, DEFAULT_PASSWORD, "User");
            signIn(DEFAULT_ACCOUNT);
        }
    }

    /** The app's cloud; at first a new user's: no account, nobody signed in. */
    public static synchronized Cloud get() {
        if (instance == null) {
            instance = new Cloud(false);
        }
        return instance;
    }

    /** For tests: a fresh cloud with the test account signed in; SdkManager and DeviceManager start a new session with it. */
    public static synchronized Cloud reset() {
        instance = new Cloud(true);
        return instance;
    }

    // ---- accounts ----

    /** Creates an account; returns its user id. */
    public synchronized String addAccount(String account, String password, String nickname) {
        if (account == null || account.isEmpty() || findAccount(account) != null) {
            throw new Refused("Account already registered");
        }
        Account a = new Account();
        a.userId = String.valueOf(++lastUserId);
        a.account = account;
        a.password = password;
        a.nickname = nickname;
        accounts.put(a.userId, a);
        return a.userId;
    }

    /** Signs the account in (null signs out). */
    public synchronized void signIn(String account) {
        Account a = account == null ? null : findAccount(account);
        if (account != null && a == null) {
            throw new Refused("Unknown account");
        }
        currentUserId = a == null ? null : a.userId;
    }

    /** The signed-in account name, or null. */
    public synchronized String currentAccount() {
        Account a = accounts.get(currentUserId);
        return a == null ? null : a.account;
    }

    /** {"user_id","account","nickname"} of an account, or null when unknown. */
    public synchronized JSONObject account(String account) {
        Account a = findAccount(account);
        if (a == null) {
            return null;
        }
        JSONObject json = new JSONObject(true);
        json.put("user_id", a.userId);
        json.put("account", a.account);
        json.put("nickname", a.nickname);
        return json;
    }

    public synchronized boolean checkPassword(String account, String password) {
        Account a = findAccount(account);
        return a != null && a.password != null && a.password.equals(password);
    }

    /** A new verification code for a mobile number; returns the ticket naming it. */
    public synchronized String requestVerifyCode(String target, boolean forRegistration) {
        if (target == null || target.trim().isEmpty()) {
            throw new Refused("Account is empty");
        }
        if (forRegistration && findAccount(target) != null) {
            throw new Refused("Account already registered");
        }
        String ticket = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tickets.put(ticket, new String[]{target, String.format("%06d", random.nextInt(1000000))});
        return ticket;
    }

    /** The code sent for a ticket (what the user reads from the SMS), or null. */
    public synchronized String verifyCode(String ticket) {
        String[] entry = tickets.get(ticket);
        return entry == null ? null : entry[1];
    }

    /** Registers the ticket's account when the code matches, and signs it in. */
    public synchronized JSONObject register(String password, String ticket, String code) {
        String[] entry = tickets.get(ticket);
        if (entry == null) {
            throw new Refused("Get a verification code first");
        }
        if (!entry[1].equals(code)) {
            throw new Refused("Wrong verification code");
        }
        JSONObject json = signUp(entry[0], password);
        tickets.remove(ticket);
        return json;
    }

    /** Registers an e-mail address with its password alone, and signs it in. */
    public synchronized JSONObject registerEmail(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refused("Invalid e-mail address");
        }
        return signUp(email, password);
    }

    private JSONObject signUp(String account, String password) {
        if (password == null || password.isEmpty()) {
            throw new Refused("Password is empty");
        }
        addAccount(account, password, account);
        signIn(account);
        return account(account);
    }

    /** The signed-in account's info. */
    public synchronized JSONObject userInfo() {
        return account(current().account);
    }

    public synchronized void setNickname(String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new Refused("Nickname is empty");
        }
        current().nickname = nickname;
    }

    public synchronized void changePassword(String oldPassword, String newPassword) {
        Account a = current();
        if (a.password == null || !a.password.equals(oldPassword)) {
            throw new Refused("Old password is wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Refused("Password is empty");
        }
        a.password = newPassword;
    }

    // ---- devices ----

    /** Binds a furnace (type "1", gas furnace) to the signed-in account; returns its device id. */
    public synchronized String bindDevice(String mac, String key, String productId, String title) {
        Account owner = current();
        Furnace f = new Furnace();
        f.id = String.valueOf(++lastDeviceId);
        f.mac = mac;
        f.productId = productId;
        f.title = title;
        f.type = "1";
        f.owner = owner.userId;
        devices.put(f.id, f);
        return f.id;
    }

    /**
     * The device json as the signed-in account sees it, or null when the id is unknown: id, title, type,
     * online ("1"/"0"), mstype ("0" own, "1" shared with me), mac, product_id, company_id, about, s00,
     * datas {lock_state}, address.
     */
    public synchronized JSONObject device(String id) {
        Furnace f = devices.get(id);
        return f == null ? null : json(f);
    }

    /** Groups of the devices the signed-in account owns or has been shared, by type: [{"type","devices":[..]}]. */
    public synchronized JSONArray deviceList() {
        String me = current().userId;
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Furnace f : devices.values()) {
            if (me.equals(f.owner) || f.sharedWith.contains(me)) {
                JSONArray group = groups.get(f.type);
                if (group == null) {
                    group = new JSONArray();
                    groups.put(f.type, group);
                }
                group.add(json(f));
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("type", group.getKey());
            item.put("devices", group.getValue());
            list.add(item);
        }
        return list;
    }

    /** The owner drops the device; an account it was shared with drops only its share. */
    public synchronized void unbind(String id) {
        Furnace f = visible(id);
        String me = current().userId;
        if (me.equals(f.owner)) {
            devices.remove(id);
        } else {
            f.sharedWith.remove(me);
        }
    }

    public synchronized void setOnline(String id, boolean online) {
        known(id).online = online ? "1" : "0";
    }

    /** The last status frame (hex) the furnace reported. */
    public synchronized void setStatus(String id, String s00) {
        known(id).s00 = s00;
    }

    /** Sets the lock state ("1" locked, "0" unlocked) and pushes it to the app (optionCode 0x0A), as for the owner's lock calls. */
    public void setLockState(String id, String lockState) {
        synchronized (this) {
            known(id).lockState = lockState;
        }
        SdkManager.push(this, new HardwareCmd(id, 0x0A, lockState));
    }

    public synchronized void setAddress(String id, String address) {
        known(id).address = address;
    }

    /** The vendor's device requests by code: 4003 infos, 4004 address update, 4005 lock; each answers the device's infos. */
    public String request(int code, JSONObject params) {
        String id = params.getString("device_id");
        if (code == 4004) {
            setAddress(id, params.getString("device_address"));
        } else if (code == 4005) {
            setLockState(id, params.getString("lock_state"));
        } else if (code != 4003) {
            throw new Refused("Unknown request " + code);
        }
        synchronized (this) {
            Furnace f = known(id);
            JSONObject infos = new JSONObject(true);
            infos.put("device_address", f.address);
            infos.put("device_id", id);
            infos.put("lock_state", f.lockState);
            infos.put("title", f.title);
            return infos.toJSONString();
        }
    }

    /** A frame from a furnace (SdkManager.onHardwareCmdReceived): a status frame (command 03) becomes s00, a lock push the lock state. */
    public synchronized void frameReceived(HardwareCmd cmd) {
        Furnace f = cmd == null || cmd.deviceId == null ? null : devices.get(cmd.deviceId);
        if (f == null || cmd.data == null) {
            return;
        }
        if (cmd.optionCode == 0 && cmd.data.length() > 8 && "03".equals(cmd.data.substring(6, 8))) {
            f.s00 = cmd.data;
        } else if (cmd.optionCode == 0x0A) {
            f.lockState = cmd.data;
        }
    }

    // ---- shares ----

    /** The owner (signed in) shares a device with another account. */
    public synchronized void share(String deviceId, String account) {
        Furnace f = owned(deviceId);
        Account a = findAccount(account);
        if (a == null) {
            throw new Refused("Unknown account");
        }
        if (a.userId.equals(f.owner)) {
            throw new Refused("Cannot share a device with its owner");
        }
        f.sharedWith.add(a.userId);
    }

    public synchronized void removeShare(String deviceId, String userId) {
        Furnace f = owned(deviceId);
        if (!f.sharedWith.remove(userId)) {
            throw new Refused("Not shared with this user");
        }
    }

    /** The user ids a device is shared with. */
    public synchronized List<String> sharedWith(String deviceId) {
        return new ArrayList<>(known(deviceId).sharedWith);
    }

    /** The signed-in account's shared devices: [{"device_id","device_title","user_list":[{"user_id","user_nickname"}]}]. */
    public synchronized JSONArray shares() {
        String me = current().userId;
        JSONArray list = new JSONArray();
        for (Furnace f : devices.values()) {
            if (!me.equals(f.owner) || f.sharedWith.isEmpty()) {
                continue;
            }
            JSONArray users = new JSONArray();
            for (String userId : f.sharedWith) {
                JSONObject user = new JSONObject(true);
                user.put("user_id", userId);
                user.put("user_nickname", accounts.get(userId).nickname);
                users.add(user);
            }
            JSONObject item = new JSONObject(true);
            item.put("device_id", f.id);
            item.put("device_title", f.title);
            item.put("user_list", users);
            list.add(item);
        }
        return list;
    }

    // ---- weather ----

    public synchronized void setWeather(String temperature) {
        weather = temperature;
    }

    public synchronized String weather() {
        if (weather == null) {
            throw new Refused("No weather");
        }
        return weather;
    }

    // ---- frames sent to furnaces ----

    /** A frame the app sends to a furnace (controlSensor). */
    public synchronized void recordFrame(String deviceId, String frame) {
        if (frame == null || frame.isEmpty()) {
            throw new Refused("Empty command");
        }
        known(deviceId);
        sentFrames.add(new String[]{deviceId, frame});
        Logger.debug("frame to " + deviceId + ": " + frame);
    }

    /** Every frame sent, in order, each {deviceId, frame}. */
    public synchronized List<String[]> sentFrames() {
        return Collections.unmodifiableList(new ArrayList<>(sentFrames));
    }

    /** The last frame sent to a device, or null. */
    public synchronized String lastFrame(String deviceId) {
        for (int i = sentFrames.size() - 1; i >= 0; i--) {
            if (sentFrames.get(i)[0].equals(deviceId)) {
                return sentFrames.get(i)[1];
            }
        }
        return null;
    }

    // ---- Wi-Fi set-up ----

    /** A furnace waiting in pairing mode for Wi-Fi set-up (DeviceManager.startConfig). */
    public synchronized void pairingFurnace(String mac, String key) {
        pairing.put(mac, key);
    }

    /** Wi-Fi set-up reached a pairing furnace: it joins the network and is ready to bind. Returns {mac, key} or null. */
    public synchronized String[] configureFurnace() {
        if (pairing.isEmpty()) {
            return null;
        }
        String mac = pairing.keySet().iterator().next();
        String key = pairing.remove(mac);
        configured.put(mac, key);
        return new String[]{mac, key};
    }

    /** Binds a furnace that went through Wi-Fi set-up to the signed-in account (again: the same id). */
    public synchronized String addConfiguredDevice(String mac, String key, String productId) {
        String me = current().userId;
        for (Furnace f : devices.values()) {
            if (f.mac != null && f.mac.equals(mac)) {
                if (!me.equals(f.owner)) {
                    throw new Refused("Device is bound to another account");
                }
                return f.id;
            }
        }
        String configuredKey = configured.get(mac);
        if (configuredKey == null || !configuredKey.equals(key)) {
            throw new Refused("Device not found");
        }
        String suffix = mac.length() > 4 ? mac.substring(mac.length() - 4) : mac;
        return bindDevice(mac, key, productId, "HMJD-" + suffix);
    }

    // ---- helpers ----

    private Account findAccount(String account) {
        for (Account a : accounts.values()) {
            if (a.account.equals(account)) {
                return a;
            }
        }
        return null;
    }

    private Account current() {
        Account a = accounts.get(currentUserId);
        if (a == null) {
            throw new Refused("Not signed in");
        }
        return a;
    }

    private Furnace known(String id) {
        Furnace f = id == null ? null : devices.get(id);
        if (f == null) {
            throw new Refused("Unknown device");
        }
        return f;
    }

    private Furnace visible(String id) {
        Furnace f = known(id);
        String me = current().userId;
        if (!me.equals(f.owner) && !f.sharedWith.contains(me)) {
            throw new Refused("Unknown device");
        }
        return f;
    }

    private Furnace owned(String id) {
        Furnace f = visible(id);
        if (!current().userId.equals(f.owner)) {
            throw new Refused("Only the owner can do this");
        }
        return f;
    }

    private JSONObject json(Furnace f) {
        JSONObject json = new JSONObject(true);
        json.put("id", f.id);
        json.put("title", f.title);
        json.put("type", f.type);
        json.put("online", f.online);
        json.put("mstype", f.sharedWith.contains(currentUserId) ? "1" : "0");
        json.put("mac", f.mac);
        json.put("product_id", f.productId);
        json.put("company_id", "");
        json.put("about", "");
        json.put("s00", f.s00);
        JSONObject datas = new JSONObject(true);
        datas.put("lock_state", f.lockState);
        json.put("datas", datas);
        json.put("address", f.address);
        return json;
    }
}
