/*
 * Runs the SOAP client against a local server started fresh for each test on a free port. The
 * client must return one pair's dictionaries sorted by date or by rate, with their languages,
 * words and categories filled in. A pair without dictionaries must give an empty array. A stopped
 * server, or a reply the client cannot turn into dictionaries, must give null. An update notice
 * comes back only for an older version, in the asked language.
 */
package com.cyvalin.webservices.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.Language;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import dictionaryservice.DictionaryService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DictionariesServiceClientTest {

    private HttpServer service;
    /**
     * One client serves every test. The per-test state lives in the server and the proxy system
     * properties.
     */
    private final DictionariesServiceClient client = new DictionariesServiceClient();

    @Before
    public void startService() throws Exception {
        service = DictionaryService.start(0);
        // The JDK's HTTP connections honour these proxy properties, so requests reach the local
        // server whatever host the client names. The port is read back because start(0) binds a
        // free port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
    }

    @After
    public void stopService() {
        // Clears the proxy so nothing later in the JVM is routed to a stopped server. When a test
        // replaces service, this stops the replacement.
        service.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Joins the ids with single spaces, for example "2002 2001 2003".
     */
    private static String ids(Dictionary[] d) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < d.length; i++) {
            buf.append(d[i].getId()).append(' ');
        }
        return buf.toString().trim();
    }

    @Test
    public void dictionariesOfThePairComeNewestOrBestRatedFirst() {
        Dictionary[] byDate = client.getDictionaries("test", "en", "es", "date");
        // The same three dictionaries come back in a different order for "date" and for "rate".
        assertEquals("2002 2001 2003", ids(byDate));
        assertEquals("2001 2003 2002", ids(client.getDictionaries("test", "en", "es", "rate")));

        Dictionary first = byDate[0];
        assertEquals(Language.EN, first.getInfo().getSourceLanguage());
        assertEquals(Language.ES, first.getInfo().getTargetLanguage());
        assertTrue(first.getWords().length > 0);
        assertTrue(first.getInfo().getCategories().length > 0);
    }

    @Test
    public void noMatchGivesNoDictionariesAndAStoppedServiceOrABadReplyNone() throws Exception {
        // A pair with no dictionaries gives an empty array, while null stands for a failed call.
        assertEquals(0, client.getDictionaries("test", "de", "it", "date").length);
        service.stop(0);
        assertNull(client.getDictionaries("test", "en", "es", "date"));

        // The replacement server drains the request, then answers any path with a well-formed
        // envelope. Its one item carries "hard" as complexity and lacks the other dictionary
        // fields. The proxy port is reset because this server has a new free port, and proxyHost
        // is still set from @Before.
        service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                while (exchange.getRequestBody().read() >= 0) {
                }
                byte[] reply = ("<E:Envelope xmlns:E=\"http://schemas.xmlsoap.org/soap/envelope/\"><E:Body><r><return><item>"
                    + "<id>9</id><author>a</author><complexity>hard</complexity></item></return></r></E:Body></E:Envelope>").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        service.start();
        System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
        assertNull(client.getDictionaries("test", "en", "es", "date"));
    }

    @Test
    public void updateNoticeOnlyForAnOlderVersionInTheAskedLanguage() {
        // 1.0.0 is older than 1.1.0, so a notice comes back in ru or en. Asking with 1.1.0 itself
        // gives null.
        assertTrue(client.getUpdateInfo("1.0.0", "ru").startsWith("Вышла CyvaLin 1.1.0"));
        assertTrue(client.getUpdateInfo("1.0.0", "en").startsWith("CyvaLin 1.1.0 is out"));
        assertNull(client.getUpdateInfo("1.1.0", "en"));
    }
}
