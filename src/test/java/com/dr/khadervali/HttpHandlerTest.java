/*
 * Runs HttpHandler's request methods against a LoopbackServer on a free port and checks both what
 * each returns and what the server received. Every call uses the headers of GetLoginHttpHeader;
 * makeServiceCall returns the body for any status, makeServiceCallPost gives null on an error
 * status, and sendHTTPData gives the defaultUserMessage of a 403.
 */
package com.dr.khadervali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dr.khadervali.App.AppController;
import com.dr.khadervali.Utils.HttpHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {

    private final HttpHandler handler = new HttpHandler(RuntimeEnvironment.getApplication(), "test");
    private final HashMap headers = AppController.getInstance().GetLoginHttpHeader();

    @Test
    public void makeServiceCallGivesTheBodyOrTheErrorBody() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        try (LoopbackServer server = new LoopbackServer(0, 200, "[1]")) {
            // The one-line body comes back with a trailing \r, while makeGetRequest appends \n
            // instead.
            assertEquals("[1]\r", handler.makeServiceCall(server.url(), "GET", headers, null));
            assertEquals("GET", server.requestMethod);
            // A null request object sends no body at all.
            assertEquals("", server.requestBody);
        }
        try (LoopbackServer server = new LoopbackServer(0, 500, "{\"error\":1}")) {
            assertEquals("{\"error\":1}\r", handler.makeServiceCall(server.url(), "POST", headers, null));
        }
    }

    @Test
    public void requestBodiesKeepNonAsciiText() throws Exception {
        // The é is outside ASCII and the server decodes the bytes as UTF-8, so equal text shows
        // that both post methods send UTF-8.
        JSONObject request = new JSONObject().put("name", "Café");
        try (LoopbackServer server = new LoopbackServer(0, 200, "{}")) {
            handler.makeServiceCallPost(server.url(), request);
            assertEquals(request.toString(), server.requestBody);
            handler.makeServiceCall(server.url(), "POST", headers, request);
            assertEquals(request.toString(), server.requestBody);
        }
    }

    @Test
    public void makeGetRequestSendsTheHeaders() throws IOException {
        try (LoopbackServer server = new LoopbackServer(0, 200, "ok")) {
            assertEquals("ok\n", handler.makeGetRequest(server.url(), headers));
            assertEquals("application/json", server.requestHeaders.getFirst("Content-Type"));
        }
    }

    @Test
    public void makeServiceCallPostGivesTheBodyOrNull() throws IOException {
        try (LoopbackServer server = new LoopbackServer(0, 200, "{}")) {
            assertEquals("{}\r", handler.makeServiceCallPost(server.url(), null));
        }
        try (LoopbackServer server = new LoopbackServer(0, 500, "{}")) {
            // Unlike makeServiceCall, a 500 gives null here rather than the body.
            assertNull(handler.makeServiceCallPost(server.url(), null));
        }
    }

    @Test
    public void sendHTTPDataGivesTheDefaultUserMessageOfA403() throws Exception {
        try (LoopbackServer server = new LoopbackServer(0, 403, "{\"defaultUserMessage\":\"Denied\"}")) {
            // The result is that field's value, not the raw JSON text.
            assertEquals("Denied", handler.sendHTTPData(server.url(), new JSONObject()));
        }
    }
}
