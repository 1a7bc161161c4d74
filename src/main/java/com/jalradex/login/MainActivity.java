/*
 * Shows the activity_main_dozen layout when created and does nothing else, holding no state or
 * handlers.
 */
package com.jalradex.login;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import com.obtavio.northworld.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dozen);
    }

}
