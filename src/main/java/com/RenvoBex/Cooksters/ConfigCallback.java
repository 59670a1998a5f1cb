/*
 * Holds the config screen so it can serve as a dialog marker.
 */
package com.RenvoBex.Cooksters;

import com.RenvoBex.Cooksters.dialog.DialogMarker;

final class ConfigCallback implements DialogMarker {

    final A_Config config;


    ConfigCallback(A_Config config) {
        this.config = config;
    }

}
