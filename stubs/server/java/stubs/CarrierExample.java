/*
 * Start example, not a stand-in: runs the carrier auth library (com.sdk) against the CarrierServer
 * stand-in and prints what the callback is told. Its name keeps it out of the default test run:
 *   mvn -B -q test -Dtest=CarrierExample
 */
package stubs;

import com.sdk.base.api.CallBack;
import com.sdk.mobile.config.MobileConfig;
import com.sdk.mobile.handler.MobileHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierExample {
    private boolean told;

    @Test
    public void requestAccessCode() throws Exception {
        CarrierServer server = new CarrierServer("demo-app", "13800005678");
        MobileConfig.baseUrl = server.url();
        new MobileHandler(RuntimeEnvironment.getApplication(), 10, new CallBack() {
            @Override
            public void onSuccess(int operatorType, String msg, int code, Object result, String traceId) {
                System.out.println("onSuccess code=" + code + " msg=" + msg + " result=" + result + " traceId=" + traceId);
                told = true;
            }

            @Override
            public void onFailed(int operatorType, int code, String msg, String traceId) {
                System.out.println("onFailed code=" + code + " msg=" + msg + " traceId=" + traceId);
                told = true;
            }
        }).requestAccessCode("demo-app");
        Await.until(() -> told);
        server.stop();
    }
}
