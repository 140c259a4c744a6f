/*
 * Shows a full-width maintenance notice with a reason text and a close button; closing it
 * dismisses the dialog and then calls the optional DismissListener.
 */
package com.prirator.alwaysshow.ui.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;

public class MaintenanceDialog extends AlertDialog {

    /**
     * Called only from the close button, after dismiss; other ways of dismissing the dialog do not
     * reach it.
     */
    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }
    private ImageView closeButton;
    private DismissListener dismissListener;
    private TextView reasonText;

    public MaintenanceDialog(Context context) {
        super(context);
    }
    public MaintenanceDialog(Context context, int theme) {
        super(context, theme);
    }
    protected MaintenanceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_maintenance_dialog);


        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Stretches the window across the screen width, sizes it to its content and darkens the
        // activity behind it with a dim amount of 0.8.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.8f;
        dialogWindow.setAttributes(lp);
        
        closeButton = (ImageView) findViewById(R.id.imageView_close);
        reasonText = (TextView) findViewById(R.id.textView_reason);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always true here, because this listener is attached only to closeButton.
                if (view == closeButton) {
                    MaintenanceDialog.this.dismiss();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(MaintenanceDialog.this);
                    }
                }
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * reasonText is found in onCreate, which runs on the first show, so call this after show().
     */
    public void setReason(String reason) {
        reasonText.setText(reason);
    }
}
