/*
 * Shows one page: its title is a string resource, a space and the page number read from the
 * starting intent; without that extra the title ends in "null".
 */
package com.alnolor.mutant_mod;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        // MainActivity.openNextActivity sends the page number "1" to "5" under this key.
        String page = getIntent().getStringExtra("Jsyycitkmp8amcb");
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.Wgvtzmx3n6l) + " " + page);
    }
}
