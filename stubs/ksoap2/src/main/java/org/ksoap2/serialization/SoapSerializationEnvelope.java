// Stand-in for kSOAP2, written for CyvaLin: only the members CyvaLin calls.
// The envelope that carries SoapObject / SoapPrimitive values (see SoapEnvelope).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
