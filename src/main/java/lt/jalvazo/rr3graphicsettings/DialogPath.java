package lt.jalvazo.rr3graphicsettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

/**
 * Lets the user edit a custom path, pre-filled from the "CUSTOM_PATH" preference or empty if
 * unset. It saves nothing itself; the host reads the field in onDialogPositiveClick.
 */
public class DialogPath extends DialogFragment {
    SharedPreferences sharedPrefs;

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the DialogFragment in case the host needs to query it. */
    public interface DialogPathListener {
        void onDialogPositiveClick(DialogFragment dialog);
    }

    DialogPathListener mListener;

    // Override the Fragment.onAttach() method to instantiate the DialogPathListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the DialogPathListener so we can send events to the host
            mListener = (DialogPathListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogPathListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The root is null because the dialog has no parent yet, so the layout's root parameters
        // are ignored.
        View dialPathView = getActivity().getLayoutInflater().inflate(R.layout.dial_path, null);
        EditText customPath = dialPathView.findViewById(R.id.dial_path_EditText);
        // If the layout has no such field, the dialog still opens, just without the stored value.
        if (customPath != null) {
            customPath.setText(sharedPrefs.getString("CUSTOM_PATH", ""));
        }

        // build the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dial_path_title);
        builder.setView(dialPathView)
            .setPositiveButton(R.string.dial_path_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                // Send the positive button event back to the host activity
                    mListener.onDialogPositiveClick(DialogPath.this);
                }
            })
            .setNegativeButton(R.string.dial_path_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Cancel only closes the dialog and sends nothing to the host, so the stored
                    // path is untouched.
                    DialogPath.this.getDialog().cancel();
                }
            });
        return builder.create();
    }
}
