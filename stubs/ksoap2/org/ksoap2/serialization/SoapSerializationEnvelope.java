/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope). It writes the
 * request: the method element in its namespace with one child element per property. It reads the
 * reply: getResponse() is the method's result element (the first child of the response element)
 * as a SoapObject, or throws the reply's SOAP fault.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the parameters in the method's namespace rather than unqualified. */
    public boolean dotNet;
    private SoapObject request;
    private Element body;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * Names the class for items of the given type. Reply items are read as SoapObjects, which is
     * how Loginclass reads them, so the mapping changes nothing here.
     */
    public void addMapping(String namespace, String name, Class<?> clazz) {
    }

    public void setOutputSoapObject(Object soapObject) {
        request = (SoapObject) soapObject;
    }

    public String writeRequest() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String method = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name).append('>')
                    .append(escape(String.valueOf(property.value)))
                    .append("</").append(property.name).append('>');
        }
        xml.append("</").append(method).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    public void parseResponse(byte[] reply) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
            body = firstChild(envelope);
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
        if (body == null || !"Body".equals(body.getLocalName())) {
            throw new IOException("SOAP reply without a Body");
        }
    }

    public Object getResponse() throws IOException {
        Element response = firstChild(body);
        if (response == null) {
            throw new IOException("Empty SOAP reply");
        }
        if ("Fault".equals(response.getLocalName())) {
            Node reason = response.getElementsByTagName("faultstring").item(0);
            throw new IOException(reason == null ? "SOAP fault" : reason.getTextContent());
        }
        Element result = firstChild(response);
        return result == null ? new SoapObject(response.getNamespaceURI(), response.getLocalName()) : read(result);
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                Element child = (Element) node;
                PropertyInfo property = new PropertyInfo();
                property.setName(child.getLocalName());
                property.setValue(firstChild(child) == null ? child.getTextContent() : read(child));
                object.addProperty(property);
            }
        }
        return object;
    }

    private static Element firstChild(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
