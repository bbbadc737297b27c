/*
 * Collects, as public static string constants, the API server's base address and the paths of its
 * endpoints, so request code can build a full URL by joining SERVER with one of the paths. Apart
 * from SERVER, only FILE_SERVER and FILE_UPLOAD_API are absolute; every other constant is a
 * relative path. Most paths sit under /app/1/, some under /app/2/, and the rest under /base/,
 * /help/ or /user/. The class has no methods and no state beyond these values.
 */
package com.hn.oversea.global;

public class HnUrl {
	/**
	 * SERVER has no trailing slash and each path starts with one, so plain concatenation gives a
	 * well-formed URL. The system property hn.server points it at another server.
	 */
	public static final String SERVER = System.getProperty("hn.server", "https://api.live-stream.example");
	/**
	 * SERVER is not a compile-time constant because it calls System.getProperty, so its value and
	 * the two file URLs built from it are fixed once, when this class initializes. Setting
	 * hn.server after that first use changes nothing. FILE_SERVER keeps a trailing slash, so a
	 * file name is appended with no separator, which gives SERVER + "/upload/index.php" on the
	 * next line.
	 */
	public static final String FILE_SERVER = SERVER + "/upload/";
	public static final String FILE_UPLOAD_API = FILE_SERVER + "index.php";


	public static final String REGISTER = "/app/1/register";  //注册
	/**
	 * This is the same path as the tail of FILE_UPLOAD_API, but relative, so it still needs SERVER
	 * in front. The two constants do not follow each other if one is edited.
	 */
	public static final String UPLOAD_PIC = "/upload/index.php";  //上传图片
	public static final String GET_PROFILE = "/app/1/getProfile";
	
	
	public static final String ENTER_ROOM = "/app/1/enterroom";
	public static final String LEAVEROOM = "/app/1/leaveRoom";   //离开直播间

	public static final String USER_HEART = "/app/1/heartbeatUser";
	public static final String HEARTBEAT = "/app/1/heartbeatAnchor";
	public static final String REWARD = "/app/1/reward";
	public static final String SEND_SMS = "/app/1/sendSms";
	public static final String SEND_MAIL = "/app/1/sendMail";
	public static final String GETUSER_FOLLOWERS = "/app/1/getUserFollowers";
	public static final String LOGIN = "/app/1/login";
	public static final String FORGETPWD = "/app/1/forgetPwd";
	public static final String USERINFO = "/app/1/getUserInfo";
	public static final String FORGETPWD2 = "/app/1/forgetPwd2";
	public static final String SAVEUSER_INFO = "/app/1/saveUserInfo";
	/**
	 * CANCEL_FOLLOW further down holds the same path string. They are independent constants, so a
	 * changed path has to be edited in both.
	 */
	public static final String CANCELFOLLOW = "/app/1/cancelFollow";
	public static final String ADDFOLLOW = "/app/1/addFollow";
	public static final String GETRANK = "/app/1/getFansRank";
	public static final String GETRANK_TOTAL = "/app/1/getRankTotal";
	public static final String SEARCHUSER = "/app/1/searchUser";
	public static final String DELETETOPIC = "/app/1/deleteTopic";
	public static final String TOPIC = "/app/1/topic";
	public static final String REPLYLIST = "/app/1/replyList";
	public static final String BIND_MAIL = "/app/1/bindMail";
	public static final String TOPICREPLY = "/app/1/topicReply";

	public static final String MODIFY_PWD = "/app/1/modifyPwd";
	public static final String GET_CAPTCHA = "/app/1/getCaptcha";
    public static final String GET_CLASS_ANCHORS = "/app/1/getClassAnchors";
	public static final String GET_USERFOLLOWINGS = "/app/1/getUserFollowings";
    /**
     * LOGOUT and USER_EXIT both resolve to /app/1/logout and, like the follow pair, must be kept
     * in step by hand.
     */
    public static final String LOGOUT = "/app/1/logout";
	public static final String USER_EXIT = "/app/1/logout";
	public static final String BIND_MOBILE = "/app/1/bindMobile";
    public static final String CHANGE_BIND_MOBILE = "/app/1/changeMobile";
    public static final String CHANGE_BIND_MOBILE2 = "/app/1/changeMobile2";
    public static final String CHANGE_MAIL = "/app/1/changeMail";
    public static final String CHANGE_MAIL2 = "/app/1/changeMail2";
	public static final String PULLBLACK = "/app/1/setBlacklist";
	public static final String GET_BLACKLIST = "/app/1/getBlacklist";
    public static final String REPORT = "/app/1/reportUser";
	public static final String HOT_ANCHORS = "/app/1/getHotAnchors";
	public static final String NEW_ANCHORS = "/app/1/getNewAnchors";
	public static final String SEARCH_ANCHORS = "/app/1/searchAnchors";
	public static final String SEARCH_USERS = "/app/1/searchUsers";
	public static final String GET_USER_APPLYS = "/app/1/getUserApplys";
    /** 在线用户列表*/
    public static final String LIVE_ONLIINES = "/app/1/getOnlines";
	public static final String SEND_PUBLIC_MSG= "/app/1/sendPubmsg";
	public static final String SEND_DANMU_MSG= "/app/1/sendLaba";
    public static final String KLICKOUT = "/app/1/addKick";
	public static final String ROOM_USER_DETAIL = "/app/1/getRoomUserInfo";
    public static final String SEND_PRIVATELETTER = "/app/1/sendPrimsg";

    /**底部直播间消息通知*/
	public static final String PUBLIC_CHAT = "/app/1/getPubNotifyUrl";
	/** 选择分类 */
	public static final String LIVE_TYPE ="/app/1/getLiveClass";
	
	/** 是否可以开始直播 */
	public static final String CAN_STARTLIVE ="/app/1/couldStartLive";

	/** 直播 上线 */
	public static final String PUSH_STARTLIVE ="/app/1/startLive";
	/** PayPal 支付*/
	public static final String PAYPAL =  "/app/1/payPal";
	/** PayPal 支付验证*/
	public static final String NOTIFYPAYPAL =  "/app/1/notifyPayPal";
	/** 私信列表 */
	public static final String GETPRIMSGLIST =  "/app/1/getPrimsgList";
	/** 直播 下线*/
	public static final String STOP_LIVE ="/app/1/stopLive";
	public static final String PRIVATE_LETTER = "/app/1/getSessions";
	public static final String REJECTMSG = "/app/1/rejectMsg";
	public static final String PRIVATE_DETAIL = "/app/1/getSessionMsgs";
	public static final String API_GET_GIFTS = "/app/1/getGifts";
	public static final String API_APP_SEND_GIFT = "/app/1/sendGift";
	public static final String GETXP =  "/app/1/readexp";
	public static final String GET_ANCHOR_BASE_INFO = "/app/1/getRoomBaseInfo";  //获取直播间主播信息

	//申请成为主播
	public static final String APPLYANCHOR = "/app/1/applyAnchor";
    public static final String WITHDRAW = "/app/1/withdraw";
	/**
	 * This path lives under /base/ rather than /app/1/, like SHARE_SUCCESS, INVITE_SHARE and
	 * LIVE_SHARE, while HELP uses /help/ and GET_USERCAPTURE uses /user/. The prefix is part of
	 * each constant, so SERVER is the only part they share.
	 */
	public static final String WITHDRAW_RULE= "/base/withdrawRule";
    public static final String GETHOMEPLAYBACKLIST = "/app/1/getHomePlayBackList";
	public static final String APPLYCASH =  "/app/1/applycash";
	public static final String GETCASHLOG =  "/app/1/withdrawLog";
	public static final String GETANCHORRANK =  "/app/1/getAnchorRank";
	public static final String GETRICHRANK =  "/app/1/getRichRank";
	public static final String BANNBER =  "/app/1/getHome";
	public static final String VERSION_UPDATA = "/app/1/checkversion";
	public static final String ABOUT = "/app/1/about";
	public static final String FEEDBACK = "/app/1/feedback";
	public static final String HELP = "/help/index";
	public static final String SHARE_SUCCESS = "/base/shareSuccess";
	public static final String LIVE_TPYE = "/app/1/getLiveType";
	public static final String SEARCH_PALYBACK = "/app/1/searchPlayBack";
    public static final String USER_PALYBACK_LIST = "/app/1/getUserPlayBackList";
    /**
     * Paths under /app/2/ use hyphenated names, some with a -v2 suffix, unlike the camelCase
     * /app/1/ names. The version segment is therefore not the only difference between the two
     * groups.
     */
    public static final String COMMISSIONS =  "/app/2/commissions-v2";
    public static final String MYINVITE =  "/app/2/invite-v2";
    public static final String WALLET =  "/app/2/wallet-v2";
    public static final String REWARD_DETAIL =  "/app/2/rewards";
	public static final String GET_USERCAPTURE = "/user/captcha";//获取验证码
	public static final String BACKROOM_URL="/app/1/getRecordurl";
	public static final String ARTICLE_LIST = "/app/2/article-list";
	/**
	 * This path ends in an open query parameter, so the article id is appended directly. For
	 * example, SERVER + ARTICLEDETAIL + 42 gives .../app/1/articleDetail?id=42. INVITE_RULE and
	 * REGISTER_RULE below work the same way with a value for is_chinese.
	 */
	public static final String ARTICLEDETAIL = "/app/1/articleDetail?id=";
    public static final String PAYLOG = "/app/1/payLog";
    public static final String GIFTLOG = "/app/1/giftLog";
    public static final String GETPAYLIST = "/app/1/getPayList";
	public static final String ADDTOPIC = "/app/1/addTopic";
	public static final String TOPIC_LIST = "/app/1/topicList";
	public static final String GETUSERPLAYBACKLIST ="/app/1/myReplay";
	public static final String SETMYREPLAY = "/app/1/setMyReplay";
	public static final String DELETEMYREPLAY = "/app/1/deleteMyReplay";
	public static final String LIKE_TOPIC = "/app/1/likeTopic";
	public static final String ADDITUDE = "/app/1/attitude";
    /**视频回放*/
    public static final String BACKROOM_DETAIL="/app/1/getPlayBackDet";
    /**机器人*/
    public static final String ROBOT = "/app/1/getRobot";
	public static final String RESELL = "/app/1/resell";
    public static final String RESEL_LLOG = "/app/1/resellLog";

	/**申请私播*/
	public static final String APPLY_PRIVATE = "/app/1/applyPrivacyLive";
	/**移出黑名单*/
	public static final String DEL_BLACKLIST = "/app/1/delBlacklist";
	/**处理私播申请*/
	public static final String HANDLE_PRIVATE_APPLY = "/app/1/handlePrivacyLiveRequest";
	/**直播转私播*/
	public static final String CHANGE_TO_PRIVATE = "/app/1/changePriLive";
	/**获取转入私播信息*/
	public static final String GET_CHANGE_TO_PRIVATE_INFO = "/app/1/getChangePriLiveInfo";
	/**申请私播，申请主播转私播* */
	public static final String APPLY_ANCHOR_TO_PRIVATE = "/app/1/applyAnchorChangePriLive";

	/**
	 * Despite its name, this is the /app/2/article-detail path, the detail counterpart of
	 * ARTICLE_LIST's /app/2/article-list.
	 */
	public static final String PAY_TRAIN = "/app/2/article-detail";
	/**主播打赏明细**/
	public static final String GIVING_DETAIL = "/app/2/giving-gifts";
	/**门票明细**/
	public static final String TICKET_DETAIL = "/app/2/tickets";

    /** 取消关注 */
    public static final String CANCEL_FOLLOW = "/app/1/cancelFollow";

    /** 邀请规则 */
    public static final String INVITE_RULE = "/base/inviteRule?is_chinese=";

    /** 注册准则 */
    public static final String REGISTER_RULE = "/base/registerRule?is_chinese=";

	/**禁言**/
	public static final String CANCEL_GAG = "/app/1/cancelMute";
	/**
	 * CANCEL_GAG and GAG map to cancelMute and addMute, so this feature is called gag in the
	 * constant names and mute in the paths.
	 */
	public static final String GAG = "/app/1/addMute";

	//国际支付接口
	public static final String PAYSSION  = "/app/1/createpay";
	//区号接口
	public static final String INTER_CODE = "/app/1/intercode";

	public static final String CHANGELANGUAGE = "/app/1/changeLanguage";

	/**
	 * Like WITHDRAW_RULE, these sit under /base/ and carry no query part, so SERVER plus the
	 * constant is the whole URL unless a caller adds parameters.
	 */
	public static final String INVITE_SHARE = "/base/invite";
	public static final String LIVE_SHARE = "/base/share";
}
