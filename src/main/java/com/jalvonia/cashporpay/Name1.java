/*
 * List row for Nameadapter2 that holds either a name with three text statuses or a name with an
 * integer status. Whichever constructor is used, the fields it does not set stay null or zero.
 */
package com.jalvonia.cashporpay;

public class Name1 {
    private String name;
    private String status;
    private String  status2;
    private String  status3;

    /**
     * Set only by the two-argument constructor; the four-argument constructor leaves it zero.
     */
    private int status1;
    public Name1( String name, String status, String status2, String status3) {
        this.name = name;
        this.status = status;
        this.status2= status2;
        this.status3= status3;

    }

    public Name1( String name, int status1) {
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

    public String getStatus2() {
        return status2;
    }
    public String getStatus3() {
        return status3;
    }



}
