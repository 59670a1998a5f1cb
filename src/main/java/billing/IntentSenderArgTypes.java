/*
 * Parameter types for finding startIntentSender by reflection: IntentSender, Intent and three int
 * values.
 */
package billing;

import android.content.Intent;
import android.content.IntentSender;

public final class IntentSenderArgTypes
{

    static final Class[] paramTypes = {
            IntentSender.class,
            Intent.class,
            Integer.TYPE,
            Integer.TYPE,
            Integer.TYPE,
    };
}
