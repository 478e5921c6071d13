/*
 * Shows the activity_main5 layout and does nothing else.
 */
package com.jalvonia.cashporpay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Main5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
    }
}
