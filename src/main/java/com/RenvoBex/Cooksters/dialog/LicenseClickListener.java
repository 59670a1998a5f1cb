package com.RenvoBex.Cooksters.dialog;

import android.view.View;

final class LicenseClickListener implements View.OnClickListener
{
    LicenseClickListener(LicenseDialog dialog, DialogMarker listener)
    {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Only dismisses the dialog. The listener is never called here.
     */
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final LicenseDialog dialog;
    private final DialogMarker listener;
}
