/*
 * Shows the activity_paymentreceipt layout with no further logic or data binding.
 */
package com.jalvonia.cashporpay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class paymentreceipt extends AppCompatActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentreceipt);
    }
}
