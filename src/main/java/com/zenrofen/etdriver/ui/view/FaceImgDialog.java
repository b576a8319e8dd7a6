package com.zenrofen.etdriver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrofen.etdriver.R;

import java.io.File;

/**
 * Preview of the face photo just taken: retake or confirm. create is static while the caller sets
 * the listener on an instance of its own, so the listener is kept in a static field that the
 * buttons read at click time.
 */
public class FaceImgDialog {
    private static OnFaceListener sListener;

    public static Dialog create(Context context, File file) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_face_img);
        dialog.setCancelable(false);
        Glide.with(context).load(file).into((ImageView) dialog.findViewById(R.id.dialog_image));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            OnFaceListener listener = take();
            if (listener != null)
                listener.takePhoto();
        });
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            OnFaceListener listener = take();
            if (listener != null)
                listener.confirm();
        });
        return dialog;
    }

    /**
     * Each listener serves one dialog; it is dropped once used so it does not outlive the screen.
     */
    private static OnFaceListener take() {
        OnFaceListener listener = sListener;
        sListener = null;
        return listener;
    }

    public void setOnFaceListener(OnFaceListener listener) {
        sListener = listener;
    }

    public interface OnFaceListener {
        void takePhoto();

        void confirm();
    }
}
