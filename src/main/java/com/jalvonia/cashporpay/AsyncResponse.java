/*
 * Callback contract: an implementer receives an array of MyPerson through processFinish.
 */
package com.jalvonia.cashporpay;

public interface AsyncResponse {
        void processFinish(MyPerson[] asyncRes);
}
