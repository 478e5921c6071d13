/*
 * Shared endpoint constants for three SOAP services. Each group has an XML namespace, a SOAP
 * action prefix that callers append a method name to, and a service URL.
 */
package com.jalvonia.cashporpay;

public class globaldata {


    public static String namespaceoffline = "https://offline.lendhub.example/";
    public static String namespaceofflineimage = "https://offlineimage.lendhub.example/";
    public static String namespaceofflinesugam = "https://offlinesync.lendhub.example/";

    public static String soapactionoffline = "https://offline.lendhub.example/";
    public static String soapactionofflineimage = "https://offlineimage.lendhub.example/";
    public static String soapactionofflinesugam = "https://offlinesync.lendhub.example/";

    public static String strurloffline = "https://offline.lendhub.example/service.asmx";
    public static String strurlofflineimage = "https://offlineimage.lendhub.example/service.asmx/Saveimage";
    /**
     * The sync group is the one that Otpscreen and Splashscreen use.
     */
    public static String strurlofflinesugam = "https://offlinesync.lendhub.example:6297/service.asmx";
    /**
     * Payment-gateway servlet endpoint, kept separate from the three SOAP groups.
     */
    public static String strurlpaymentgateway = "http://203.0.113.10:8080/PaymentGateway/Clientpaymentservlet";


}
