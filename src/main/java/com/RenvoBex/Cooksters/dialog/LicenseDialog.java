/*
 * Title-less dialog that shows the licenses string resource rendered as HTML, with an OK button.
 * The button dismisses the dialog through LicenseClickListener, and cancellation is handed to
 * CancelForwarder together with the DialogMarker. TAG is computed once when the class loads.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.TaggedObject;
import com.RenvoBex.Cooksters.R;

public class LicenseDialog extends Dialog
{
    public LicenseDialog(BaseActivity activity, DialogMarker listener)
    {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = this.activity.getLayoutInflater().inflate(R.layout.dialog_htmltext, null);
        text = (TextView)view.findViewById(R.id.l_text);
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        text.setText(Html.fromHtml(this.activity.getString(R.string.licenses)));
        okButton = (Button)view.findViewById(R.id.b_ok);
        okButton.setOnClickListener(new LicenseClickListener(this, listener));
        // A cancel, such as Back, goes through CancelForwarder, which receives the DialogMarker;
        // the OK path does not.
        setOnCancelListener(new CancelForwarder(this, listener));
        setContentView(view);
    }
   
    private static final String TAG;
    final BaseActivity activity;
    final View view;
    final TextView text;
    final Button okButton;
    DialogMarker listener;

    static 
    {
        TAG = TaggedObject.tagFor(LicenseDialog.class);
    }
}
