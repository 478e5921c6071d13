/*
 * Holds one service record of two strings, Name and Amid, reachable by index: 0 is Name and 1 is
 * Amid. getProperty returns null and setProperty does nothing for any other index, and
 * getPropertyCount reports 2.
 */
package com.jalvonia.cashporpay;

public class MyPerson {



    public String Name,Amid;



    public MyPerson(){

    }



    public MyPerson(String Name,String Amid){

        this.Name = Name;

        this.Amid = Amid;

    }



    public Object getProperty(int index) {

        switch(index){

            case 0:

                return Name;

            case 1:

                return Amid;



        }

        return null;

    }



    public void setProperty(int index, Object value) {

        switch(index){

            case 0:

                Name = value.toString();

                break;

            case 1:

                Amid = value.toString();

                break;


        }

    }



    public int getPropertyCount() {

        return 2;

    }
}
