/*
 * A Dialog showing the progress_dialog layout, with a settable message line and a title view
 * exposed as a field.
 */
package com.norbefen.truelovingtestfindtruelove.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norbefen.truelovingtestfindtruelove.R;

public class ProgressDialog extends Dialog
{
    public TextView txtMessage;
    public TextView txtTittle;

    public ProgressDialog(Context context)
    {
        super(context);
        // Content is set in the constructor so setMessage works even before the dialog is shown.
        this.setContentView(R.layout.progress_dialog);
        txtMessage = findViewById(R.id.txtMessage);
        txtTittle = findViewById(R.id.txtTittle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public void setMessage(String message)
    {
        txtMessage.setText(message);
    }

    @Override
    public void setCancelable(boolean flag)
    {
        super.setCancelable(flag);
    }
}
