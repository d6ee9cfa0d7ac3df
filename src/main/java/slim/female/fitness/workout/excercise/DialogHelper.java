/*
 * Builds an OK/Cancel confirmation AlertDialog from string resource ids and optional callbacks,
 * and returns it unshown for the caller to display.
 */
package slim.female.fitness.workout.excercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import slim.female.fitness.workout.R;

public class DialogHelper {

    public static Dialog createConfirmDialog(Activity activity,
                                             int titleRes,
                                             int messageRes,
                                             final Runnable onConfirm,
                                             final Runnable onCancel,
                                             final Runnable onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A resource id of 0 leaves the title or message off the dialog.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        builder.setPositiveButton(R.string.ad_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Callbacks may be null, and each button runs its callback before it dismisses the
                // dialog.
                if (onConfirm != null) {
                    onConfirm.run();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.ad_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onCancel != null) {
                    onCancel.run();
                }
                dialog.dismiss();
            }
        });
        // Runs on every dismissal. Both buttons dismiss the dialog, so onDismiss also runs after
        // onConfirm or onCancel, and again when the dialog is dismissed some other way.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });

        return builder.create();
    }

}
