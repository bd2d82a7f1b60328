// Stand-in for kSOAP2, written for CyvaLin: only the members CyvaLin calls.
// A SOAP 1.1 envelope: writes bodyOut as an RPC request, reads a response into bodyIn.
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER10 = 100;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** The request: a SoapObject whose name is the method's and whose properties are its arguments. */
    public Object bodyOut;
    /** The response: the Body's first element, a SoapObject. */
    public Object bodyIn;

    /**
     * version is stored but never read here, so the envelope is always SOAP 1.1; kSOAP2 picks its
     * envelope namespaces from it.
     */
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole request document for bodyOut. */
    public void write(XmlSerializer xml) throws IOException {
        xml.startDocument("UTF-8", null);
        xml.setPrefix("v", ENV);
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.getNamespace();
        if (ns != null && ns.length() > 0) {
            xml.setPrefix("n0", ns);
        }
        writeElement(xml, ns, request.getName(), request);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    private void writeElement(XmlSerializer xml, String ns, String name, Object value) throws IOException {
        xml.startTag(ns, name);
        if (value == null) {
            xml.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject) {
            SoapObject obj = (SoapObject) value;
            for (int i = 0; i < obj.getPropertyCount(); i++) {
                // RPC style: the arguments are unqualified
                writeElement(xml, null, obj.getPropertyName(i), obj.getProperty(i));
            }
        } else {
            xml.text(value.toString());
        }
        xml.endTag(ns, name);
    }

    /**
     * Reads a response document (the parser must process namespaces) into bodyIn.
     * A SOAP Fault becomes an IOException with its faultcode and faultstring.
     */
    public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        xml.nextTag();
        xml.require(XmlPullParser.START_TAG, ENV, "Envelope");
        xml.nextTag();
        if (ENV.equals(xml.getNamespace()) && "Header".equals(xml.getName())) {
            skip(xml);
            xml.nextTag();
        }
        xml.require(XmlPullParser.START_TAG, ENV, "Body");
        xml.nextTag();
        xml.require(XmlPullParser.START_TAG, null, null);
        boolean fault = ENV.equals(xml.getNamespace()) && "Fault".equals(xml.getName());
        Object body = readElement(xml, true);
        if (fault) {
            SoapObject f = (SoapObject) body;
            throw new IOException("SOAP Fault " + f.getProperty("faultcode") + ": " + f.getProperty("faultstring"));
        }
        bodyIn = body;
    }

    /**
     * Reads the element at the parser's START_TAG up to its END_TAG:
     * xsi:nil="true" gives null; child elements give a SoapObject (text between them is ignored);
     * otherwise a SoapPrimitive of the text ("" when empty), unless the element is the response
     * itself or its xsi:type / SOAP-ENC:arrayType says it is an array or struct: then an empty SoapObject.
     */
    private Object readElement(XmlPullParser xml, boolean struct) throws IOException, XmlPullParserException {
        String ns = xml.getNamespace();
        String name = xml.getName();
        String nil = attribute(xml, "nil");
        if ("true".equals(nil) || "1".equals(nil)) {
            skip(xml);
            return null;
        }
        String type = attribute(xml, "type");
        if (type != null) {
            type = type.substring(type.indexOf(':') + 1);
            struct = struct || type.endsWith("Array") || type.endsWith("Struct") || type.endsWith("Map");
        }
        struct = struct || attribute(xml, "arrayType") != null;
        SoapObject obj = null;
        StringBuffer text = new StringBuffer();
        int event;
        while ((event = xml.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (obj == null) {
                    obj = new SoapObject(ns, name);
                }
                String child = xml.getName();
                obj.addProperty(child, readElement(xml, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(xml.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (obj != null) {
            return obj;
        }
        return struct ? (Object) new SoapObject(ns, name) : new SoapPrimitive(ns, name, text.toString());
    }

    /** An attribute by local name in the xsi or SOAP-ENC namespaces (any XML Schema year). */
    private static String attribute(XmlPullParser xml, String localName) {
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            String ns = xml.getAttributeNamespace(i);
            if (localName.equals(xml.getAttributeName(i))
                    && (ns.endsWith("XMLSchema-instance") || ns.endsWith("/soap/encoding/"))) {
                return xml.getAttributeValue(i);
            }
        }
        return null;
    }

    private static void skip(XmlPullParser xml) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = xml.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }
}
