/*
 * Dialog that shows a title and a message in the small dialog layout and closes when its OK button
 * is pressed.
 */
package com.torvetec.sna.uicomponents;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvetec.sna.R;

public class  CommonDialogSmall extends Dialog implements View.OnClickListener {
    Button mOk;
    TextView tv;
    TextView content;

    /**
     * Expects the small layout to use the same view ids as the large one; a missing id gives a
     * null view and setText throws NullPointerException.
     */
    public CommonDialogSmall(Context context, String Message, String Title) {
        super(context);
        setContentView(R.layout.dialoge_small);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mOk = findViewById(R.id.button_ok);
        mOk.setOnClickListener(this);
        tv = findViewById(R.id.dialog_laarge_title);
        tv.setText(Title);
        content = findViewById(R.id.dialog_large_content);
        content.setText(Message);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
