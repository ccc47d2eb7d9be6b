/*
 * Static client for the app's backend. Each public method builds a URL with Config.getServerUrl or
 * Config.getServerUrlWithUser and sends it through Command with alternating name/value parameters.
 * When the HTTP status is 200, the body text is wrapped in a typed response object; otherwise the
 * method returns null. Mobile numbers, the SMS code and the card secret are RSA-encrypted with a
 * server public key before sending; that key is cached through Config, as is the open-city list.
 * The login, checkBind and getUserInfo calls first run doUploadDeviceInfo, which uploads device
 * identifiers once per app version, and they return null without calling their own endpoint if
 * that upload fails.
 */
package com.solmero.tbus.api;

import android.content.Context;

import com.melvelix.common.cache.SPUtils;
import com.melvelix.common.network.HttpUtils.HttpResponseData;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.LogUtil;
import com.melvelix.common.utils.RSAUtil;
import com.melvelix.common.utils.TDevice;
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

import org.json.JSONObject;

/**
 * Holds no fields of its own. All persisted state lives in Config's cache (public key, city list)
 * and in SPUtils (the last version whose device info was uploaded), so results depend on those
 * stores as well as on the arguments.
 */
public class Api {

    /**
     * 获取公钥
     */
    public static String requestPublickey() {
        // Reads the cached key first so that it can be returned without a request while the cache
        // is still valid, and so that the old value is still returned if the refresh below fails.
        String key = Config.GetCacheData("PUBLIC_KEY_JSON");
        // Refetches when Config reports the cache as expired against the limit 72 (3 * 24), or
        // when the cached key is empty. For example, a valid timestamp with an empty stored key
        // still triggers a request.
        if (!Config.IsCacheDataAvailable(3 * 24, "PUBLIC_KEY_SAVE_TIME", "PUBLIC_KEY_JSON")
            || FunctionUtil.isEmpty(key)) {
            // Unlike the other calls, this one goes through doHttpGetSync and sends no parameters.
            HttpResponseData rsp = Command.doHttpGetSync(Config.getServerUrl("v1", "common/getPublicKey"));
            if (rsp != null && rsp.getCode() == 200) {
                BaseResponse ent = BaseResponse.toTransBaseResponse(rsp.getDataString());
                // A parsed body is used only when its code string equals "0000". Any other code
                // leaves key holding the previously cached value.
                if (ent != null && "0000".equals(ent.getCode())) {
                    // Assumes the data field holds a JSONObject; any other type would make this
                    // cast throw ClassCastException, which is not caught here.
                    JSONObject obj = (JSONObject) ent.getData();
                    if (obj != null) {
                        // optString returns an empty string when publicKey is absent, so key can
                        // become empty here even though a cached value existed before.
                        key = obj.optString("publicKey");
                        if (!FunctionUtil.isEmpty(key)) {
                            // Only a non-empty key is written back together with a fresh save-time
                            // entry, so an empty reply never overwrites the cached key or resets
                            // its age.
                            Config.SetCacheData("PUBLIC_KEY_SAVE_TIME", "PUBLIC_KEY_JSON", key);
                        }
                    }
                }
            }
        }
        // May return a stale cached key when the refresh failed, or an empty or null value when
        // nothing usable was ever stored. The encrypting callers handle this only by catching an
        // exception from RSAUtil.
        return key;
    }

    /**
     * 单独检查调用信息接口上传设备信息 IS_FIRST_TIME_LAUNCH state: 1 已上传
     *
     * @return 1 已上传，2 从未上传，3 版本已变更
     */
    private static int checkUploadDeviceInfo(Context context) {
        // Compares the current app version string with the one stored under is_first_time_launch
        // after the last successful upload.
        String versionCode = FunctionUtil.getCurrentVersion(Config.APP_CONTEXT);
        String lastVer = SPUtils.getString(Config.APP_CONTEXT, "is_first_time_launch");
        // Returns 2 when nothing is stored yet, 3 when the stored version differs, and 1 when it
        // matches. For example, stored "12" against current "13" gives 3, while stored "13"
        // against current "13" gives 1.
        return FunctionUtil.isEmpty(lastVer) ? 2 : !lastVer.equals(versionCode) ? 3 : 1;
    }

    /**
     * 请求调动接口上传设备信息
     *
     * @return ret true 上传成功
     */
    public static boolean doUploadDeviceInfo() {
        boolean result = true;
        // Any result other than 1 triggers an upload, so both a fresh install (2) and a version
        // change (3) upload again.
        if (checkUploadDeviceInfo(Config.APP_CONTEXT) != 1) {
            BaseResponse upRsp = uploadDeviceInfo();
            // Success requires a parsed response whose isSuccess is true; a null from
            // uploadDeviceInfo (HTTP failure) counts as failure.
            if (upRsp != null && upRsp.isSuccess()) {
                // 上传成功后记录
                SPUtils.putString(Config.APP_CONTEXT, "is_first_time_launch", FunctionUtil
                    .getCurrentVersion(Config.APP_CONTEXT));
            } else {
                // A false result makes requestVerifyCode, verifySmsCode, checkBind and getUserInfo
                // return null without sending their own request. Nothing is stored, so the next
                // call tries the upload again.
                result = false;
            }
        }
        // Also returns true when no upload was needed.
        return result;
    }

    /**
     * 上传设备信息
     *
     * @return ret null 表示服务端出错
     */
    public static BaseResponse uploadDeviceInfo() {
        // Sends the IMSI, the IMEI under the name deviceNum, the device model, and a fixed
        // deviceType of "1", all as plain query parameters taken from TDevice.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "device/uploadDeviceInfo"), "imsi", TDevice
            .getImsi(Config.APP_CONTEXT), "deviceNum", TDevice.getImei(Config.APP_CONTEXT), "model", TDevice.getModel(),
            "deviceType", "1");
        if (rsp != null && rsp.getCode() == 200) {
            // Parsed with toTransBaseResponse rather than the BaseResponse constructor that
            // verifyTicket and the other driver calls use.
            return BaseResponse.toTransBaseResponse(rsp.getDataString());
        }
        return null;
    }

    /**
     * 上传设备token
     *
     * @return ret null 表示服务端出错
     */
    public static BaseResponse uploadDeviceToken(String token) {
        // The token is sent as given, without encryption, and this call does not go through
        // doUploadDeviceInfo.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "device/uploadDeviceToken"), "token",
            token);
        if (rsp != null && rsp.getCode() == 200) {
            return BaseResponse.toTransBaseResponse(rsp.getDataString());
        }
        return null;
    }

    /**
     * 申请验证码
     *
     * @param mobile 手机号码
     *
     * @return ret null 表示服务端出错
     */
    public static SmsCodeResponse requestVerifyCode(String mobile) {
        // 请求调动接口上传设备信息
        if (doUploadDeviceInfo()) {
            // Fetches the public key on every call; after the first success it normally comes from
            // Config's cache.
            String publicKey = requestPublickey();
            String rsaMobile = null;
            try {
                // The mobile number is sent only in encrypted form as parameter "m".
                rsaMobile = RSAUtil.encryptByCertificate(mobile, publicKey);
            } catch (Exception e) {
                // Any exception from encryption is logged and turned into a null result, the same
                // value used for a server error, so callers cannot tell the two apart.
                LogUtil.e("XX", "Login", e);
                return null;
            }
            HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "user/get/verifyCode"), "m", rsaMobile);
            if (rsp != null && rsp.getCode() == 200) {
                // The verification id needed later by verifySmsCode is expected to come from this
                // response.
                return new SmsCodeResponse(rsp.getDataString());
            }
        }
        return null;
    }

    /**
     * 手机验证码登录、注册接口
     *
     * @param mobile     手机号码
     * @param tjmobile   推荐人手机号
     * @param verifyId   验证id
     * @param verifyCode 验证码
     *
     * @return ret null 表示服务端出错
     */
    public static LoginResponse verifySmsCode(String mobile, String tjmobile, String verifyId, String verifyCode) {
        LoginResponse ent = null;
        // 请求调动接口上传设备信息
        if (doUploadDeviceInfo()) {
            String publicKey = requestPublickey();
            String rsaMobile = null;
            // Starts as an empty string rather than null, so when no referrer mobile is given the
            // request still carries "rm" with an empty value instead of an encrypted one.
            String rsatjmobile = "";
            String rsaVerifyCode = null;
            try {
                // Mobile and verification code are always encrypted with the same key. An
                // exception on any of the three encryptions abandons the whole login.
                rsaMobile = RSAUtil.encryptByCertificate(mobile, publicKey);
                if (!FunctionUtil.isEmpty(tjmobile)) {
                    rsatjmobile = RSAUtil.encryptByCertificate(tjmobile, publicKey);
                }
                rsaVerifyCode = RSAUtil.encryptByCertificate(verifyCode, publicKey);
            } catch (Exception e) {
                LogUtil.e("XX", "Login", e);
                return ent;
            }
            // Parameter names are short: "c" carries the encrypted code, "m" the encrypted mobile
            // and "rm" the encrypted referrer. verifyId, IMSI and SIM serial are sent unencrypted.
            HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "user/simple/login"), "c",
                rsaVerifyCode, "m", rsaMobile, "rm", rsatjmobile, "verifyId", verifyId,
                "imsi", TDevice.getImsi(Config.APP_CONTEXT), "simCode", TDevice
                    .getSimSerialNumber(Config.APP_CONTEXT));
            if (rsp != null && rsp.getCode() == 200) {
                // ent stays null for a non-200 status, for a failed device upload, and for an
                // encryption failure.
                ent = new LoginResponse(rsp.getDataString());
            }
        }
        return ent;
    }

    /**
     * 模拟登录认证接口，用于检查用户绑定状态
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     *
     * @return ret null 表示服务端出错
     */
    public static LoginResponse checkBind(String casId, String accessToken) {
        LoginResponse ent = null;
        // 请求调动接口上传设备信息
        if (doUploadDeviceInfo()) {
            // The user id and token go into the URL path, so both are formatted into the action
            // string before Config builds the full URL.
            String action = String.format("user/%s/%s/checkBinding", casId, accessToken);
            HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
            if (rsp != null && rsp.getCode() == 200) {
                ent = new LoginResponse(rsp.getDataString());
            }
        }
        return ent;
    }

    /**
     * 退出接口
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     *
     * @return ret null 表示服务端出错
     */
    public static LoginResponse logout(String casId, String accessToken) {
        LoginResponse ent = null;
        // Unlike the login calls, logout does not require a successful device upload first.
        String action = String.format("user/%s/%s/logout", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LoginResponse(rsp.getDataString());
            // Marks the parsed response as the result of a logout; this happens only when a 200
            // response was received.
            ent.setLogout(true);
        }
        return ent;
    }

    /**
     * 获取个人资料
     *
     * @return ret null 表示服务端出错
     */
    public static UserInfoResponse getUserInfo() {
        UserInfoResponse ent = null;
        if (doUploadDeviceInfo()) {
            // Passes the path template with its two %s slots unfilled and leaves them to
            // getServerUrlWithUser, whereas updateUserInfo formats casId and accessToken into the
            // path itself.
            HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrlWithUser("v1", "user/%s/%s/get"));
            if (rsp != null && rsp.getCode() == 200) {
                ent = new UserInfoResponse(rsp.getDataString());
            }
        }
        return ent;
    }

    /**
     * 修改个人资料
     */
    public static UserInfoResponse updateUserInfo(String casId, String accessToken, String nickName, String gender) {
        UserInfoResponse ent = null;
        // Nickname and gender are sent as plain query parameters; no device upload or encryption
        // is involved.
        String action = String.format("user/%s/%s/update", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "nickName", nickName, "gender",
            gender);
        if (rsp != null && rsp.getCode() == 200) {
            ent = new UserInfoResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 获取区域内地址搜索
     *
     * @param keyword  检索的关键词
     * @param cityName 城市名
     *
     * @return ret null 表示服务端出错
     */
    public static SuggestionResponse getPlaceSuggestion(String keyword, String cityName) {
        // Like getUserInfo, relies on getServerUrlWithUser to fill the two %s slots in the map
        // path.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrlWithUser("v1", "map/%s/%s/place/suggestion"),
            "keyword", keyword, "cityName", cityName);
        SuggestionResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new SuggestionResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 根据经纬度，搜索就近有效的路线
     *
     * @param startLocationX 起点纬度 startLocationY 起点经度 endLocationX 终点纬度 endLocationY 终点经度
     *
     * @return ret null 表示服务端出错
     */
    public static LineResponse getLineSearch(String startLocationX, String startLocationY, String endLocationX,
                                             String endLocationY) {
        // The four coordinates are passed through as strings unchanged. Per the javadoc, X carries
        // latitude and Y longitude.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrlWithUser("v1", "line/%s/%s/search"),
            "startLocationX", startLocationX, "startLocationY", startLocationY, "endLocationX", endLocationX,
            "endLocationY", endLocationY);
        LineResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询路线明细接口
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param lineId      路线id
     *
     * @return ret null 表示服务端出错
     */
    public static LineDetialResponse getLineDetial(String casId, String accessToken, String lineId) {
        // The line id becomes the third path segment after the user id and token, so an id
        // containing a slash would change the path.
        String action = String.format("line/%s/%s/detail/%s/get", casId, accessToken, lineId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        LineDetialResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineDetialResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询消费记录
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static BillResponse getBillSearch(String casId, String accessToken, int pageIndex, int pageSize) {
        String action = String.format("user/%s/%s/bill/search", casId, accessToken);
        // Page numbers are turned into strings by concatenation; for example pageIndex 2 and
        // pageSize 20 become "2" and "20". No range check is made here.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        BillResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new BillResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询我的线路申请记录
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static LineApplyResponse getLineApplySearch(String casId, String accessToken, int pageIndex, int pageSize) {
        String action = String.format("line/%s/%s/apply/search", casId, accessToken);
        // Uses the same paging parameters as getBillSearch, but under the line/apply path.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        LineApplyResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineApplyResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询用户包车订单信息
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredResponse getCharteredSearch(String casId, String accessToken, int pageIndex, int pageSize) {
        String action = String.format("order/%s/%s/chartered/search", casId, accessToken);
        // Paging works as in getBillSearch, under the order/chartered path.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        CharteredResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 创建包车
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredCreateResponse orderCharteredCreate(String casId, String accessToken, String cityName,
                                                               String contact, String mobile, String type,
                                                               String carNumber, String peopleNumber,
                                                               String startSite, String endSite, String bookingTime,
                                                               String sBackTs, String remark) {
        // Builds the action path before fetching the key; the key is needed only to encrypt the
        // contact mobile.
        String action = String.format("order/%s/%s/chartered/create", casId, accessToken);
        String publicKey = requestPublickey();
        String contactM = null;
        try {
            // Only the mobile number is encrypted, as contactM. The contact name and every other
            // field go out in plain text.
            contactM = RSAUtil.encryptByCertificate(mobile, publicKey);
        } catch (Exception e) {
            LogUtil.e("XX", "Login", e);
            return null;
        }
        // The bookingTime argument is sent under the name startTime and sBackTs under backTime, so
        // the argument names differ from the wire names.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "cityName", cityName, "contact",
            contact, "contactM", contactM, "carNumber", carNumber, "peopleNumber", peopleNumber, "startSite",
            startSite, "endSite", endSite, "startTime", bookingTime, "type", type, "remark", remark, "backTime",
            sBackTs);
        CharteredCreateResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredCreateResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 用户包车订单详情
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param charteredId 包车主键
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredDetialResponse getCharteredDetial(String casId, String accessToken, String charteredId) {
        // The chartered order id is placed in the path between chartered and get.
        String action = String.format("order/%s/%s/chartered/%s/get", casId, accessToken, charteredId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        CharteredDetialResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredDetialResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 包车预支付（预产生支付订单，为支付做准备）
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param charteredId 包车主键id
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredPrePayResponse getCharteredPrepay(String casId, String accessToken, String charteredId) {
        // Creates the pending payment on the server. getCharteredPay uses the same path shape with
        // pay, so callers presumably call this first, as its javadoc describes.
        String action = String.format("order/%s/%s/chartered/%s/prePay", casId, accessToken, charteredId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        CharteredPrePayResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredPrePayResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 包车支付（开始发起支付）
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param charteredId 包车主键id
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredPayResponse getCharteredPay(String casId, String accessToken, String charteredId) {
        // Same path layout as the prepay call, ending in pay.
        String action = String.format("order/%s/%s/chartered/%s/pay", casId, accessToken, charteredId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        CharteredPayResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredPayResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 订单取消
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param charteredId 包车主键
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredCancleResponse getCharteredCancel(String casId, String accessToken, String charteredId) {
        // Cancel and applyRefund below differ only in their last path segment.
        String action = String.format("order/%s/%s/chartered/%s/cancel", casId, accessToken, charteredId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        CharteredCancleResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredCancleResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 订单退款申请
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param charteredId 包车主键
     *
     * @return ret null 表示服务端出错
     */
    public static CharteredApplyRefundResponse getCharteredApplyRefund(String casId, String accessToken,
                                                                       String charteredId) {
        String action = String.format("order/%s/%s/chartered/%s/applyRefund", casId, accessToken,
            charteredId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        CharteredApplyRefundResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CharteredApplyRefundResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 用户车票查询接口（我的车票）
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static TicketMyResponse getUserTicketSearch(String casId, String accessToken, int pageIndex, int pageSize) {
        // Paging works as in getBillSearch, under the user/ticket path.
        String action = String.format("user/%s/%s/ticket/search", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        TicketMyResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketMyResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 用户确认用车
     *
     * @param casId          用户id
     * @param accessToken    用户令牌
     * @param userTicketId   车票主键id
     *
     * @return ret null 表示服务端出错
     */
    public static VerifyTicketResponse confirmUseTicket(String casId, String accessToken, String userTicketId) {
        // The ticket id goes in the query as userTicketId rather than in the path.
        String action = String.format("user/%s/%s/confirmUseTicket", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "userTicketId", userTicketId);
        VerifyTicketResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new VerifyTicketResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 用户申请退票
     *
     * @param casId        用户id
     * @param accessToken  用户令牌
     * @param userTicketId 车票主键id
     *
     * @return ret null 表示服务端出错
     */
    public static TicketRefundResponse ticketRefund(String casId, String accessToken, String userTicketId) {
        // This path starts with ticket rather than user or order, with the ticket id sent as a
        // query parameter.
        String action = String.format("ticket/%s/%s/refund", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "userTicketId", userTicketId);
        TicketRefundResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketRefundResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 用户车票查询接口
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param ticketId    车票主键id
     *
     * @return ret null 表示服务端出错
     */
    public static TicketDetialResponse getUserTicketDetial(String casId, String accessToken, String ticketId) {
        // Takes the ticket id as a query parameter named ticketId.
        String action = String.format("user/%s/%s/ticket/detail", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "ticketId", ticketId);
        TicketDetialResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketDetialResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询购票订单
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static TicketOrderResponse getOrderTicketSearch(String casId, String accessToken, int pageIndex,
                                                           int pageSize) {
        // Paging works as in getBillSearch, under the order/ticket path.
        String action = String.format("order/%s/%s/ticket/search", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        TicketOrderResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketOrderResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 获取车票订单明细
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param id          车票订单明细id
     *
     * @return ret null 表示服务端出错
     */
    public static OrderDetialResponse orderDetialGet(String casId, String accessToken, String id) {
        // The order detail id is a path segment here, not a query parameter.
        String action = String.format("order/%s/%s/ticket/%s/get", casId, accessToken, id);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        OrderDetialResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new OrderDetialResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 创建车票订单
     *
     * @param casId          用户id
     * @param accessToken    用户令牌
     * @param lineClassId    线路班次id
     * @param lineId         线路主键id
     * @param lineTicketIds  线路车票关联主键id列表，格式：1,2,3
     * @param onStationId    上车站点id
     * @param offStationId   下车站点id
     * @param onTime         上车时间
     * @param offTime        下车时间
     * @param orderLocationX 下单地址纬度
     * @param orderLocationY 下单地址经度
     *
     * @return ret null 表示服务端出错
     */
    public static TicketOrderCreateResponse orderTicketCreate(String casId, String accessToken, String lineClassId,
                                                              String lineId, String lineTicketIds, String onStationId,
                                                              String offStationId, String onTime, String offTime,
                                                              String orderLocationX, String orderLocationY) {
        String action = String.format("order/%s/%s/ticket/create", casId, accessToken);
        // lineTicketIds is forwarded as one string, for example "1,2,3"; no splitting or checking
        // happens here.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "lineClassId", lineClassId,
            "lineId", lineId, "lineTicketIds", lineTicketIds, "onStationId", onStationId, "offStationId", offStationId,
            "onTime", onTime, "offTime", offTime, "orderLocationX", orderLocationX, "orderLocationY", orderLocationY);
        TicketOrderCreateResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketOrderCreateResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 确认车票订单
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param orderId     订单主键id
     *
     * @return ret null 表示服务端出错
     */
    public static TicketOrderConfirmResponse orderTicketConfirm(String casId, String accessToken, String orderId) {
        // Confirms an order created by orderTicketCreate, addressed by its id in the path.
        String action = String.format("order/%s/%s/ticket/%s/confirm", casId, accessToken, orderId);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        TicketOrderConfirmResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketOrderConfirmResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 发起充值
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param amount      充值金额
     *
     * @return ret null 表示服务端出错
     */
    public static PayResponse orderRechargePay(String casId, String accessToken, String amount) {
        String action = String.format("order/%s/%s/recharge/pay", casId, accessToken);
        // The amount is sent as the caller's string, so any formatting or validation is left to
        // the caller and the server.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "amount", amount);
        PayResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new PayResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 卡密充值
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param cardPwd     卡密
     *
     * @return ret null 表示服务端出错
     */
    public static CardPayResponse orderCardPay(String casId, String accessToken, String cardPwd) {
        // Needs the public key to encrypt the card secret; if the key cannot be obtained,
        // encryption is expected to throw and the method returns null.
        String publicKey = requestPublickey();
        // Initialised to an empty string, but it is either replaced by the encrypted value or the
        // method returns early, so an empty card value is never sent.
        String rsaCard = "";
        try {
            rsaCard = RSAUtil.encryptByCertificate(cardPwd, publicKey);
        } catch (Exception e) {
            LogUtil.e("XX", "Login", e);
            return null;
        }
        // The endpoint path is fixed, so casId and accessToken travel as query parameters instead
        // of path segments; only cardPwd is encrypted.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "recharge/cardRecharge"), "casId", casId,
            "accessToken", accessToken, "cardPwd", rsaCard);
        CardPayResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new CardPayResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询充值历史记录
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param pageIndex   第几页
     * @param pageSize    每页多少行
     *
     * @return ret null 表示服务端出错
     */
    public static ChargeHistoryResponse orderRechargeSearch(String casId, String accessToken, int pageIndex,
                                                            int pageSize) {
        String action = String.format("order/%s/%s/recharge/search", casId, accessToken);
        // Paging works as in getBillSearch, under the order/recharge path.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "pageIndex", "" + pageIndex,
            "pageSize", "" + pageSize);
        ChargeHistoryResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new ChargeHistoryResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询用户可购买的会员票
     *
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @return ret null 表示服务端出错
     */
    public static TicketTmpResponse ticketTempTicketSearch(String casId, String accessToken) {
        // Takes no parameters beyond the user id and token in the path.
        String action = String.format("ticket/%s/%s/tempTicket/search", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        TicketTmpResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketTmpResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 购买临时票(会员票)
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param tempTicketId 票种Id
     * @param count 购买数量
     * @return ret null 表示服务端出错
     */
    public static TicketOrderTmpResponse ticketTempTicketBuy(String casId, String accessToken,long tempTicketId, int count) {
        String action = String.format("order/%s/%s/tempTicket/buy", casId, accessToken);
        // tempTicketId is converted from long to string by concatenation, while count is passed as
        // an int, unlike the string values used elsewhere.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "tempTicketId", ""+tempTicketId, "count", count);
        TicketOrderTmpResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TicketOrderTmpResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 根据车票ID查询附近公交车简要信息，获取车辆的经纬度
     * @param casId       用户id
     * @param accessToken 用户令牌
     * @param ticketId  车票ID（普通车票）
     * @return ret null 表示服务端出错
     */
    public static LineSimpleResponse getLineSimpleInfoFormap(String casId, String accessToken,String ticketId){
        String action = String.format("user/%s/%s/ticket/bus/where", casId, accessToken);
        // Sends the ticket id as ticketId; per the javadoc the response carries the bus position.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "ticketId", ticketId);
        LineSimpleResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineSimpleResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 提交线路申请
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @param startSite 起点名
     * @param startLocationX 纬度
     * @param startLocationY 经度
     * @param endSite 终点名
     * @param endLocationX 纬度
     * @param endLocationY 经度
     * @param onHour 上车小时
     * @param onMin 上车分钟
     * @return ret null 表示服务端出错
     */
    public static LineApplyRequestResponse getLineApply(String casId, String accessToken
            ,String startSite,String startLocationX,String startLocationY,String endSite,String endLocationX,String endLocationY
            ,String onHour, String onMin){
        String action = String.format("line/%s/%s/apply", casId, accessToken);
        // Only the boarding time is taken from the caller. offHour and offMin are always sent as
        // "0".
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action),"startSite",startSite,"startLocationX",startLocationX,"startLocationY",startLocationY,"endSite",endSite,"endLocationX",endLocationX,"endLocationY",endLocationY,"onHour",onHour,"onMin",onMin,"offHour","0","offMin","0");
        LineApplyRequestResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineApplyRequestResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 查询用户会员路线方向列表
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @return ret null 表示服务端出错
     */
    public static VipListResponse userVipDirectionSearch(String casId, String accessToken) {
        String action = String.format("user/%s/%s/vipDirection/search", casId, accessToken);
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action));
        VipListResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new VipListResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 计算用户会员卡购买价格
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @param vipId 会员方向id
     * @param count 会员卡数量
     * @return ret null 表示服务端出错
     */
    public static VipCostResponse orderUserVipCalculateCost(String casId, String accessToken,String vipId,String count) {
        String action = String.format("order/%s/%s/userVip/calculateCost", casId, accessToken);
        // Shares its parameters with orderUserVipBuy, so a price can be calculated and then bought
        // with the same vipId and count.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "vipId", vipId, "count", count);
        VipCostResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new VipCostResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 购买会员卡
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @param vipId 会员方向id
     * @param count 会员卡数量
     * @return ret null 表示服务端出错
     */
    public static VipBuyResponse orderUserVipBuy(String casId, String accessToken,String vipId,String count) {
        String action = String.format("order/%s/%s/userVip/buy", casId, accessToken);
        // vipId and count are forwarded as strings without checks.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", action), "vipId", vipId, "count", count);
        VipBuyResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new VipBuyResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 获取开通公交城市列表，优先使用缓存
     *
     * @return ret null 表示服务端出错
     */
    public static CityResponse getCityList() {

        CityResponse ent = null;
        // Cached text is used only while Config reports it as within the limit 1440 (24 * 60).
        // Otherwise ent stays null and the server is asked.
        if (Config.IsCacheDataAvailable(24 * 60, "CITY_TS", "CITY_JSON")) {
            ent = new CityResponse(Config.GetCacheData("CITY_JSON"));
        }
        // Falls back to the network when there was no valid cache, or when the cached text parses
        // to an unsuccessful or empty result. For example, a cached response with zero items
        // forces a request.
        if (ent == null || !ent.isSuccess() || ent.getItems() == null || ent.getItems().size() <= 0) {
            HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "common/getOpenCityData"));
            if (rsp != null && rsp.getCode() == 200) {
                ent = new CityResponse(rsp.getDataString());
                if (ent != null && ent.isSuccess() && ent.getItems() != null && ent.getItems().size() > 0) {
                    // Stores the raw body only for a successful result with at least one item, so
                    // a failed or empty reply never overwrites a good cached list.
                    Config.SetCacheData("CITY_TS", "CITY_JSON", rsp.getDataString());
                }
            }
        }
        // Can return a non-null but unsuccessful response from the server, a cached response with
        // no items if the refresh fails, or null when the cache was invalid and the request
        // failed.
        return ent;
    }


    /**
     * 根据司机的casId、token和日期获取安排和任务列表
     *
     * @return ret null 表示服务端出错
     */
    public static TaskResponse getDriverArrangeList(String casId, String accessToken, String date) {
        // The driver calls use fixed paths and pass casId and accessToken as query parameters
        // instead of path segments.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "driver/arrange/getDriverArrangeList"), "casId", casId, "accessToken", accessToken, "date", date);
        TaskResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new TaskResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 获取车票 车辆站点清单
     * @return ret null 表示服务端出错
     */
    public static LineResponse getTicketListByStation(String casId, String accessToken, String classId, String date) {
        // Parses the station ticket list into LineResponse, the same type used by getLineSearch.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "driver/ticket/getTicketListByStation"), "casId",
                casId, "accessToken", accessToken,"classId",classId, "date", date);
        LineResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new LineResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 司机扫一扫进行验票
     * @return ret null 表示服务端出错
     */
    public static BaseResponse verifyTicket(String casId, String accessToken,String ticketNo,String lineType,String calssId) {
        // The class id is sent under the parameter name calssId, spelled as in the argument.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "driver/ticket/verifyTicket"), "casId",
                casId, "accessToken", accessToken,"ticketNo",ticketNo,"lineType",lineType,"calssId",calssId);
        BaseResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            // Uses the BaseResponse constructor directly, unlike uploadDeviceInfo, which goes
            // through toTransBaseResponse.
            ent = new BaseResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 司机手动通过站
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @param arrangeId 安排ID
     * @param lineId 线路ID
     * @param calssId 路 classId
     * @param stationId 站点Id
     * @return ret null 表示服务端出错
     */
    public static BaseResponse passStation(String casId, String accessToken,String arrangeId,String lineId,String calssId,String stationId) {
        // Sends arrangeId, lineId and stationId along with the driver's credentials.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "driver/arrange/passStation"), "casId",
                casId, "accessToken", accessToken,"arrangeId",arrangeId,"lineId",lineId,"stationId",stationId);
        BaseResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new BaseResponse(rsp.getDataString());
        }
        return ent;
    }

    /**
     * 上传车辆经纬度
     * @param casId 用户id
     * @param accessToken 用户令牌
     * @param locX 纬度
     * @param locY 经度
     * @return ret null 表示服务端出错
     */
    public static BaseResponse uploadLocation(String casId, String accessToken,String locX,String locY) {
        // Coordinates are sent as the caller's strings under locX and locY, with no conversion.
        HttpResponseData rsp = Command.makeHttpGet(Config.getServerUrl("v1", "driver/location/verifyTicket"), "casId",
                casId, "accessToken", accessToken,"locX",locX,"locY",locY);
        BaseResponse ent = null;
        if (rsp != null && rsp.getCode() == 200) {
            ent = new BaseResponse(rsp.getDataString());
        }
        return ent;
    }
}
