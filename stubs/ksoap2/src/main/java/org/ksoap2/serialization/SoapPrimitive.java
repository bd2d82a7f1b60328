// Stand-in for kSOAP2, written for CyvaLin: only the members CyvaLin calls.
// A simple-typed SOAP value: an element's text, given by toString().
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return value;
    }
}
