// Stand-in for the dictionary web service (FreeMobilSOAPData at /ws/server.php), written for CyvaLin:
// a small SOAP 1.1 server on 127.0.0.1 that answers from the data file dictionaries.xml.
package dictionaryservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves, at the path /ws/server.php (also when the request line carries an absolute URL, as
 * it does through an HTTP proxy):
 * <ul>
 * <li>FreeMobilSOAPData.getDictionaries(clientId, sourceLanguage, targetLanguage, sortBy): the
 * dictionaries of that language pair, newest first for sortBy "date", best rated first for "rate";</li>
 * <li>FreeMobilSOAPData.getUpdatesInfo(version, uiLanguage): the newest version's notice (en or ru)
 * when the given version is older, xsi:nil otherwise.</li>
 * </ul>
 * Anything else is a SOAP Fault with HTTP 500.
 */
public class DictionaryService {

    public static final String PATH = "/ws/server.php";
    public static final String DATA = "/dictionaries.xml";

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

    /** One dictionary of the data file. */
    static final class Dict {
        String id, name, author, sourceLanguage, targetLanguage;
        int rating, complexity;
        long creationDate;
        final List<String> categories = new ArrayList<String>();
        final List<String[]> words = new ArrayList<String[]>(); // word, translation, transcription or null
    }

    private final List<Dict> dictionaries = new ArrayList<Dict>();
    private String newestVersion = "0";
    private final Map<String, String> notices = new HashMap<String, String>();

    DictionaryService(InputStream data) throws Exception {
        Document doc = newBuilderFactory().newDocumentBuilder().parse(data);
        for (Element v : children(doc.getDocumentElement(), "version")) {
            String number = v.getAttribute("number");
            if (compareVersions(number, newestVersion) > 0) {
                newestVersion = number;
                notices.clear();
                for (Element n : children(v, "notice")) {
                    notices.put(n.getAttribute("lang"), n.getTextContent().trim());
                }
            }
        }
        for (Element e : children(doc.getDocumentElement(), "dictionary")) {
            Dict d = new Dict();
            d.id = e.getAttribute("id");
            d.author = e.getAttribute("author");
            d.sourceLanguage = e.getAttribute("sourceLanguage");
            d.targetLanguage = e.getAttribute("targetLanguage");
            d.rating = Integer.parseInt(e.getAttribute("rating"));
            d.complexity = Integer.parseInt(e.getAttribute("complexity"));
            d.creationDate = LocalDate.parse(e.getAttribute("created"))
                    .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            d.name = children(e, "name").get(0).getTextContent().trim();
            for (Element c : children(e, "category")) {
                d.categories.add(c.getTextContent().trim());
            }
            for (Element w : children(e, "word")) {
                d.words.add(new String[] { w.getAttribute("word"), w.getAttribute("translation"),
                        w.hasAttribute("transcription") ? w.getAttribute("transcription") : null });
            }
            dictionaries.add(d);
        }
    }

    /** Starts the service on 127.0.0.1:port (0 picks a free port) with the classpath's /dictionaries.xml. */
    public static HttpServer start(int port) throws IOException {
        final DictionaryService service;
        try (InputStream data = DictionaryService.class.getResourceAsStream(DATA)) {
            if (data == null) {
                throw new IOException(DATA + " is not on the class path");
            }
            service = new DictionaryService(data);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + DATA + ": " + e, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                service.handle(exchange);
            }
        });
        server.start();
        return server;
    }

    /** Usage: DictionaryService [port [portFile]]: starts the service and, if asked, writes its port to portFile. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = start(port);
        int actual = server.getAddress().getPort();
        System.out.println("DictionaryService listening on 127.0.0.1:" + actual);
        if (args.length > 1) {
            Files.write(Paths.get(args[1]), (actual + "\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    // ---- HTTP / SOAP ----

    void handle(HttpExchange exchange) throws IOException {
        try {
            // through a proxy the request URI is absolute: only its path counts
            String path = exchange.getRequestURI().getPath();
            if (!PATH.equals(path)) {
                send(exchange, 404, "text/plain", "no service at " + path);
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST a SOAP request");
                return;
            }
            Element method;
            try (InputStream in = exchange.getRequestBody()) {
                Document req = newBuilderFactory().newDocumentBuilder().parse(in);
                Element body = children(req.getDocumentElement(), ENV, "Body").get(0);
                method = children(body, null, null).get(0);
            } catch (Exception e) {
                send(exchange, 500, "text/xml; charset=utf-8", fault("SOAP-ENV:Client", "Bad request: " + e));
                return;
            }
            String name = method.getLocalName();
            String ns = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
            Map<String, String> args = new HashMap<String, String>();
            for (Element arg : children(method, null, null)) {
                boolean nil = "true".equals(arg.getAttributeNS(XSI, "nil"));
                args.put(arg.getLocalName(), nil ? null : arg.getTextContent());
            }
            String result;
            if ("FreeMobilSOAPData.getDictionaries".equals(name)) {
                result = getDictionaries(args.get("sourceLanguage"), args.get("targetLanguage"), args.get("sortBy"));
            } else if ("FreeMobilSOAPData.getUpdatesInfo".equals(name)) {
                result = getUpdatesInfo(args.get("version"), args.get("uiLanguage"));
            } else {
                send(exchange, 500, "text/xml; charset=utf-8",
                        fault("SOAP-ENV:Client", "Operation '" + name + "' is not defined"));
                return;
            }
            send(exchange, 200, "text/xml; charset=utf-8", envelope(
                    "<ns1:" + name + "Response xmlns:ns1=\"" + escape(ns) + "\">" + result + "</ns1:" + name + "Response>"));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/xml; charset=utf-8", fault("SOAP-ENV:Server", e.toString()));
        } finally {
            exchange.close();
        }
    }

    private String getDictionaries(String source, String target, String sortBy) {
        List<Dict> found = new ArrayList<Dict>();
        for (Dict d : dictionaries) {
            if (d.sourceLanguage.equals(source) && d.targetLanguage.equals(target)) {
                found.add(d);
            }
        }
        final boolean byRate = "rate".equals(sortBy);
        Collections.sort(found, new Comparator<Dict>() {
            public int compare(Dict a, Dict b) {
                return byRate ? Integer.compare(b.rating, a.rating) : Long.compare(b.creationDate, a.creationDate);
            }
        });
        StringBuilder xml = new StringBuilder();
        xml.append("<return xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"tns:Dictionary[")
                .append(found.size()).append("]\"");
        if (found.isEmpty()) {
            return xml.append("/>").toString();
        }
        xml.append('>');
        for (Dict d : found) {
            xml.append("<item xsi:type=\"tns:Dictionary\">");
            simple(xml, "id", "int", d.id);
            simple(xml, "name", "string", d.name);
            simple(xml, "author", "string", d.author);
            simple(xml, "rating", "int", String.valueOf(d.rating));
            simple(xml, "complexity", "int", String.valueOf(d.complexity));
            simple(xml, "creationDate", "long", String.valueOf(d.creationDate));
            simple(xml, "sourceLanguage", "string", d.sourceLanguage);
            simple(xml, "targetLanguage", "string", d.targetLanguage);
            xml.append("<categories xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"xsd:string[")
                    .append(d.categories.size()).append("]\">");
            for (String c : d.categories) {
                simple(xml, "item", "string", c);
            }
            xml.append("</categories>");
            xml.append("<words xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"tns:Word[")
                    .append(d.words.size()).append("]\">");
            for (String[] w : d.words) {
                xml.append("<item xsi:type=\"tns:Word\">");
                simple(xml, "word", "string", w[0]);
                simple(xml, "translation", "string", w[1]);
                simple(xml, "transcription", "string", w[2]);
                xml.append("</item>");
            }
            xml.append("</words>");
            xml.append("</item>");
        }
        return xml.append("</return>").toString();
    }

    private String getUpdatesInfo(String version, String uiLanguage) {
        if (compareVersions(version, newestVersion) >= 0) {
            return "<return xsi:nil=\"true\"/>";
        }
        String notice = notices.get("ru".equals(uiLanguage) ? "ru" : "en");
        if (notice == null) {
            notice = notices.get("en");
        }
        StringBuilder xml = new StringBuilder();
        simple(xml, "return", "string", notice);
        return xml.toString();
    }

    private static void simple(StringBuilder xml, String name, String type, String value) {
        if (value == null) {
            xml.append('<').append(name).append(" xsi:nil=\"true\"/>");
        } else {
            xml.append('<').append(name).append(" xsi:type=\"xsd:").append(type).append("\">")
                    .append(escape(value)).append("</").append(name).append('>');
        }
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\" xmlns:SOAP-ENC=\"" + ENC
                + "\" xmlns:xsd=\"" + XSD + "\" xmlns:xsi=\"" + XSI + "\" xmlns:tns=\"urn:FreeMobilSOAPData\""
                + " SOAP-ENV:encodingStyle=\"" + ENC + "\">"
                + "<SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String fault(String code, String message) {
        return envelope("<SOAP-ENV:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></SOAP-ENV:Fault>");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    /** Compares dotted version numbers ("1.0.10" > "1.0.9"); a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(number(pa, i), number(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        int n = 0;
        String p = parts[i];
        for (int j = 0; j < p.length() && Character.isDigit(p.charAt(j)) && n < 100000000; j++) {
            n = n * 10 + (p.charAt(j) - '0');
        }
        return n;
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '&': out.append("&amp;"); break;
            case '"': out.append("&quot;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    private static DocumentBuilderFactory newBuilderFactory() {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f;
    }

    private static List<Element> children(Element parent, String localName) {
        return children(parent, null, localName);
    }

    /** The child elements of parent, those with that namespace (null: any) and local name (null: any). */
    private static List<Element> children(Element parent, String ns, String localName) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                    && (ns == null || ns.equals(n.getNamespaceURI()))
                    && (localName == null || localName.equals(n.getLocalName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
