/*
 * A DialogPreference that adds no behaviour of its own. Preference XML can still use it because it
 * has the two-argument constructor that inflation calls.
 */
package lt.jalvazo.rr3graphicsettings;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class DialogChangesPreference extends DialogPreference {

    public DialogChangesPreference(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

}
