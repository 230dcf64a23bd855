/*
 * Feeds hand-written JSON answers to JsonResponseParser's static parse methods and checks the
 * model objects they return, each cast from Object. It covers a failed answer, whose message is
 * kept while its data fields come back empty, and successful pay-info and pay-order answers.
 * parsePayInfo also writes the pay URL into the shared AppConfig.payUrl, which is checked as a
 * side effect.
 */
package com.pellaro.http;

import static org.junit.Assert.*;

import com.pellaro.config.AppConfig;
import com.pellaro.model.GameLoginResult;
import com.pellaro.model.InitResponse;
import com.pellaro.model.OrderInfo;
import com.pellaro.model.PayChannel;
import com.pellaro.model.PayInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseParserTest {

    @Test
    public void failedAnswerCarriesMessageAndNoData() throws Exception {
        // With result false the uid present in data is not read, so getUid returns an empty
        // string, not null.
        GameLoginResult login = (GameLoginResult) JsonResponseParser
                .parseGameLogin("{\"result\":false,\"msg\":\"密码错误\",\"data\":{\"uid\":\"7\"}}");
        assertFalse(login.isSuccess());
        assertEquals("密码错误", login.getMessage());
        assertEquals("", login.getUid());
        InitResponse init = (InitResponse) JsonResponseParser
                .parseLogin("{\"result\":false,\"msg\":\"appid missing\",\"data\":{\"sessid\":\"s1\"}}");
        // InitResponse exposes msg through getErrorMessage, and sessid stays empty for the same
        // reason.
        assertEquals("appid missing", init.getErrorMessage());
        assertEquals("", init.getSessid());
    }

    @Test
    public void payListAndOrderExtinfo() throws Exception {
        PayInfoResult pay = (PayInfoResult) JsonResponseParser.parsePayInfo("{\"result\":true,\"data\":{"
                + "\"money\":30,\"purl\":\"http://pay.test/p\",\"paylist\":[{\"paychar\":\"alipay\",\"payname\":\"A\"},"
                + "{\"paychar\":\"platform\",\"payname\":\"P\"}],\"reward\":[{\"amount\":100,\"award\":0.5}]}}");
        // purl is checked in the static AppConfig.payUrl, not on the returned result.
        assertEquals("http://pay.test/p", AppConfig.payUrl);
        assertEquals(30, pay.getFlatPayMoney());
        assertEquals(2, pay.getProductList().size());
        // paylist order is kept: the second entry, index 1, is the platform channel.
        assertEquals("platform", ((PayChannel) pay.getProductList().get(1)).getPayChar());

        OrderInfo order = (OrderInfo) JsonResponseParser.parsePayOrder("{\"result\":true,\"data\":{"
                + "\"PayUrl\":\"http://pay.test/o\",\"Billno\":\"B1\",\"extinfo\":{\"mz\":\"6\",\"oid\":\"O1\","
                + "\"spid\":\"alipay\",\"sign\":\"s9\"}}}");
        assertEquals("http://pay.test/o", order.getPayUrl());
        // Fields nested in extinfo are read straight off OrderInfo: mz as the face value and oid
        // as the order id, along with spid and sign.
        assertEquals("6", order.getFaceValue());
        assertEquals("O1", order.getOrderId());
        assertEquals("alipay", order.getSpid());
        assertEquals("s9", order.getSign());
    }
}
