/*
 * Builds the app's toasts, loading and progress dialogs and update prompts from its own layouts
 * and styles. The toast helpers all end in showIconToast, where a drawable id of 0 hides the icon.
 * The update helpers take a force flag that removes the cancel choice, and they return the built
 * AlertView or AlertDialog for the caller to show. showLoadingDialog shows its dialog itself and
 * starts the frame animation inside it.
 */
package com.prirator.alwaysshow.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.ui.a.MaintenanceDialog;

public class DialogHelper {

    public static void showToastRes(Context context, @StringRes int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String content) {
        showIconToast(context, 0, content);
    }

    /**
     * The layout is inflated with the given context, but the Toast itself is created on the
     * application context. A drawableId of 0 means no icon, so the ImageView is hidden rather than
     * left empty.
     */
    public static void showIconToast(Context context, @DrawableRes int drawableId, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_toast, null, false);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);//自定义显示时间
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Both views are looked up through the toast's view, so view_toast must contain
        // imageView_icon and textView_msg.
        ImageView imageView = (ImageView) toast.getView().findViewById(R.id.imageView_icon);
        TextView textView = (TextView) toast.getView().findViewById(R.id.textView_msg);

        if (0 == drawableId) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawableId);
        }
        textView.setText(text);

        toast.show();
    }

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new MaintenanceDialog(context);
        return dialog;
    }

    /**
     * Back press and outside touches cannot dismiss this dialog, so the caller must call dismiss
     * itself.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.AS_Theme_Loading);
        dialog.setContentView(R.layout.view_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * When force is true no cancel text is set, so the alert offers only the update button. The
     * built view is returned, and nothing here shows it.
     */
    public static AlertView showUpdateAlert(Context context, boolean force, OnItemClickListener updateListener, OnItemClickListener cancelListener) {
        AlertView.Builder builder = new AlertView.Builder();

        builder.setContext(context)
                .setStyle(AlertView.Style.Alert)
                .setMessage(context.getString(R.string.msg_need_update))
                .setOthers(new String[] { context.getString(R.string.btn_goto_update) });

        if (!force) {
            builder.setCancelText(context.getString(R.string.btn_cancel));
        }

        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is handled as the cancel button and any other position as the update
                // button. Either listener may be null and is then skipped.
                if (position == -1) {
                    if (null != cancelListener) {
                        cancelListener.onItemClick(o, position);
                    }
                } else {
                    if (null != updateListener) {
                        updateListener.onItemClick(o, position);
                    }
                }
            }
        });

        return builder.build();
    }

    /**
     * Inflates dialog_update into a dialog with the Update style, and force hides both the cancel
     * text and the divider line. The callbacks run on clicks but do not dismiss the dialog, so the
     * caller must show and dismiss it. Both callbacks must be non-null, because each click calls
     * them directly.
     */
    public static AlertDialog showUpdateDialog(Context context, boolean force, final DialogCallback cancelCallback, final DialogCallback updateCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Update);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        builder.setView(dialogView);

        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.textView_cancel);
        TextView updateTextView = (TextView) dialogView.findViewById(R.id.textView_update);
        View lineView = dialogView.findViewById(R.id.view_line);
        if (force) {
            cancelTextView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelTextView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCallback.onConfirm();
            }
        });
        updateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCallback.onConfirm();
            }
        });

        return builder.create();
    }

    /**
     * 显示不响应其他事件的全屏progressDialog
     * @param layoutRes 显示样式layout
     * @param styleRes 使用样式
     */
    public static Dialog showLoadingDialog(Context context, @LayoutRes int layoutRes, @StyleRes int styleRes) {
        // The layout must hold an ImageView with id loadingAnimationImageView whose background is
        // an AnimationDrawable.
        Dialog dialog = new Dialog(context, styleRes);
        dialog.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before the animation is looked up and started. It blocks back press
        // and outside touches until the caller dismisses it.
        dialog.show();
        ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingAnimationImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        return dialog;
    }

    /**
     * Click hook for the two buttons of showUpdateDialog.
     */
    public interface DialogCallback {
        void onConfirm();
    }
}
