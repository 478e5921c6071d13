/*
 * Calls a SOAP 1.1 web service off the main thread with ksoap2 and delivers the parsed reply on
 * the UI thread. A caller sets the namespace, method name, SOAP action, URL and a comma-separated
 * parameter string, then calls execute; doInBackground reads these fields, so all must be set
 * first. Each child of the reply becomes a MyPerson whose Name is that child's first property. Any
 * exception instead yields a two-entry array of "0" and the exception message, which is the shape
 * Main3Activity checks.
 */
package com.jalvonia.cashporpay;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Loginclass extends AsyncTask<MyPerson[],Void,MyPerson[]> {
    public String NAMESPACE ;
    public String METHOD_NAME;
    public String SOAP_ACTION;
    public String parameter1;
    public String parameter2;
    public String URL;
    public int parameterCount;
    String[] resultData;
    public String[] str;
    public ProgressDialog Dialog;
    public AsyncResponse delegate = null;
    public void setNamespace(String strNamespace)
    {
        NAMESPACE = strNamespace;
    }
    public void setmethodname(String strmethodName)
    {
        METHOD_NAME = strmethodName;
    }
    /**
     * Values are split on commas, so a value holding a comma turns into two parameters. For
     * example "5000,C12" gives {"5000","C12"}, sent as data1 and data2. Java's split drops
     * trailing empty strings, so "5000," gives only {"5000"}.
     */
    public void setParameter1(String strParameter1)
    {
        str = strParameter1.split(",");
    }
    public void setSOAP_ACTION(String strSOAP_ACTION)
    {
        SOAP_ACTION = strSOAP_ACTION;
    }
    public void setURL(String strURL)
    {
        URL = strURL;
    }
    public void setDialog(ProgressDialog dialog)
    {
        Dialog = dialog;
    }
    public void setparametercount(int strparametercount)
    {
        parameterCount = strparametercount;
    }
    @Override
    protected void onPreExecute(){
    }


    @Override
    protected MyPerson[] doInBackground(MyPerson[]... params) {
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Parameters are sent as data1, data2, ...
            for (int i=0;i<str.length;i++)
            {
                PropertyInfo property = new PropertyInfo();
                property.setName("data"+(i+1));
                property.setValue(str[i]);
                property.setType(String.class);
                request.addProperty(property);
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
            // Maps the server's "Person" type in this namespace to MyPerson; dotNet = true
            // switches ksoap2 to the encoding style expected by .NET services.
            envelope.addMapping(NAMESPACE,"Person", MyPerson.class);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE transport = new HttpTransportSE(URL);
            transport.call(SOAP_ACTION, envelope);

            // If the reply is not a SoapObject, or an item below is not one, the cast throws and
            // the catch returns the failure pair.
            SoapObject response = (SoapObject)envelope.getResponse();
            int count = response.getPropertyCount();
            MyPerson[] myPerson = new MyPerson[count];
            for (int i =0; i < count;i++){
                SoapObject item = (SoapObject)response.getProperty(i);
                MyPerson myPerson1 = new MyPerson();
                // Only the first property of each item is read; any others are ignored.
                myPerson1.Name = item.getProperty(0).toString();
                myPerson[i] = myPerson1;
            }

            return myPerson;
        } catch (Exception e) {
            // First entry "0" marks a failure, second carries the error message
            MyPerson[] myPerson1 = new MyPerson[2];
            MyPerson myPerson = new MyPerson();
            myPerson.Name = "0";
            myPerson1[0] = myPerson;
            MyPerson myPerson2 = new MyPerson();
            myPerson2.Name = e.getMessage();
            myPerson1[1] = myPerson2;
            return myPerson1;
        }
    }
    @Override
    protected void onPostExecute(MyPerson[] persons) {
        try {
            // Main3Activity overrides this method, so delegate is consulted only by instances that
            // keep this version. An exception from processFinish is printed and not rethrown.
            delegate.processFinish(persons);
        }
        catch (Exception e1)
        {
            System.out.println( e1.toString() );
        }

    }
}
