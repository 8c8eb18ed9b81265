/*
 * Runs the payment SDK's CounterApi against a JDK HttpServer on a loopback port, which records
 * each request's path and body and replies with the test's answer and status. Setup points
 * SdkConfig's service and gateway URLs at that server and refreshes the request registry. Teardown
 * puts back the debug, mock, paid and app-id state the tests change. One test checks a pay
 * request's fields, signature, encrypted session key and decoded answer, one checks error answers
 * and HTTP failures, and one runs in mock mode without HTTP.
 */
package com.talrinor.payment.jdpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jx.testing.AppTest;
import com.network.client.NetClient;
import com.sun.net.httpserver.HttpServer;
import com.talrinor.core.MessageNotifier;
import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEvent;
import com.talrinor.payment.jdpaysdk.common.protocol.CounterEventRequest;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.adapter.CounterApi;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethodList;
import com.talrinor.payment.jdpaysdk.counter.protocol.CounterRequestRegistry;
import com.talrinor.payment.jdpaysdk.counter.protocol.PayBaseRequest;
import com.talrinor.payment.jdpaysdk.front.response.CounterDataHandler;
import com.talrinor.payment.jdpaysdk.netcache.NetCacheClient;
import com.talrinor.payment.jdpaysdk.pay.core.PayRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's request path: CounterApi -> NetClient -> encode/sign -> HTTP -> decode -> the callback on the main thread. */
public class PayNetworkTest extends AppTest {

	private HttpServer gateway;
	/** "path body" of each request the gateway got */
	private final List<String> received = new CopyOnWriteArrayList<String>();
	/**
	 * The body the gateway sends back; volatile because tests set it on the test thread while the
	 * handler reads it on the server's thread.
	 */
	private volatile String answer = "";
	/**
	 * HTTP status for the same replies; a test sets 500 to make the exchange fail.
	 */
	private volatile int status = 200;
	private Application app;

	@Before
	public void startGateway() throws Exception {
		// Port 0 lets the system pick a free port, read back below with getAddress().getPort(),
		// and a backlog of 0 means the system default.
		gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/", exchange -> {
			// Reads the whole body with Okio before replying, and records path and body joined by
			// one space, which the tests split on the first space.
			received.add(exchange.getRequestURI().getPath() + " " + new String(okio.Okio.buffer(okio.Okio.source(exchange.getRequestBody())).readByteArray(), StandardCharsets.UTF_8));
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			// The length is the UTF-8 byte count, so Chinese text counts in bytes; with this
			// server a length of 0, as for an empty answer, means a chunked reply.
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		gateway.start();
		app = RuntimeEnvironment.getApplication();
		SdkConfig.init(app);
		// Mock answers are switched off so requests really go over HTTP to the gateway.
		NetClient.mockEnabled = false;
		SdkConfig.serviceUrl = SdkConfig.gatewayUrl = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
		// the registry registers the requests again at the current addresses
		CounterRequestRegistry.getInstance();
	}

	@After
	public void stopGateway() {
		// stop(0) closes at once without waiting for exchanges in progress.
		gateway.stop(0);
		// These SDK settings are static and outlive the test, so each changed value is put back;
		// otherwise a later test would start in debug mode, with mocks, a paid order or this app
		// id.
		SdkConfig.debug = false;
		NetClient.mockEnabled = false;
		CounterDataHandler.setPaid(false);
		SdkConfig.setAppId("");
	}

	/**
	 * BigInteger with signum 1 reads the 16-byte digest as positive, and %032x pads to 32
	 * lowercase hex digits, so a digest starting with byte 0x0f still keeps its leading 0.
	 */
	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	/**
	 * Sends a check request with order T2001, pay mode JDP_BANKCARD and a session key. The
	 * callback must run on the main looper with the tradeNo and nextStep of the answer's data
	 * object. Exactly one request must reach /pay, carrying the order number, the configured app
	 * id, the MD5 signature in payAmount and the session key as RSA blocks.
	 */
	@Test
	public void aPayRequestIsSignedAndEncryptedAndTheAnswerDecoded() throws Exception {
		answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"nextStep\":\"JDP_FINISH\",\"tradeNo\":\"T2001\",\"resultCode\":\"0000\"}}";
		SdkConfig.setAppId("app-2001");
		PayBaseRequest request = new PayBaseRequest();
		request.orderNo = "T2001";
		request.payMode = "JDP_BANKCARD";
		request.sessionKey = "session-key-1";
		final CounterResult[] result = new CounterResult[1];
		final boolean[] onMain = new boolean[1];
		new CounterApi(app).sendCheckRequest(request, new MessageNotifier<CounterResult, String, ConfigInfo>() {
			@Override
			protected void onSuccess(CounterResult data, String message, ConfigInfo control) {
				// Recorded inside the callback because only there is the SDK's callback thread
				// visible.
				onMain[0] = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
				result[0] = data;
			}
		});
		waitFor(() -> result[0] != null);
		assertEquals("T2001", result[0].tradeNo);
		assertEquals("JDP_FINISH", result[0].nextStep);
		assertTrue(onMain[0]);

		assertEquals(1, received.size());
		// A limit of 2 splits only on the first space, so spaces inside the JSON body stay in
		// sent[1].
		String[] sent = received.get(0).split(" ", 2);
		assertEquals("/pay", sent[0]);
		JSONObject body = new JSONObject(sent[1]);
		assertEquals("T2001", body.getString("orderNo"));
		assertEquals("app-2001", body.getString("appId"));
		// the signature: MD5 of orderNo + payMode + nonce + timestamp
		assertEquals(md5("T2001" + "JDP_BANKCARD" + body.getString("randomNonce") + body.getString("timestamp")),
				body.getString("payAmount").toLowerCase());
		// the session key goes out RSA-encrypted (1024-bit blocks, Base64, joined by "|")
		String cipher = body.getString("sessionKey");
		assertNotEquals("session-key-1", cipher);
		for (String block : cipher.split("\\|")) {
			// A 1024-bit RSA block is 1024 / 8 = 128 bytes, and the MIME decoder skips any line
			// breaks a Base64 encoder may put inside a block.
			assertEquals(128, Base64.getMimeDecoder().decode(block).length);
		}
	}

	/**
	 * An answer with code 1 must reach onError with its message, never onSuccess, from a request
	 * to /fetchPayChannel. With status 500, the same callback must again end in onError.
	 */
	@Test
	public void anErrorAnswerReachesTheCallbackAsAnError() {
		answer = "{\"code\":1,\"message\":\"商户不存在\"}";
		final String[] error = new String[1];
		final Object[] data = new Object[1];
		ResultNotifier<PayMethodList> callback = new ResultNotifier<PayMethodList>() {
			@Override
			protected void onSuccess(PayMethodList list, String message) {
				data[0] = list;
			}

			@Override
			protected void onError(String message) {
				error[0] = message;
			}
		};
		new CounterApi(app).queryBankList(null, callback);
		waitFor(() -> error[0] != null);
		assertEquals("商户不存在", error[0]);
		assertNull(data[0]);
		// received.get(0) doubles as the assertion message, so a failure shows the actual path and
		// body.
		assertTrue(received.get(0), received.get(0).startsWith("/fetchPayChannel "));

		// a failed HTTP exchange is an error as well
		status = 500;
		// Cleared so the second wait only passes on a new error; data[0] still being null shows
		// onSuccess ran on neither call.
		error[0] = null;
		new CounterApi(app).queryBankList(null, callback);
		waitFor(() -> error[0] != null);
		assertNull(data[0]);
	}

	/**
	 * Debug mode and the mock protocol send requests to CounterDataHandler instead of the gateway.
	 * The payment-result check must answer nextStep TOPAYINDEX with the order id as token.
	 * sendCheckRequest is refused through onVerifyFailure while the handler is unpaid, and
	 * succeeds with the order number as tradeNo after setPaid(true).
	 */
	@Test
	public void theStandInAnswersUnpaidUntilTheTestSetsItPaid() {
		SdkConfig.debug = true;
		// init is repeated after debug is switched on, so SdkConfig is set up again in debug mode
		// before the mock protocol is added.
		SdkConfig.init(app);
		NetCacheClient.addMockProtocol("", new CounterDataHandler(), CounterRequestRegistry.getInstance());
		CounterApi api = new CounterApi(app);

		PayRequest order = new PayRequest();
		order.orderId = "T3001";
		order.merchant = "M1";
		final CounterEvent[] event = new CounterEvent[1];
		api.checkPaymentResult(new CounterEventRequest(order), new ResultNotifier<CounterEvent>() {
			@Override
			protected void onSuccess(CounterEvent data, String message) {
				event[0] = data;
			}
		});
		waitFor(() -> event[0] != null);
		assertEquals("TOPAYINDEX", event[0].nextStep);
		assertEquals("T3001", event[0].token);

		final String[] refused = new String[1];
		final CounterResult[] paid = new CounterResult[1];
		MessageNotifier<CounterResult, String, ConfigInfo> callback = new MessageNotifier<CounterResult, String, ConfigInfo>() {
			@Override
			protected void onSuccess(CounterResult data, String message, ConfigInfo control) {
				paid[0] = data;
			}

			@Override
			protected void onVerifyFailure(String message, ConfigInfo control) {
				refused[0] = message;
			}
		};
		PayBaseRequest pay = new PayBaseRequest();
		pay.orderNo = "T3001";
		// The same callback object serves both check calls, so refused[0] keeps the first refusal
		// and the later wait has to be on paid[0] instead.
		api.sendCheckRequest(pay, callback);
		waitFor(() -> refused[0] != null);
		assertEquals("订单T3001未支付", refused[0]);
		assertNull(paid[0]);

		// A static flag, which teardown resets to false so later tests start unpaid.
		CounterDataHandler.setPaid(true);
		PayBaseRequest again = new PayBaseRequest();
		again.orderNo = "T3001";
		api.sendCheckRequest(again, callback);
		waitFor(() -> paid[0] != null);
		assertEquals("T3001", paid[0].tradeNo);
		// mock mode: nothing went over HTTP
		assertTrue(received.isEmpty());
	}
}
