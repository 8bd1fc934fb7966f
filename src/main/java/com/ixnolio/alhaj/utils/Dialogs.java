/*
 * Builds the app's reusable dialogs: a numeric input box, a permission prompt, a yes/no
 * confirmation, a non-cancelable loading box and a bottom sheet for picking a media source. Each
 * factory inflates a layout, fills its text, wires its buttons to a caller-supplied listener
 * interface declared at the end of the file, and returns the dialog without showing it, so the
 * caller must call show(). Click handlers dismiss the dialog as part of handling the click. The
 * permission and confirm dialogs dismiss before the listener runs, while the input dialog and the
 * bottom sheet dismiss after it.
 */
package com.ixnolio.alhaj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.widgets.Button;
import com.ixnolio.alhaj.widgets.EditText;
import com.ixnolio.alhaj.widgets.TextView;
import com.ixnolio.alhaj.widgets.TextViewBold;
import com.google.android.material.bottomsheet.BottomSheetDialog;

@SuppressWarnings("deprecation")
public class Dialogs {

    /**
     * Input is accepted only when it parses as a double, and the callback receives the entered
     * string rather than a number.
     */
    public static Dialog inputLatLngDialog(Context context,
                                           String title
            , String text, InputDialogCallback callback) {

        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dailog_input);
        Button done = dialog.findViewById(R.id.done);
        TextViewBold title1 = dialog.findViewById(R.id.title);
        EditText editText = dialog.findViewById(R.id.text);

        title1.setText(title);
        editText.setText(text);


        // Done starts disabled when there is no initial text. A non-empty initial value leaves it
        // enabled even when it is not numeric, because the watcher is attached after setText and
        // only reacts to later edits.
        if (text == null || text.length() == 0)
            done.setEnabled(false);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (done != null) {
                    // Re-checked on every edit: "12.5" enables Done, while "" or "abc" disables
                    // it.
                    if (s != null && s.length() > 0 && isDouble(s.toString()))
                        done.setEnabled(true);
                    else
                        done.setEnabled(false);
                }
            }
        });

        done.setOnClickListener(v -> {
            callback.onDone(editText.getText().toString());
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Any parse failure, including a null string, counts as not numeric. Strings such as "NaN" or
     * "1e3" parse and pass.
     */
    private static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Dialog permissionDialog(Context context, PermissionListener listener) {
        // Uses the camera permission message from resources.
        return permissionDialog(context, listener, context.getString(R.string.appNeedCameraPermission));
    }

    public static Dialog permissionDialog(Context context, PermissionListener listener,
                                          String message) {

        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.dialog_permission_denied);
        // Not cancelable, so the dialog closes only through ok or no, and each of them reports to
        // the listener.
        dialog.setCancelable(false);

        TextView text = dialog.findViewById(R.id.text);

        text.setText(message);

        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();
            listener.ok();
        });

        dialog.findViewById(R.id.no).setOnClickListener(v -> {
            dialog.dismiss();
            listener.no();
        });

        return dialog;

    }

    /**
     * Non-cancelable like permissionDialog, and onYes or onNo runs after the dialog is dismissed.
     */
    public static Dialog confirmDialog(Context context, String message, ConfirmDialogListener listener) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog);

        dialog.setContentView(R.layout.dialog_confirm);
        TextView textView = dialog.findViewById(R.id.text);
        textView.setText(message);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.ok).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onYes();
        });
        dialog.findViewById(R.id.no).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNo();
        });

        return dialog;
    }

    /**
     * Has no buttons and cannot be cancelled, so the caller keeps the returned dialog and must
     * dismiss it itself.
     */
    public static Dialog loadingDialog(Context context, String message) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog);

        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        ((TextViewBold) dialog.findViewById(R.id.title)).setText(message);

        return dialog;
    }

    /**
     * Each of the five options calls its listener method and then dismisses the sheet.
     */
    public static BottomSheetDialog openFileBottomSheetDialog(Activity activity, OpenFileListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheet);
        dialog.setContentView(R.layout.file_bottom_sheet);

        dialog.findViewById(R.id.camera).setOnClickListener(v -> {
            listener.pickCameraImage();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.choose_gallery).setOnClickListener(v -> {
            listener.pickGalleryImage();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.choose_gallery_video).setOnClickListener(v -> {
            listener.pickGalleryVideo();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.choose_audio).setOnClickListener(v -> {
            listener.recordAudio();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.cameraVideo).setOnClickListener(view -> {
            listener.pickCameraVideo();
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Receives the media source chosen in openFileBottomSheetDialog.
     */
    public interface OpenFileListener {
        void pickCameraImage();

        void pickCameraVideo();

        void pickGalleryImage();

        void pickGalleryVideo();

        void recordAudio();
    }

    public interface ConfirmDialogListener {
        void onYes();

        void onNo();
    }

    public interface PermissionListener {
        void ok();

        void no();
    }

    /**
     * Gets the raw text from the input dialog, which the receiver must parse itself.
     */
    public interface InputDialogCallback {
        void onDone(String data);
    }
}
