/*
 * Immutable list row that holds a name plus either a text status or an integer status. Each
 * constructor fills only one of the two, so the other stays null or zero.
 */
package com.jalvonia.cashporpay;

public class Name {
    private String name;
    private String status;
    private int status1;
    public Name( String name,String status) {
        this.name = name;
        this.status = status;
    }
    public Name( String name, int status1) {
        this.name = name;
        this.status1 = status1;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus1() {
        return status1;
    }


}
