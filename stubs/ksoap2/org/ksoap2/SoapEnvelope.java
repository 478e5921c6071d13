/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves. It holds only what
 * Loginclass calls, written from that caller: a SOAP 1.1 envelope around one method call, sent by
 * HttpTransportSE and read back by SoapSerializationEnvelope.getResponse().
 */
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.1, the only version this stand-in writes. */
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
