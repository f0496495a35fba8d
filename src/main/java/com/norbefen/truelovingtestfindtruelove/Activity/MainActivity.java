/*
 * A fullscreen form whose only way onward is the scan button. onCreate binds the four fields and
 * makes the activity the button's listener, and onClick checks the names before starting
 * FingerScanActivity. In both extras the first person comes before "#" and the second after it.
 */
package com.norbefen.truelovingtestfindtruelove.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norbefen.truelovingtestfindtruelove.R;

/**
 * Takes two names and two birthdays and opens the scanners with them, each pair joined by "#".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public so tests can set the fields directly.
     */
    public EditText edtFirstName, edtSecondName, edtFirstBirth, edtSecondBirth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        edtFirstName = findViewById(R.id.edtFirstName);
        edtSecondName = findViewById(R.id.edtSecondName);
        edtFirstBirth = findViewById(R.id.edtFirstBirth);
        edtSecondBirth = findViewById(R.id.edtSecondBirth);
        findViewById(R.id.btnScan).setOnClickListener(this);
    }

    /**
     * An empty name is refused on its field, since the next screens split the names on "#".
     */
    @Override
    public void onClick(View v) {
        // Stops at the first blank name, so only one error shows; "  " trims to "" and is refused.
        for (EditText name : new EditText[]{edtFirstName, edtSecondName}) {
            if (name.getText().toString().trim().isEmpty()) {
                name.setError("Enter a name");
                return;
            }
        }
        Intent in = new Intent(this, FingerScanActivity.class);
        in.putExtra("personsNames", edtFirstName.getText().toString().trim() + "#" + edtSecondName.getText().toString().trim());
        // Births are neither checked nor trimmed: two empty fields give "#".
        in.putExtra("personsBirths", edtFirstBirth.getText() + "#" + edtSecondBirth.getText());
        startActivity(in);
    }
}
