/*
 * Turns JSON response text into model objects, with one static method per kind of response, each
 * returning its result as an Object. All methods follow one shape: result is read with optBoolean,
 * so a missing or unreadable value gives false, and msg is read with optString, giving an empty
 * string when absent. The data object is read only when result is true. Malformed text makes the
 * JSONObject constructor throw JSONException, which every method passes to its caller.
 * parsePayInfo also writes AppConfig.payUrl, which PaymentHandler reads later.
 */
package com.pellaro.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pellaro.config.AppConfig;
import com.pellaro.model.BaseResult;
import com.pellaro.model.ChatStatusResult;
import com.pellaro.model.GameLoginResult;
import com.pellaro.model.InitResponse;
import com.pellaro.model.LoginStatusResult;
import com.pellaro.model.OrderInfo;
import com.pellaro.model.PayChannel;
import com.pellaro.model.PayInfoResult;
import com.pellaro.model.RewardItem;
import com.pellaro.model.UpdateResult;
import com.pellaro.model.ValidResult;

public class JsonResponseParser
{
  public static Object parseChatStatus(String json)
    throws JSONException
  {
    ChatStatusResult localChatStatusResult = new ChatStatusResult();
    JSONObject localJSONObject = new JSONObject(json);
    boolean bool1 = localJSONObject.optBoolean("result");
    localChatStatusResult.setResult(Boolean.valueOf(bool1));
    localChatStatusResult.setMsg(localJSONObject.optString("msg"));
    if (bool1)
    {
      JSONObject localJSONObject1 = localJSONObject.optJSONObject("data");
      // Unlike most parsers here, this one tolerates a missing data object, and the result then
      // carries only result and msg. chatcount is read with optInt, so an absent value becomes 0
      // and 4.7 becomes 4.
      if (localJSONObject1 != null)
      {
        localChatStatusResult.setChatCount(localJSONObject1.optInt("chatcount"));
        localChatStatusResult.setChat(localJSONObject1.optString("chat"));
        localChatStatusResult.setNoticeUrl(localJSONObject1.optString("noticeurl"));
        localChatStatusResult.setGameOver(localJSONObject1.optString("gameover"));
        localChatStatusResult.setShiming(localJSONObject1.optString("shiming"));
      }
    }
    return localChatStatusResult;
  }

  public static Object parseGameLogin(String json)
    throws JSONException
  {
    // Every field except login_allow is kept as a string, age and time included, because optString
    // also turns numbers into their text.
    GameLoginResult localGameLoginResult = new GameLoginResult();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localGameLoginResult.setResult(Boolean.valueOf(bool));
    localGameLoginResult.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      // When result is true, the data object must be present, since it is read without a null
      // check. Each string field becomes empty when its key is absent.
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      localGameLoginResult.setGameToken(localJSONObject2.optString("gametoken"));
      localGameLoginResult.setTime(localJSONObject2.optString("time"));
      localGameLoginResult.setUid(localJSONObject2.optString("uid"));
      localGameLoginResult.setUserUrl(localJSONObject2.optString("userurl"));
      localGameLoginResult.setOrderUrl(localJSONObject2.optString("orderurl"));
      localGameLoginResult.setUname(localJSONObject2.optString("uname"));
      localGameLoginResult.setPwd(localJSONObject2.optString("pwd"));
      localGameLoginResult.setLibaoUrl(localJSONObject2.optString("libaourl"));
      localGameLoginResult.setService(localJSONObject2.optString("service"));
      localGameLoginResult.setTuijian(localJSONObject2.optString("tuijian"));
      localGameLoginResult.setValid(localJSONObject2.optString("valid"));
      localGameLoginResult.setGameUrl(localJSONObject2.optString("gameurl"));
      localGameLoginResult.setChatStatus(localJSONObject2.optString("chatstatus"));
      localGameLoginResult.setShiming(localJSONObject2.optString("shiming"));
      localGameLoginResult.setShimingUrl(localJSONObject2.optString("shimingurl"));
      localGameLoginResult.setAge(localJSONObject2.optString("age"));
      localGameLoginResult.setBirthday(localJSONObject2.optString("birthday"));
      localGameLoginResult.setNoticeUrl(localJSONObject2.optString("noticeurl"));
      localGameLoginResult.setLogShimingUrl(localJSONObject2.optString("logshimingurl"));
      // Login is allowed unless the server says otherwise
      if (localJSONObject2.has("login_allow"))
      {
        // For example, {"login_allow":false} gives false and {"login_allow":"true"} gives true
        // through optBoolean's string handling, while a response with no such key gives true.
        boolean bool2 = localJSONObject2.optBoolean("login_allow");
        localGameLoginResult.setLoginAllow(Boolean.valueOf(bool2));
      }
      else
      {
        localGameLoginResult.setLoginAllow(Boolean.valueOf(true));
      }
    }
    return localGameLoginResult;
  }

  public static Object parseLogin(String json)
    throws JSONException
  {
    // Returns an InitResponse even on failure, with only result and msg filled.
    InitResponse localInitResponse = new InitResponse();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localInitResponse.setResult(bool);
    localInitResponse.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      // data is required whenever result is true, since it is read without a null check.
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      localInitResponse.setToken(localJSONObject2.optString("token"));
      localInitResponse.setSessid(localJSONObject2.optString("sessid"));
      localInitResponse.setQq(localJSONObject2.optString("qq"));
      localInitResponse.setPhone(localJSONObject2.optString("phone"));
      localInitResponse.setFpwd(localJSONObject2.optString("fpwd"));
      localInitResponse.setDscret(localJSONObject2.optString("dscret"));
      localInitResponse.setLibaofloat(localJSONObject2.optString("libaofloat"));
      localInitResponse.setUserfloat(localJSONObject2.optString("userfloat"));
      localInitResponse.setServicefloat(localJSONObject2.optString("servicefloat"));
      localInitResponse.setTuijianfloat(localJSONObject2.optString("tuijianfloat"));
      localInitResponse.setLibaonew(localJSONObject2.optString("libaonew"));
      localInitResponse.setServicenew(localJSONObject2.optString("servicenew"));
      localInitResponse.setAgree(localJSONObject2.optString("agree"));
      // The shanyan object is optional. Without it, appid and appkey are never set on the result.
      JSONObject localJSONObject3 = localJSONObject2.optJSONObject("shanyan");
      if (localJSONObject3 != null)
      {
        localInitResponse.setAppid(localJSONObject3.optString("appid"));
        localInitResponse.setAppkey(localJSONObject3.optString("appkey"));
      }
    }
    return localInitResponse;
  }

  public static Object parseLoginStatus(String json)
    throws JSONException
  {
    LoginStatusResult localLoginStatusResult = new LoginStatusResult();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localLoginStatusResult.setResult(Boolean.valueOf(bool));
    localLoginStatusResult.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      localLoginStatusResult.setCode(localJSONObject2.optString("code"));
      // is_login becomes false when absent, through optBoolean's default.
      localLoginStatusResult.setLogin(Boolean.valueOf(localJSONObject2.optBoolean("is_login")));
    }
    return localLoginStatusResult;
  }

  public static Object parsePayInfo(String json)
    throws JSONException
  {
    PayInfoResult localPayInfoResult = new PayInfoResult();
    List payList = new ArrayList();
    List rewardList = new ArrayList();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localPayInfoResult.setResult(bool);
    localPayInfoResult.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      // optInt truncates decimals, so a money value of 9.9 is stored as 9, and absent values
      // become 0.
      localPayInfoResult.setGlod(localJSONObject2.optInt("glod"));
      localPayInfoResult.setMoney(localJSONObject2.optInt("money"));
      localPayInfoResult.setRate(localJSONObject2.optInt("rate"));
      localPayInfoResult.setActivity(localJSONObject2.optString("activity"));
      // This is overwritten only on a successful response, so a failed one leaves the last stored
      // value in place. An absent purl stores an empty string, which PaymentHandler treats as
      // having no fallback page.
      AppConfig.payUrl = localJSONObject2.optString("purl");
      JSONArray payArray = localJSONObject2.optJSONArray("paylist");
      // paylist must be present, because its length is read without a null check, and each element
      // must be a JSON object for the cast. overdrawn becomes 0 when absent.
      for (int i = 0; i < payArray.length(); i++)
      {
        JSONObject payJson = (JSONObject)payArray.opt(i);
        PayChannel localPayChannel = new PayChannel();
        localPayChannel.setOverdrawn(payJson.optLong("overdrawn"));
        localPayChannel.setPayChar(payJson.optString("paychar"));
        localPayChannel.setPayName(payJson.optString("payname"));
        payList.add(localPayChannel);
      }
      localPayInfoResult.setPayList(payList);
      JSONArray rewardArray = localJSONObject2.optJSONArray("reward");
      // The same requirements hold for reward. An absent amount becomes 0, and an absent award
      // becomes NaN, the optDouble default.
      for (int j = 0; j < rewardArray.length(); j++)
      {
        JSONObject rewardJson = (JSONObject)rewardArray.opt(j);
        RewardItem localRewardItem = new RewardItem();
        localRewardItem.setAmount(rewardJson.optInt("amount"));
        localRewardItem.setAward(rewardJson.optDouble("award"));
        rewardList.add(localRewardItem);
      }
      localPayInfoResult.setRewardList(rewardList);
      // Both list setters are called only on success, so a failed result never has its pay or
      // reward list set.
      return localPayInfoResult;
    }
    return localPayInfoResult;
  }

  public static Object parsePayOrder(String json)
    throws JSONException
  {
    OrderInfo localOrderInfo = new OrderInfo();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localOrderInfo.setResult(bool);
    localOrderInfo.setMsg(localJSONObject1.optString("msg"));
    // Returns early on failure. On success, both data and its nested extinfo object are optional.
    if (!bool)
      return localOrderInfo;
    JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
    if (localJSONObject2 != null)
    {
      // These keys are capitalised, and org.json lookups are case-sensitive, so a payurl key would
      // not match PayUrl. PaymentHandler opens this PayUrl for one of its messages.
      localOrderInfo.setPayUrl(localJSONObject2.optString("PayUrl"));
      localOrderInfo.setBillNo(localJSONObject2.optString("Billno"));
      JSONObject localJSONObject3 = localJSONObject2.optJSONObject("extinfo");
      if (localJSONObject3 != null)
      {
        localOrderInfo.setMz(localJSONObject3.optString("mz"));
        localOrderInfo.setOid(localJSONObject3.optString("oid"));
        localOrderInfo.setSessid(localJSONObject3.optString("sessid"));
        localOrderInfo.setSpid(localJSONObject3.optString("spid"));
        localOrderInfo.setSpurl(localJSONObject3.optString("spurl"));
        localOrderInfo.setWzm(localJSONObject3.optString("wzm"));
        localOrderInfo.setSign(localJSONObject3.optString("sign"));
      }
    }
    return localOrderInfo;
  }

  /**
   * Reads only result and msg, for responses that carry no data object.
   */
  public static Object parseResult(String json)
    throws JSONException
  {
    BaseResult localBaseResult = new BaseResult();
    JSONObject localJSONObject = new JSONObject(json);
    boolean bool = localJSONObject.optBoolean("result");
    localBaseResult.setResult(Boolean.valueOf(bool));
    localBaseResult.setMsg(localJSONObject.optString("msg"));
    return localBaseResult;
  }

  public static Object parseUpdate(String json)
    throws JSONException
  {
    UpdateResult localUpdateResult = new UpdateResult();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localUpdateResult.setResult(Boolean.valueOf(bool));
    localUpdateResult.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      localUpdateResult.setAnnouncementStatus(Boolean.valueOf(localJSONObject2.optBoolean("announcemenstatus")));
      localUpdateResult.setAnnouncementUrl(localJSONObject2.optString("announcementurl"));
      localUpdateResult.setUpdateContent(localJSONObject2.optString("updatecontent"));
      localUpdateResult.setNewVersion(Boolean.valueOf(localJSONObject2.optBoolean("newversion")));
      localUpdateResult.setVersionUrl(localJSONObject2.optString("versionurl"));
      // getString, unlike the opt calls, throws JSONException when updatetype is absent, so a
      // successful response without it fails the whole parse.
      localUpdateResult.setUpdateType(localJSONObject2.getString("updatetype"));
    }
    return localUpdateResult;
  }

  public static Object parseValid(String json)
    throws JSONException
  {
    ValidResult localValidResult = new ValidResult();
    JSONObject localJSONObject1 = new JSONObject(json);
    boolean bool = localJSONObject1.optBoolean("result");
    localValidResult.setResult(Boolean.valueOf(bool));
    localValidResult.setMsg(localJSONObject1.optString("msg"));
    if (bool)
    {
      // data is required on success, and valid becomes an empty string when absent.
      JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");
      localValidResult.setValid(localJSONObject2.optString("valid"));
    }
    return localValidResult;
  }
}
