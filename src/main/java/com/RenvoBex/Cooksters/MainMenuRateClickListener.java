package com.RenvoBex.Cooksters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// opens the store page of the app
final class MainMenuRateClickListener implements View.OnClickListener {

    final A_MainMenu menu;


    MainMenuRateClickListener(A_MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        Uri url;
        url = Uri.parse("market://details?id="
                + menu.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        try {
            menu.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store application is installed: the menu stays as it is.
        }
    }

}
