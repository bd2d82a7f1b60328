// Stand-in for kSOAP2, written for CyvaLin: only the members CyvaLin calls.
// Sends a SOAP envelope by HTTP POST over MIDP's Connector and reads the reply into it.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransport {

    private final String url;

    public HttpTransport(String url) {
        this.url = url;
    }

    /**
     * Posts envelope.bodyOut to the URL and puts the response's body element into envelope.bodyIn.
     * An HTTP status other than 200, or a SOAP Fault, throws an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        KXmlSerializer out = new KXmlSerializer();
        out.setOutput(buf, "UTF-8");
        envelope.write(out);
        out.flush();
        byte[] request = buf.toByteArray();

        HttpConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            conn = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            conn.setRequestProperty("Content-Length", String.valueOf(request.length));
            os = conn.openOutputStream();
            os.write(request);
            os.close();
            os = null;

            int status = conn.getResponseCode();
            // SOAP 1.1 servers send a Fault with status 500, so a Fault surfaces here as an HTTP
            // error, not as its faultstring.
            if (status != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + " from " + url);
            }
            is = conn.openInputStream();
            KXmlParser in = new KXmlParser();
            in.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            in.setInput(is, null);
            envelope.parse(in);
        } finally {
            if (os != null) {
                try { os.close(); } catch (IOException e) { }
            }
            if (is != null) {
                try { is.close(); } catch (IOException e) { }
            }
            if (conn != null) {
                try { conn.close(); } catch (IOException e) { }
            }
        }
    }
}
