/*
 * Presents user and network settings as getters and setters over three key-value stores wrapped by
 * PreferenceHelper. Each getter first creates the stores if needed through initSharedPreferences,
 * then reads one key with a fixed default, copies the result into the matching field and returns
 * it. Each setter updates the field, writes the key and calls save(). Nearly every key lives in
 * the "user_data1" store, server_regionid lives only in "set_xml", and the gsm, gsm_bak and
 * gsm_port keys are written to all three stores. The fields are only snapshots of the last value
 * this object read or wrote, and toString reports those snapshots without touching any store.
 */
package com.zennorio.mobile.entity;

import android.content.Context;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.PreferenceHelper;
import com.zennorio.mobile.core.StringUtil;

/**
 * No getter returns its field without rereading the store first, so a field holds a meaningful
 * value only after its own getter or setter has run on this instance.
 */
public class MyUser {

    /**
     * Helper for the "user_data1" store, which holds every key in this class except
     * server_regionid. It stays null until the first accessor runs, and initSharedPreferences
     * tests only this field to decide whether all three helpers exist.
     */
    private PreferenceHelper mSharedPrefUtil;

    /**
     * Helper for the "set_xml" store, the only place server_regionid is kept and the second copy
     * of the gsm, gsm_bak and gsm_port keys.
     */
    private PreferenceHelper settingsPrefs;

    /**
     * Helper built from the context alone; it holds the third copy of the gsm keys, and it is the
     * copy the gsm getters return.
     */
    private PreferenceHelper defaultPrefs;

    /**
     * Used to build the helpers, to load the un_bind text resource in getMail and to look up the
     * app version in setVersionCode.
     */
    private Context mContext;

    private int activated; // 激活状态

    private String uuid;// 用户ID

    private String mail;// 邮箱

    private String gamepic_url;//图片

    private long testTime; // 测试网络时间

    private int netLevel; // 网络等级

    private float bandWidth; // 带宽

    private int userlevel;
    private int BBSid;

    private int delay; // 网络延迟

    private int selectServerID;

    private int startGameCount;

    private String gsm;

    private String gsm_bak;

    private int gsm_port;

    private String vbufPermission;

    private int exp; // 经验

    private int next_exp;// 下一级的经验

    private int versionCode;//本地保持的上一次版本号

    private String Token;

    private String phone;

    private int showCodePage; //决定是否显示兑换码界面

    /**
     * The initializer matters only to toString before isReportSuccess or setReportSuccess runs,
     * because the getter overwrites the field from the store.
     */
    private boolean ReportSuccess=false;

    private int device_id;

    private String cat_cache;

    /**
     * Starts true to match the default of the "is_tcp" key, so toString shows the same value
     * before and after a first read of an empty store.
     */
    private boolean tcp=true;

    private String avatar;

    private String GsmCityName;


    private boolean onceLogin; //如果第一次登陆就等于true

    private String BaiduChannelid;

    private String BaiduId;

    private boolean binding_code;//绑定邀请码是否成功

    private String announceDialogCode; //判断是否显示当前公告

    private int vip; //vip等级

    private long vip_validity_time;

    private int mycoin; //当前可用的

    private int system_announcent_id;//公告id

    private int system_announcent_game_id;

    private String res;

    private String privilege_game;

    private int showServerweihu_Id;

    private int serverRegionId;

    private boolean isNewPerson;

    private int positionid;

    private String ns_id;



    /**
     * Builds a new object on every call rather than handing back a shared one; different objects
     * share no fields, and no store is opened until an accessor runs.
     */
    public static MyUser getInstances(Context context) {
        return new MyUser(context);
    }

    /**
     * Only keeps the context; the helpers are created later by initSharedPreferences.
     */
    public MyUser(Context context) {
        this.mContext = context;
    }

    public int getPositionid() {
        // Every accessor starts with this call because the helpers are created lazily; without it,
        // the first read or write would go through a null mSharedPrefUtil and throw.
        initSharedPreferences(mContext);
        positionid = mSharedPrefUtil.getInt("positionid", 0);
        return positionid;
    }

    public void setPositionid(int positionid) {
        this.positionid = positionid;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("positionid", positionid);
        // Every setter in this class pairs its write with save(); a new setter should keep that
        // pairing.
        mSharedPrefUtil.save();
    }

    public boolean isNewPerson() {
        initSharedPreferences(mContext);
        // A store without the isNewPerson key reports true, so the user counts as new until
        // setNewPerson(false) has been written.
        isNewPerson = mSharedPrefUtil.getBoolean("isNewPerson", true);
        return isNewPerson;
    }

    public void setNewPerson(boolean isNewPerson) {
        this.isNewPerson = isNewPerson;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setBoolean("isNewPerson", isNewPerson);
        mSharedPrefUtil.save();
    }

    /**
     * 激活status
     */
    public int getActivated() {
        initSharedPreferences(mContext);
        activated = mSharedPrefUtil.getInt("activated", 0);
        return activated;
    }

    public void setActivated(int activated) {
        initSharedPreferences(mContext);
        this.activated = activated;
        mSharedPrefUtil.setInt("activated", activated);
        mSharedPrefUtil.save();
    }


    /**
     * 邮箱
     *
     * @return
     */
    public String getMail() {
        initSharedPreferences(mContext);
        // With no "email" key stored, this returns the localized un_bind text rather than an empty
        // string, so a check against "" will not detect a missing address. The key is "email", not
        // "mail", and setMail must keep using the same spelling.
        mail = mSharedPrefUtil.getString("email", mContext.getString(R.string.un_bind));
        return mail;
    }

    public void setMail(String mail) {
        initSharedPreferences(mContext);
        this.mail = mail;
        mSharedPrefUtil.setString("email", mail);
        mSharedPrefUtil.save();
    }

    /**
     * 游戏图片地址
     *
     * @return
     */
    public String getGamepic_url() {
        initSharedPreferences(mContext);
        gamepic_url = mSharedPrefUtil.getString("game_pic", "");
        return gamepic_url;
    }

    public void setGamepic_url(String gamepic_url) {
        initSharedPreferences(mContext);
        this.gamepic_url = gamepic_url;
        mSharedPrefUtil.setString("game_pic", gamepic_url);
        mSharedPrefUtil.save();
    }

    /**
     * 用户ID
     *
     * @return
     */
    public String getUuid() {
        initSharedPreferences(mContext);
        // Falls back to the string "0", not "", so an unset id still looks like a value and an
        // emptiness check will not catch it.
        uuid = mSharedPrefUtil.getString("uuid", "0");
        return uuid;
    }

    public void setUuid(String uuid) {
        initSharedPreferences(mContext);
        this.uuid = uuid;
        mSharedPrefUtil.setString("uuid", uuid);
        mSharedPrefUtil.save();
    }

    /**
     * 获取测试时间
     *
     * @return
     */
    public long getTestTime() {
        initSharedPreferences(mContext);
        testTime = mSharedPrefUtil.getLong("test_time", 0);
        return testTime;
    }

    public void setTestTime(long testTime) {
        initSharedPreferences(mContext);
        this.testTime = testTime;
        mSharedPrefUtil.setLong("test_time", testTime);
        mSharedPrefUtil.save();
    }

    /**
     * 获取网络等级
     */
    public int getNetLevel() {
        initSharedPreferences(mContext);
        // Returns 4 when the key is absent, so an unset level cannot be told apart from a stored
        // 4.
        netLevel = mSharedPrefUtil.getInt("net_level", 4);
        return netLevel;
    }

    public void setNetLevel(int netLevel) {
        initSharedPreferences(mContext);
        this.netLevel = netLevel;
        mSharedPrefUtil.setInt("net_level", netLevel);
        mSharedPrefUtil.save();
    }

    /**
     * 获取带宽
     */
    public float getBandWidth() {
        initSharedPreferences(mContext);
        // Falls back to 2.5f, so an unset bandwidth reads the same as a stored 2.5f.
        bandWidth = mSharedPrefUtil.getFloat("band_width", 2.5f);
        return bandWidth;
    }

    public void setBandWidth(float bandWidth) {
        initSharedPreferences(mContext);
        this.bandWidth = bandWidth;
        mSharedPrefUtil.setFloat("band_width", bandWidth);
        mSharedPrefUtil.save();
    }

    /**
     * 获取网络延迟
     *
     * @return
     */
    public int getDelay() {
        initSharedPreferences(mContext);
        // Stored under "ping_delay" and defaulting to 999, so a delay that was never measured
        // reads as 999.
        delay = mSharedPrefUtil.getInt("ping_delay", 999);
        return delay;
    }

    public void setDelay(int delay) {
        initSharedPreferences(mContext);
        this.delay = delay;
        mSharedPrefUtil.setInt("ping_delay", delay);
        mSharedPrefUtil.save();
    }

    /**
     * 获取本地选择的服务器
     *
     * @return
     */
    public int getSelectServerID() {
        initSharedPreferences(mContext);
        // Returns -999 when no server has been stored.
        selectServerID = mSharedPrefUtil.getInt("select_server",
                -999);
        return selectServerID;
    }

    public void setSelectServerID(int selectServerID) {
        initSharedPreferences(mContext);
        this.selectServerID = selectServerID;
        mSharedPrefUtil.setInt("select_server", selectServerID);
        mSharedPrefUtil.save();
    }

    /**
     * 开始游戏计数
     *
     * @return
     */
    public int getStartGameCount() {
        initSharedPreferences(mContext);
        // Counting is left to the caller: to record one more start, a caller that reads 3 here
        // must pass 4 to setStartGameCount.
        startGameCount = mSharedPrefUtil.getInt("start_game_count", 0);
        return startGameCount;
    }

    public void setStartGameCount(int startGameCount) {
        initSharedPreferences(mContext);
        this.startGameCount = startGameCount;
        mSharedPrefUtil.setInt("start_game_count", startGameCount);
        mSharedPrefUtil.save();
    }

    public int getUserlevel() {
        initSharedPreferences(mContext);
        // The key is "level", not "userlevel"; the getter and setter must agree on it.
        userlevel = mSharedPrefUtil.getInt("level", 0);
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        initSharedPreferences(mContext);
        this.userlevel = userlevel;
        mSharedPrefUtil.setInt("level", userlevel);
        mSharedPrefUtil.save();
    }

    /**
     * 获取地区
     *
     * @return
     */
    public String getGsm() {

        initSharedPreferences(mContext);
        // Reads the same key from all three stores, and each assignment replaces the one before.
        // The value returned is always the one in defaultPrefs, or "" if that store lacks it,
        // even when the other stores hold a value.
        gsm = mSharedPrefUtil
                .getString("gsm", "");
        gsm = settingsPrefs
                .getString("gsm", "");
        gsm = defaultPrefs
                .getString("gsm", "");
        return gsm;
    }

    public int getGsm_port() {
        // As with getGsm, the last read wins, so only defaultPrefs decides the result. It
        // falls back to 8080 when that store has no port.
        initSharedPreferences(mContext);
        gsm_port = mSharedPrefUtil.getInt("gsm_port", 8080);
        gsm_port = settingsPrefs.getInt("gsm_port", 8080);
        gsm_port = defaultPrefs.getInt("gsm_port", 8080);
        return gsm_port;
    }

    /**
     * 获取备线地址
     *
     * @return
     */
    public String getGsm_bak() {
        initSharedPreferences(mContext);
        // As with getGsm, the result comes only from defaultPrefs.
        gsm_bak = mSharedPrefUtil
                .getString("gsm_bak", "");
        gsm_bak = settingsPrefs
                .getString("gsm_bak", "");
        gsm_bak = defaultPrefs
                .getString("gsm_bak", "");
        return gsm_bak;
    }


    /**
     * Writes one address to all three stores, so a reader of any single store sees it. The save
     * order here is user_data1, then the default store, then set_xml.
     */
    public void setGsm(String gsm) {
        initSharedPreferences(mContext);
        this.gsm = gsm;
        mSharedPrefUtil.setString("gsm", gsm);
        settingsPrefs.setString("gsm", gsm);
        defaultPrefs.setString("gsm", gsm);
        mSharedPrefUtil.save();
        defaultPrefs.save();
        settingsPrefs.save();
    }

    /**
     * Same three-store write and save order as setGsm, applied to the backup address key.
     */
    public void setGsm_bak(String gsm_bak) {
        initSharedPreferences(mContext);
        this.gsm_bak = gsm_bak;
        mSharedPrefUtil.setString("gsm_bak", gsm_bak);
        settingsPrefs.setString("gsm_bak", gsm_bak);
        defaultPrefs.setString("gsm_bak", gsm_bak);
        mSharedPrefUtil.save();
        defaultPrefs.save();
        settingsPrefs.save();
    }

    /**
     * Unlike setGsm and setGsm_bak, each store is saved right after its own write. If a later
     * write throws, the earlier stores already hold the new port and the later ones keep the old
     * one, and getGsm_port still returns the default store's copy.
     */
    public void setGsm_port(int gsm_port) {
        initSharedPreferences(mContext);
        this.gsm_port = gsm_port;
        mSharedPrefUtil.setInt("gsm_port", gsm_port);
        mSharedPrefUtil.save();
        settingsPrefs.setInt("gsm_port", gsm_port);
        settingsPrefs.save();
        defaultPrefs.setInt("gsm_port", gsm_port);
        defaultPrefs.save();
    }

    /**
     * Creates all three helpers together on the first call and returns at once on every later
     * call. Testing only mSharedPrefUtil is enough because the three fields are assigned only here
     * and always as a group. A later call with a different context changes nothing, because the
     * helpers built from the first context stay in use.
     */
    public void initSharedPreferences(Context context) {
        if (mSharedPrefUtil == null) {
            mSharedPrefUtil = new PreferenceHelper(context,
                    "user_data1");
            settingsPrefs = new PreferenceHelper(context, "set_xml");

            // The one-argument constructor leaves the choice of store to PreferenceHelper; this is
            // the store the gsm getters read from.
            defaultPrefs = new PreferenceHelper(context);
            return;
        } else {
            return;
        }
    }

    public String getVbufPermission() {
        initSharedPreferences(mContext);
        vbufPermission = mSharedPrefUtil
                .getString("vbuf", "");
        return vbufPermission;
    }

    public void setVbufPermission(String vbufPermission) {
        initSharedPreferences(mContext);
        this.vbufPermission = vbufPermission;
        mSharedPrefUtil.setString("vbuf", vbufPermission);
        mSharedPrefUtil.save();
    }

    public int getExp() {
        initSharedPreferences(mContext);
        exp = mSharedPrefUtil.getInt("exp", 0);
        return exp;

    }

    public void setExp(int exp) {
        initSharedPreferences(mContext);
        this.exp = exp;
        mSharedPrefUtil.setInt("exp", exp);
        mSharedPrefUtil.save();

    }

    public int getNext_exp() {
        initSharedPreferences(mContext);
        // The next-level value is kept under the key "ext". Renaming the key in one place only
        // would make the other method read or write a different entry, and a renamed getter would
        // return 0 for values saved under the old key.
        next_exp = mSharedPrefUtil.getInt("ext", 0);
        return next_exp;

    }

    public void setNext_exp(int next_exp) {
        initSharedPreferences(mContext);
        this.next_exp = next_exp;
        mSharedPrefUtil.setInt("ext", next_exp);
        mSharedPrefUtil.save();
    }

    public int getVersionCode() {
        initSharedPreferences(mContext);
        // Also overwrites the field, which throws away whatever argument setVersionCode received.
        // For example, after setVersionCode(5) in an app whose version is 7, the field holds 5
        // until this getter runs and returns 7.
        versionCode = mSharedPrefUtil.getInt("version_code", 0);
        return versionCode;
    }

    /**
     * 保存的是应用当前的版本号，参数只写入字段
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("version_code",
                StringUtil.getVersionCode(mContext));
        mSharedPrefUtil.save();
    }

    public String getToken() {
        initSharedPreferences(mContext);
        Token = mSharedPrefUtil.getString("token", "");
        return Token;
    }

    public void setToken(String token) {
        // A null token is ignored, so neither the field nor the stored token changes; clearing the
        // stored token takes an empty string.
        if (token != null) {
            initSharedPreferences(mContext);
            Token = token;
            mSharedPrefUtil.setString("token", Token);
            mSharedPrefUtil.save();
        }
    }

    public int getShowCodePage() {
        initSharedPreferences(mContext);
        showCodePage = mSharedPrefUtil.getInt("show_page", 0);
        return showCodePage;
    }

    public void setShowCodePage(int showCodePage) {
        initSharedPreferences(mContext);
        this.showCodePage = showCodePage;
        mSharedPrefUtil.setInt("show_page", showCodePage);
        mSharedPrefUtil.save();
    }

    public int getBuycoin() {
        initSharedPreferences(mContext);
        // The buycoin field is declared further down the class; in Java, where a field is declared
        // has no effect on its use in methods.
        buycoin = mSharedPrefUtil.getInt("buycoin", 0);
        return buycoin;
    }

    public void setBuycoin(int buycoin) {
        initSharedPreferences(mContext);
        this.buycoin = buycoin;
        mSharedPrefUtil.setInt("buycoin", buycoin);
        mSharedPrefUtil.save();
    }

    public int getGiftcoin() {
        initSharedPreferences(mContext);
        giftcoin = mSharedPrefUtil.getInt("giftcoin", 0);
        return giftcoin;
    }

    public void setGiftcoin(int giftcoin) {
        initSharedPreferences(mContext);
        this.giftcoin = giftcoin;
        mSharedPrefUtil.setInt("giftcoin", giftcoin);
        mSharedPrefUtil.save();
    }

    public String getPhone() {
        initSharedPreferences(mContext);
        phone = mSharedPrefUtil.getString("phone", "");
        return phone;
    }

    public void setPhone(String phone) {
        initSharedPreferences(mContext);
        this.phone = phone;
        mSharedPrefUtil.setString("phone", phone);
        mSharedPrefUtil.save();
    }

    /**
     * These snapshots back getBuycoin and getGiftcoin, whose keys are "buycoin" and "giftcoin" and
     * whose default is 0.
     */
    private int buycoin;
    private int giftcoin;
    private String totalused;//兑换码消费信息

    public boolean isReportSuccess() {
        initSharedPreferences(mContext);
        // Defaults to false when no "report" key is stored.
        ReportSuccess = mSharedPrefUtil.getBoolean("report", false);
        return ReportSuccess;
    }

    public void setReportSuccess(boolean reportSuccess) {
        initSharedPreferences(mContext);
        ReportSuccess = reportSuccess;
        mSharedPrefUtil.setBoolean("report", ReportSuccess);
        mSharedPrefUtil.save();
    }

    public int getDevice_id() {
        initSharedPreferences(mContext);
        // The key is "deviceid", without an underscore, unlike the field name.
        device_id = mSharedPrefUtil.getInt("deviceid", 0);
        return device_id;
    }

    public void setDevice_id(int device_id) {
        initSharedPreferences(mContext);
        this.device_id = device_id;
        mSharedPrefUtil.setInt("deviceid", device_id);
        mSharedPrefUtil.save();
    }

    public String getCat_cache() {
        initSharedPreferences(mContext);
        cat_cache = mSharedPrefUtil.getString("cat_cache", "");
        return cat_cache;
    }

    public void setCat_cache(String cat_cache) {
        initSharedPreferences(mContext);
        this.cat_cache = cat_cache;
        mSharedPrefUtil.setString("cat_cache", cat_cache);
        mSharedPrefUtil.save();
    }

    public boolean isTcp() {
        initSharedPreferences(mContext);
        // Defaults to true when no "is_tcp" key exists, so TCP counts as chosen until
        // setTcp(false) has been written.
        tcp = mSharedPrefUtil.getBoolean("is_tcp", true);
        return tcp;
    }

    public void setTcp(boolean tcp) {
        initSharedPreferences(mContext);
        this.tcp = tcp;
        mSharedPrefUtil.setBoolean("is_tcp", tcp);
        mSharedPrefUtil.save();
    }

    public String getAvatar() {
        initSharedPreferences(mContext);
        // The key keeps its existing spelling "heardIamge". When nothing is stored, a fixed
        // default image address is returned, so the result is empty only if an empty string was
        // saved.
        avatar = mSharedPrefUtil.getString("heardIamge", "http://avatar.example/upload/avatar/1.jpg");
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        initSharedPreferences(mContext);
        // This key must match the getter's spelling exactly, or the saved avatar is never read
        // back.
        mSharedPrefUtil.setString("heardIamge", avatar);
        mSharedPrefUtil.save();
    }

    public String getGsmCityName() {
        initSharedPreferences(mContext);
        // The city name is kept only in user_data1, unlike the gsm address itself, which is
        // written to three stores.
        GsmCityName = mSharedPrefUtil.getString("gsm_city_name", "");
        return GsmCityName;
    }

    public void setGsmCityName(String gsmCityName) {
        GsmCityName = gsmCityName;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("gsm_city_name", GsmCityName);
        mSharedPrefUtil.save();
    }

    public boolean isOnceLogin() {
        initSharedPreferences(mContext);
        // Defaults to false when no "once_login" key is stored.
        onceLogin = mSharedPrefUtil.getBoolean("once_login", false);
        return onceLogin;
    }

    public void setOnceLogin(boolean onceLogin) {
        this.onceLogin = onceLogin;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setBoolean("once_login", onceLogin);
        mSharedPrefUtil.save();
    }

    public String getBaiduChannelid() {
        initSharedPreferences(mContext);
        BaiduChannelid = mSharedPrefUtil.getString("baidu_channel", "");
        return BaiduChannelid;
    }

    public void setBaiduChannelid(String baiduChannelid) {
        initSharedPreferences(mContext);
        BaiduChannelid = baiduChannelid;
        mSharedPrefUtil.setString("baidu_channel", BaiduChannelid);
        mSharedPrefUtil.save();
    }

    public String getBaiduId() {
        initSharedPreferences(mContext);
        BaiduId = mSharedPrefUtil.getString("baidu_id", "");
        return BaiduId;
    }

    public void setBaiduId(String baiduId) {
        initSharedPreferences(mContext);
        BaiduId = baiduId;
        mSharedPrefUtil.setString("baidu_id", BaiduId);
        mSharedPrefUtil.save();
    }

    public String getAnnounceDialogCode() {
        initSharedPreferences(mContext);
        // Returns "" when no announcement code has been stored.
        announceDialogCode = mSharedPrefUtil.getString("announce_code", "");
        return announceDialogCode;
    }

    public void setAnnounceDialogCode(String announceDialogCode) {
        this.announceDialogCode = announceDialogCode;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("announce_code", announceDialogCode);
        mSharedPrefUtil.save();
    }

    public boolean isBinding_code() {
        initSharedPreferences(mContext);
        // Defaults to false, so binding counts as not done until setBinding_code(true) has been
        // written.
        binding_code = mSharedPrefUtil.getBoolean("binding_code", false);
        return binding_code;
    }

    public void setBinding_code(boolean binding_code) {
        this.binding_code = binding_code;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setBoolean("binding_code", binding_code);
        mSharedPrefUtil.save();
    }

    public int getVip() {
        initSharedPreferences(mContext);
        // Returns -1 when the key is absent, which keeps an unset VIP level distinct from a stored
        // level 0.
        vip = mSharedPrefUtil.getInt("vip", -1);
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("vip", vip);
        mSharedPrefUtil.save();
    }

    public long getVip_validity_time() {
        initSharedPreferences(mContext);
        // Returns -1 as a long when nothing is stored, so an unset time cannot be confused with a
        // stored 0.
        vip_validity_time = mSharedPrefUtil.getLong("vip_validity_time", -1);
        return vip_validity_time;
    }

    public void setVip_validity_time(long vip_validity_time) {
        this.vip_validity_time = vip_validity_time;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setLong("vip_validity_time", vip_validity_time);
        mSharedPrefUtil.save();
    }

    /**
     * 当前可使用的电子卡余额
     * @return
     */
    public int getMycoin() {
        initSharedPreferences(mContext);
        // Returns -1 when no balance has been stored, so an unset balance differs from a stored
        // zero balance.
        mycoin = mSharedPrefUtil.getInt("mycoin", -1);
        return mycoin;
    }

    /**
     * 当前可使用的电子卡余额
     * @param mycoin
     */
    public void setMycoin(int mycoin) {
        this.mycoin = mycoin;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("mycoin", mycoin);
        mSharedPrefUtil.save();
    }

    public int getSystem_announcent_id() {
        initSharedPreferences(mContext);
        // Returns 0 when no announcement id has been stored; a stored 0 reads the same.
        system_announcent_id = mSharedPrefUtil.getInt("system_announcent_id", 0);
        return system_announcent_id;
    }

    public void setSystem_announcent_id(int system_announcent_id) {
        this.system_announcent_id = system_announcent_id;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("system_announcent_id", system_announcent_id);
        mSharedPrefUtil.save();
    }

    public int getSystem_announcent_game_id() {
        initSharedPreferences(mContext);
        // Returns 0 when nothing is stored, the same as the other announcement id.
        system_announcent_game_id = mSharedPrefUtil.getInt("system_announcent_game_id", 0);
        return system_announcent_game_id;
    }

    public void setSystem_announcent_game_id(int system_announcent_game_id) {
        this.system_announcent_game_id = system_announcent_game_id;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("system_announcent_game_id", system_announcent_game_id);
        mSharedPrefUtil.save();
    }

    public String getRes() {
        initSharedPreferences(mContext);
        res = mSharedPrefUtil.getString("res","");
        return res;
    }

    public void setRes(String res) {
        this.res = res;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("res", res);
        mSharedPrefUtil.save();
    }

    public String getPrivilege_game() {
        initSharedPreferences(mContext);
        privilege_game = mSharedPrefUtil.getString("privilege_game","");
        return privilege_game;
    }

    public void setPrivilege_game(String privilege_game) {
        this.privilege_game = privilege_game;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("privilege_game", privilege_game);
        mSharedPrefUtil.save();
    }


    public int getBBSid() {
        initSharedPreferences(mContext);
        // The key is "bBSid", starting with a lower-case b unlike the field, and the default is
        // -1.
        BBSid = mSharedPrefUtil.getInt("bBSid",-1);
        return BBSid;
    }

    public void setBBSid(int bBSid) {
        BBSid=bBSid;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("bBSid",BBSid);
        mSharedPrefUtil.save();
    }

    public int getServerRegionId() {
        initSharedPreferences(mContext);
        // Unlike almost every other getter, this one reads the "set_xml" store, and it returns 1
        // when the key is absent.
        serverRegionId = settingsPrefs.getInt("server_regionid", 1);
        return serverRegionId;
    }

    public void setServerRegionId(int serverRegionId) {
        initSharedPreferences(mContext);
        // Writes only to the "set_xml" store. The field is assigned after the save, so if the
        // write or the save throws, the field keeps its old value.
        settingsPrefs.setInt("server_regionid",serverRegionId);
        settingsPrefs.save();
        this.serverRegionId = serverRegionId;
    }

    public int getShowServerweihu_Id(){
        initSharedPreferences(mContext);
        // Returns 0 when nothing is stored.
        showServerweihu_Id = mSharedPrefUtil.getInt("showServerweihu_Id",0);
        return showServerweihu_Id;
    }


    public void setShowServerweihu_Id(int showServerweihu_Id) {
        this.showServerweihu_Id = showServerweihu_Id;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("showServerweihu_Id",showServerweihu_Id);
        mSharedPrefUtil.save();
    }

    public String getNickname() {
        initSharedPreferences(mContext);
        nickname = mSharedPrefUtil.getString("nickname","");
        return nickname;
    }

    public void setNickname(String nickname) {
        initSharedPreferences(mContext);
        this.nickname = nickname;
        mSharedPrefUtil.setString("nickname",nickname);
        mSharedPrefUtil.save();
    }

    private String nickname;//nickNam


    public String getUserid() {
        initSharedPreferences(mContext);
        // Kept apart from uuid: the key is "userid" with a default of "", while uuid uses its own
        // key with a default of "0".
        userid = mSharedPrefUtil.getString("userid", "");
        return userid;
    }

    public void setUserid(String userid) {
        initSharedPreferences(mContext);
        this.userid = userid;
        mSharedPrefUtil.setString("userid", userid);
        mSharedPrefUtil.save();
    }

    private String userid; // 玩家ID


    public String getNs_id(){
        initSharedPreferences(mContext);
        // The key is "sn_id", with its letters in a different order from the field name, and the
        // default is the string "0"; setNs_id writes to the same key.
        ns_id = mSharedPrefUtil.getString("sn_id", "0");
        return ns_id;
    }

    public void setNs_id(String ns_id) {
        initSharedPreferences(mContext);
        this.ns_id = ns_id;
        mSharedPrefUtil.setString("sn_id", ns_id);
        mSharedPrefUtil.save();
    }

    public int getSeries() {
        initSharedPreferences(mContext);
        // Uses the capitalized key "SERIES", unlike most keys here; the getter and setter must
        // keep the same case.
        series = mSharedPrefUtil.getInt("SERIES", 0);
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("SERIES", series);
        mSharedPrefUtil.save();
    }

    private int series;

    public int getSign() {
        initSharedPreferences(mContext);
        // Uses the capitalized key "SIGN" with a default of 0, matching setSign.
        sign = mSharedPrefUtil.getInt("SIGN", 0);
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("SIGN", sign);
        mSharedPrefUtil.save();
    }

    private int sign;

    public int getStage() {
        initSharedPreferences(mContext);
        // Uses the capitalized key "STAGE" with a default of 0, matching setStage.
        stage = mSharedPrefUtil.getInt("STAGE", 0);
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("STAGE", stage);
        mSharedPrefUtil.save();
    }

    private int stage;


    @Override
    public String toString() {
        // Builds the text from fields only; it never reads a store and never calls
        // initSharedPreferences. On an object whose accessors have not run, it shows values such
        // as activated=0, tcp=true and mSharedPrefUtil=null, whatever the stores hold. It prints
        // the context and two of the helpers as objects, and it includes the token and phone
        // fields when they have been loaded.
        return "MyUser [userid=" + userid + ", nickname=" + nickname
                + ", giftcoin=" + giftcoin + ", buycoin=" + buycoin
                + ", totalused=" + totalused + ", mSharedPrefUtil="
                + mSharedPrefUtil + ", settingsPrefs=" + settingsPrefs
                + ", mContext=" + mContext + ", activated=" + activated
                + ", uuid=" + uuid + ", mail=" + mail + ", gamepic_url="
                + gamepic_url + ", testTime=" + testTime + ", netLevel="
                + netLevel + ", bandWidth=" + bandWidth + ", userlevel="
                + userlevel + ", delay=" + delay + ", selectServerID="
                + selectServerID + ", startGameCount=" + startGameCount
                + ", gsm=" + gsm + ", gsm_bak=" + gsm_bak + ", gsm_port="
                + gsm_port + ", vbufPermission=" + vbufPermission + ", exp="
                + exp + ", next_exp=" + next_exp + ", versionCode="
                + versionCode + ", Token=" + Token + ", phone=" + phone
                + ", showCodePage=" + showCodePage + ", ReportSuccess="
                + ReportSuccess + ", device_id=" + device_id + ", cat_cache="
                + cat_cache + ", tcp=" + tcp + ", avatar=" + avatar
                + ", onceLogin=" + onceLogin + ", BaiduChannelid="
                + BaiduChannelid + ", BaiduId=" + BaiduId
                + ", announceDialogCode=" + announceDialogCode + ", vip="
                + vip + ", vip_validity_time=" + vip_validity_time + ", mycoin="
                + mycoin + ", serverRegionId=" + serverRegionId + "]";
    }
}
