// Stand-in for kSOAP2, written for CyvaLin: only the members CyvaLin calls.
// A SOAP struct: an element with named child properties, in order.
package org.ksoap2.serialization;

import java.util.Vector;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final Vector names = new Vector();
    private final Vector values = new Vector();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Adds a property; value is a String (or anything with a toString()), a SoapObject, or null. */
    public SoapObject addProperty(String propertyName, Object value) {
        names.addElement(propertyName);
        values.addElement(value == null ? NIL : value);
        return this;
    }

    /** The first property of that name, or null when there is none (or it is xsi:nil). */
    public Object getProperty(String propertyName) {
        // A name that is not there gives null in this stub, unlike kSOAP2, which throws a
        // RuntimeException.
        int i = names.indexOf(propertyName);
        return i < 0 ? null : getProperty(i);
    }

    public Object getProperty(int index) {
        Object value = values.elementAt(index);
        return value == NIL ? null : value;
    }

    public String getPropertyName(int index) {
        return (String) names.elementAt(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            buf.append(names.elementAt(i)).append('=').append(getProperty(i)).append("; ");
        }
        return buf.append('}').toString();
    }

    /** Vector takes no nulls: this marks a null property. */
    private static final Object NIL = new Object();
}
