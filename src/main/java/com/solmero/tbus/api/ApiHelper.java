/*
 * Keeps the signed-in user's identity and a few preferences, and turns each blocking Api request
 * into a fire-and-forget call whose result arrives as an event. Session data comes from the shared
 * Config.User object, while nickname, mobile, city names and coordinates live in SPUtils
 * preferences under fixed keys. Each request method submits a Runnable to the ThreadFactory pool.
 * The Runnable calls the matching Api method, substitutes a response built with false when the
 * call returns null, and posts the result on the default EventBus. Callers need an EventBus
 * subscriber for the response type before calling, and the post happens on a pool thread, not the
 * caller's. Requests that send credentials read the cas id and access token only when the task
 * runs, so they use whatever session is current at that moment.
 */
package com.solmero.tbus.api;

import com.melvelix.common.cache.SPUtils;
import de.greenrobot.event.EventBus;
import com.melvelix.common.network.ThreadFactory;
import com.melvelix.common.utils.UMengTools;
import com.melvelix.common.utils.Utils;
import com.solmero.tbus.Config;
import com.solmero.tbus.tbean.BaseResponse;
import com.solmero.tbus.tbean.BillResponse;
import com.solmero.tbus.tbean.CardPayResponse;
import com.solmero.tbus.tbean.ChargeHistoryResponse;
import com.solmero.tbus.tbean.CharteredApplyRefundResponse;
import com.solmero.tbus.tbean.CharteredCancleResponse;
import com.solmero.tbus.tbean.CharteredCreateResponse;
import com.solmero.tbus.tbean.CharteredDetialResponse;
import com.solmero.tbus.tbean.CharteredPayResponse;
import com.solmero.tbus.tbean.CharteredPrePayResponse;
import com.solmero.tbus.tbean.CharteredResponse;
import com.solmero.tbus.tbean.CityResponse;
import com.solmero.tbus.tbean.LineApplyRequestResponse;
import com.solmero.tbus.tbean.LineApplyResponse;
import com.solmero.tbus.tbean.LineDetialResponse;
import com.solmero.tbus.tbean.LineResponse;
import com.solmero.tbus.tbean.LineSimpleResponse;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.tbean.OrderDetialResponse;
import com.solmero.tbus.tbean.PayResponse;
import com.solmero.tbus.tbean.SmsCodeResponse;
import com.solmero.tbus.tbean.SuggestionResponse;
import com.solmero.tbus.tbean.TaskResponse;
import com.solmero.tbus.tbean.TicketDetialResponse;
import com.solmero.tbus.tbean.TicketMyResponse;
import com.solmero.tbus.tbean.TicketOrderConfirmResponse;
import com.solmero.tbus.tbean.TicketOrderCreateResponse;
import com.solmero.tbus.tbean.TicketOrderResponse;
import com.solmero.tbus.tbean.TicketOrderTmpResponse;
import com.solmero.tbus.tbean.TicketRefundResponse;
import com.solmero.tbus.tbean.TicketTmpResponse;
import com.solmero.tbus.tbean.UserInfoResponse;
import com.solmero.tbus.tbean.VerifyTicketResponse;
import com.solmero.tbus.tbean.VipBuyResponse;
import com.solmero.tbus.tbean.VipCostResponse;
import com.solmero.tbus.tbean.VipListResponse;

/**
 * All members are static and the class holds no state of its own; every preference read and write
 * goes through Config.APP_CONTEXT, and the session getters read Config.User each time they are
 * called.
 */
public class ApiHelper {

	/**
	 * Counts the user as signed in when Config.User exists and has both the casId and accessToken
	 * keys; the values themselves are not inspected, so an empty token still passes.
	 */
	public static boolean IsLogined() {
		if (Config.User == null) {
			return false;
		}
		if (Config.User.has("casId")&&Config.User.has("accessToken")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns "0" with no user object; otherwise it reads casId as a long and turns it into
	 * decimal text, so 1024 becomes "1024". A missing user and an id of 0 both produce "0".
	 */
	public static String GetCasId() {
		if (Config.User == null) {
			return "0";
		}
		return "" + Config.User.optLong("casId");
	}
		
	/**
	 * Returns the same "0" placeholder as GetCasId when there is no user, so signed-out requests
	 * still send both parameters.
	 */
	public static String GetAccessToken() {
		if (Config.User == null) {
			return "0";
		}
		return Config.User.optString("accessToken");
	}
	
	
	/**
	 * Nickname and mobile are kept in preferences rather than in Config.User, so they outlive the
	 * user object; ClearUserDta removes the mobile but leaves the nickname.
	 */
	public static String GetNickname() {
		return SPUtils.getString(Config.APP_CONTEXT, "nickName");
	}
	
	public static void SaveNickname(String nickname) {
		SPUtils.putString(Config.APP_CONTEXT,"nickName",nickname);
	}
	
	
	/**
	 * Returns empty text, not "0", when there is no user, unlike the id and token getters.
	 */
	public static String GetUserLevel() {
		if (Config.User == null) {
			return "";
		}
		return Config.User.optString("userLevel");
	}
	
	/**
	 * The located city and the user-chosen city use separate keys, so choosing a city never
	 * overwrites the one found by location.
	 */
	public static void SetLocationCityName(String loccityname) {
		SPUtils.putString(Config.APP_CONTEXT,"loccityname",loccityname);
	}

	public static String GetLocationCityName() {
		return SPUtils.getString(Config.APP_CONTEXT, "loccityname");
	}
	
	public static void SetUserSelectCityName(String selectcityname) {
		SPUtils.putString(Config.APP_CONTEXT,"selectcityname",selectcityname);
	}

	public static String GetUserSelectCityName() {
		return SPUtils.getString(Config.APP_CONTEXT, "selectcityname");
	}
	
	public static String GetMobile() {
		return SPUtils.getString(Config.APP_CONTEXT, "mobile");
	}
	
	public static void SaveMobile(String mobile) {
		SPUtils.putString(Config.APP_CONTEXT, "mobile", mobile);
	}
	
	/**
	 * Coordinates are stored as text and parsed on each read, and callers get 0.0 both when
	 * nothing usable was stored and when the stored value really is zero.
	 */
	public static double getLongitude(){
		String Longitude =SPUtils.getString(Config.APP_CONTEXT, "Longitude");
		double l=0.0;
		try{
			l=Double.parseDouble(Longitude);
		}catch (Exception e) {
			// missing or malformed value: keep 0.0
		}
		return l;
	}
	
	/**
	 * Reads the Latitude key independently of Longitude, so if only one of the two parses, the
	 * caller gets one real coordinate paired with 0.0.
	 */
	public static double getLatitude(){
		String Latitude =SPUtils.getString(Config.APP_CONTEXT, "Latitude");
		double l=0.0;
		try{
			l=Double.parseDouble(Latitude);
		}catch (Exception e) {
			// missing or malformed value: keep 0.0
		}
		return l;
	}
	
	/**
	 * Writes each value as decimal text by string concatenation, for example 116.397 becomes
	 * "116.397"; Double's text form parses back to the same double in getLongitude and
	 * getLatitude.
	 */
	public static void SetLocation(double lng,double lat){
		SPUtils.putString(Config.APP_CONTEXT,"Longitude",""+lng);
		SPUtils.putString(Config.APP_CONTEXT,"Latitude",""+lat);
	}
	
	
	/**
	 * Removes the stored mobile and selected city; nickname, located city and coordinates stay in
	 * preferences, and Config.User is not touched, so IsLogined gives the same answer afterwards.
	 */
	public static void ClearUserDta(){
		SPUtils.removeKey(Config.APP_CONTEXT,"mobile");
		SPUtils.removeKey(Config.APP_CONTEXT, "selectcityname");
		SPUtils.removeKey(Config.APP_CONTEXT, "selectcityname");
	}
	
	/**
	 * Reads the service_call parameter through UMengTools and falls back to a fixed built-in
	 * number when Utils.IsEmpty reports it empty.
	 */
	public static String getSericeCall(){
		String mobile =UMengTools.getConfigParam(Config.APP_CONTEXT, "service_call");
		if (Utils.IsEmpty(mobile)) {
			mobile ="4000000000";
		}
		return mobile;
	}
	
	/**
	 * Nothing is posted after the upload, so callers get no result or failure signal from this
	 * method.
	 */
	public static void uploadDeviceInfoInThread() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				Api.doUploadDeviceInfo();
			}
		});
	}

	/**
	 * Posts exactly one SmsCodeResponse per call; a null from Api becomes a response built with
	 * false, so subscribers always receive an event rather than waiting for one that never comes.
	 */
	public static void requestVerifyCode(final String mobile) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				SmsCodeResponse ent = Api.requestVerifyCode(mobile);
				if (ent==null) {ent =new SmsCodeResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}

	/**
	 * Sends no cas id or token, only the fields given. It posts a LoginResponse and sets neither
	 * the check nor the logout flag, which is how subscribers can tell it apart from checkBind and
	 * Logout results.
	 */
	public static void verifySmsCode(final String mobile, final String tjmobile,final String verifyId,final String verifyCode) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LoginResponse ent = Api.verifySmsCode(mobile, tjmobile, verifyId, verifyCode);
				if (ent==null) {ent =new LoginResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * checkBind, Logout and verifySmsCode all post LoginResponse, so the flag each one sets is the
	 * only marker a subscriber has for which request produced the event.
	 */
	public static void checkBind() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LoginResponse ent = Api.checkBind(GetCasId(),GetAccessToken());
				if (ent==null) {ent =new LoginResponse(false);}
				// Set after the null substitution, so even the fallback response carries the check
				// marker.
				ent.setCheck(true);
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Only reports the server's answer; this method does not clear Config.User or any preference,
	 * so local session state stays as it was.
	 */
	public static void Logout() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LoginResponse ent = Api.logout(GetCasId(),GetAccessToken());
				if (ent==null) {ent =new LoginResponse(false);}
				// Set after the null substitution, so a failed call still reaches subscribers
				// marked as a logout result.
				ent.setLogout(true);
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Unlike updateUserInfo, passes no credentials into Api.getUserInfo.
	 */
	public static void getUserInfo() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				UserInfoResponse ent = Api.getUserInfo();
				if (ent==null) {ent =new UserInfoResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Credentials are read when the task runs, not when this method is called; if Config.User is
	 * null by then, both are sent as "0".
	 */
	public static void updateUserInfo(final String nickName,final String gender) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				UserInfoResponse ent = Api.updateUserInfo(GetCasId(), GetAccessToken(), nickName, gender);
				if (ent==null) {ent =new UserInfoResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Nothing added here ties a posted SuggestionResponse to the keyword that produced it, so a
	 * subscriber matching results to queries must rely on what Api puts in the response.
	 */
	public static void getPlaceSuggestion(final String keyword, final String cityName) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				SuggestionResponse ent = Api.getPlaceSuggestion(keyword,cityName);
				if (ent==null) {ent =new SuggestionResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Coordinates travel as strings, X then Y for start and then end; no parsing or range check
	 * happens here.
	 */
	public static void getLineSearch(final String startLocationX, final String startLocationY,final String endLocationX, final String endLocationY) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LineResponse ent = Api.getLineSearch(startLocationX, startLocationY, endLocationX, endLocationY);
				if (ent==null) {ent =new LineResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Sends credentials, unlike the line search above, which sends none.
	 */
	public static void getLineDetial(final String lineId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LineDetialResponse ent =Api.getLineDetial(GetCasId(), GetAccessToken(), lineId);
				if (ent==null) {ent =new LineDetialResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * pageIndex and pageSize pass through unchanged. Each paged list in this class, whether bills,
	 * line applications, charters, tickets, orders or recharges, follows this pattern and posts
	 * one response per requested page.
	 */
	public static void getBillSearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				BillResponse ent = Api.getBillSearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new BillResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getLineApplySearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LineApplyResponse ent = Api.getLineApplySearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new LineApplyResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getCharteredSearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredResponse ent = Api.getCharteredSearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new CharteredResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * All eleven charter fields are forwarded as strings in the same order after the credentials;
	 * since they share one type, reordering parameters here or in Api would swap fields without
	 * any compile error.
	 */
	public static void orderCharteredCreate(final String cityName,final String contact,final String mobile,
			final String type,final String carNumber,final String peopleNumber,final String startSite,final String endSite,
			final String bookingTime,final String backTs,final String remark) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredCreateResponse ent = Api.orderCharteredCreate(GetCasId(), GetAccessToken(), cityName, contact, mobile, type, carNumber, peopleNumber, startSite, endSite, bookingTime, backTs, remark);
				if (ent==null) {ent =new CharteredCreateResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	/**
	 * Charter detail, prepay, pay, cancel and refund each take only the charter id plus
	 * credentials and post a distinct response type, so a subscriber can listen for exactly one
	 * step.
	 */
	public static void getCharteredDetial(final String charteredId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredDetialResponse ent =Api.getCharteredDetial(GetCasId(), GetAccessToken(), charteredId);
				if (ent==null) {ent =new CharteredDetialResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	public static void getCharteredPrepay(final String charteredId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredPrePayResponse ent =Api.getCharteredPrepay(GetCasId(), GetAccessToken(), charteredId);
				if (ent==null) {ent =new CharteredPrePayResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getCharteredPay(final String charteredId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredPayResponse ent =Api.getCharteredPay(GetCasId(), GetAccessToken(), charteredId);
				if (ent==null) {ent =new CharteredPayResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getCharteredCancel(final String charteredId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredCancleResponse ent =Api.getCharteredCancel(GetCasId(), GetAccessToken(), charteredId);
				if (ent==null) {ent =new CharteredCancleResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getCharteredApplyRefund(final String charteredId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CharteredApplyRefundResponse ent =Api.getCharteredApplyRefund(GetCasId(), GetAccessToken(), charteredId);
				if (ent==null) {ent =new CharteredApplyRefundResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Lists the user's own tickets as TicketMyResponse, separate from the ticket orders listed by
	 * getOrderTicketSearch.
	 */
	public static void getUserTicketSearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketMyResponse ent = Api.getUserTicketSearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new TicketMyResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getUserTicketDetial(final String ticketId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketDetialResponse ent = Api.getUserTicketDetial(GetCasId(), GetAccessToken(), ticketId);
				if (ent==null) {ent =new TicketDetialResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Posts VerifyTicketResponse, which differs from the BaseResponse posted by verifyTicket
	 * further down.
	 */
	public static void confirmUseTicket(final String userTicketId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				VerifyTicketResponse ent = Api.confirmUseTicket(GetCasId(), GetAccessToken(), userTicketId);
				if (ent==null) {ent =new VerifyTicketResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void ticketRefund(final String userTicketId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketRefundResponse ent = Api.ticketRefund(GetCasId(), GetAccessToken(), userTicketId);
				if (ent==null) {ent =new TicketRefundResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void getOrderTicketSearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketOrderResponse ent = Api.getOrderTicketSearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new TicketOrderResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	public static void orderDetialGet(final String id) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				OrderDetialResponse ent = Api.orderDetialGet(GetCasId(), GetAccessToken(),id);
				if (ent==null) {ent =new OrderDetialResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	/**
	 * lineTicketIds is a single string, so the caller must join any set of ticket ids before
	 * calling; the order location goes as separate X and Y strings.
	 */
	public static void orderTicketCreate(final String lineClassId,final String lineId,final String lineTicketIds,final String onStationId,final String offStationId,final String onTime,final String offTime,final String orderLocationX,final String orderLocationY) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketOrderCreateResponse ent = Api.orderTicketCreate(GetCasId(), GetAccessToken(), lineClassId, lineId, lineTicketIds, onStationId, offStationId, onTime, offTime, orderLocationX, orderLocationY);
				if (ent==null) {ent =new TicketOrderCreateResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	public static void orderTicketConfirm(final String orderId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketOrderConfirmResponse ent = Api.orderTicketConfirm(GetCasId(), GetAccessToken(), orderId);
				if (ent==null) {ent =new TicketOrderConfirmResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	
	public static void ticketTempTicketSearch() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketTmpResponse ent = Api.ticketTempTicketSearch(GetCasId(), GetAccessToken());
				if (ent==null) {ent =new TicketTmpResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * tempTicketId and count keep their numeric types here, while most ids in this class are
	 * passed as strings.
	 */
	public static void ticketTempTicketBuy(final long tempTicketId,final int count) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TicketOrderTmpResponse ent = Api.ticketTempTicketBuy(GetCasId(), GetAccessToken(), tempTicketId, count);
				if (ent==null) {ent =new TicketOrderTmpResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * The amount is sent as text exactly as given; no formatting or validation happens in this
	 * method.
	 */
	public static void orderRechargePay(final String amount) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				PayResponse ent = Api.orderRechargePay(GetCasId(), GetAccessToken(), amount);
				if (ent==null) {ent =new PayResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	

	/**
	 * cardPwd is forwarded to Api as given and is not stored anywhere by this class.
	 */
	public static void orderCardPay(final String cardPwd) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CardPayResponse ent = Api.orderCardPay(GetCasId(), GetAccessToken(), cardPwd);
				if (ent==null) {ent =new CardPayResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Recharge history is posted as ChargeHistoryResponse, separate from the PayResponse that
	 * orderRechargePay posts.
	 */
	public static void orderRechargeSearch(final int pageIndex,final int pageSize) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				ChargeHistoryResponse ent = Api.orderRechargeSearch(GetCasId(), GetAccessToken(), pageIndex, pageSize);
				if (ent==null) {ent =new ChargeHistoryResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	public static void getLineSimpleInfoFormap(final String ticketId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LineSimpleResponse ent = Api.getLineSimpleInfoFormap(GetCasId(), GetAccessToken(), ticketId);
				if (ent==null) {ent =new LineSimpleResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	/**
	 * onHour and onMin travel as separate strings after the six start and end fields.
	 */
	public static void getLineApply(final String startSite,final String startLocationX,final String startLocationY,
			final String endSite,final String endLocationX,final String endLocationY,final String onHour,final String onMin) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				LineApplyRequestResponse ent = Api.getLineApply(GetCasId(), GetAccessToken(), startSite, startLocationX, startLocationY, endSite, endLocationX, endLocationY, onHour, onMin);
				if (ent==null) {ent =new LineApplyRequestResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	/**
	 * Takes no arguments beyond the credentials read at run time.
	 */
	public static void userVipDirectionSearch() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				VipListResponse ent = Api.userVipDirectionSearch(GetCasId(), GetAccessToken());
				if (ent==null) {ent =new VipListResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * Cost calculation and purchase take the same vipId and count pair but post different types,
	 * VipCostResponse here and VipBuyResponse below; nothing here links a buy to an earlier cost
	 * check.
	 */
	public static void orderUserVipCalculateCost(final String vipId,final String count) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				VipCostResponse ent = Api.orderUserVipCalculateCost(GetCasId(), GetAccessToken(), vipId, count);
				if (ent==null) {ent =new VipCostResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	public static void orderUserVipBuy(final String vipId,final String count) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				VipBuyResponse ent = Api.orderUserVipBuy(GetCasId(), GetAccessToken(), vipId, count);
				if (ent==null) {ent =new VipBuyResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	
	/**
	 * Needs no sign-in, because no credentials are passed.
	 */
	public static void getCityList() {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				CityResponse ent = Api.getCityList();
				if (ent==null) {ent =new CityResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
	/**
	 * The date string is forwarded unchanged, and its format is left to Api.
	 */
	public static void getDriverArrangeList(final String date) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				TaskResponse ent = Api.getDriverArrangeList(GetCasId(), GetAccessToken(), date);
				if (ent==null) {ent =new TaskResponse(false);}
				EventBus.getDefault().post(ent);
			}
		});
	}
	
		/**
		 * Posts a plain BaseResponse, the only request here that does; ticketNo, lineType and
		 * calssId follow the credentials in that order.
		 */
		public static void verifyTicket(final String ticketNo ,final String lineType ,final String calssId) {
		ThreadFactory.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					BaseResponse ent = Api.verifyTicket(GetCasId(), GetAccessToken(), ticketNo, lineType, calssId);
					if (ent==null) {ent =new BaseResponse(false);}
					EventBus.getDefault().post(ent);
				}
			});
	}
	
}
