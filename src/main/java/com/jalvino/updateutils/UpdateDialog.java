/*
 * Builds an update prompt with up to two text buttons from an inflated layout. The Builder
 * collects each button's title and listener. create inflates the view, hides any button whose
 * title was not set, and forwards clicks to the listeners with BUTTON_NEGATIVE or BUTTON_POSITIVE
 * as the which argument. The dialog ignores the back key and outside touches, so it closes only
 * when a listener dismisses it.
 */
package com.jalvino.updateutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UpdateDialog extends Dialog {

    private UpdateDialog(Context context) {
        super(context);
    }

    private UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reporting the back key as handled keeps the dialog open.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener nextListenner;
        private String nextBtnTitle;
        private DialogInterface.OnClickListener noneListenner;
        private String noneBtnTitle;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * If no title is set here, create hides this button.
         */
        public Builder setNextButton(String buttonTitle, DialogInterface.OnClickListener listener) {
            this.nextBtnTitle = buttonTitle;
            this.nextListenner = listener;
            return this;
        }

        public Builder setNoneButton(String buttonTitle, DialogInterface.OnClickListener listener) {
            this.noneBtnTitle = buttonTitle;
            this.noneListenner = listener;
            return this;
        }

        public UpdateDialog create() {
            LayoutInflater mInflater =  LayoutInflater.from(context);
            final UpdateDialog  dialog = new UpdateDialog(context,R.style.UpdateDialog);
            View view = mInflater.inflate(R.layout.updatadialog_layout, null);
            TextView noneBtn = (TextView) view.findViewById(R.id.none_btn);
            TextView nextBtn = (TextView) view.findViewById(R.id.next_btn);
            // A button with no title is hidden, so a dialog built with neither setter shows no
            // buttons.
            if (this.noneBtnTitle != null) {
                noneBtn.setText(this.noneBtnTitle);
            } else {
                noneBtn.setVisibility(View.GONE);
            }
            if (this.nextBtnTitle != null) {
                nextBtn.setText(this.nextBtnTitle);
            } else {
                nextBtn.setVisibility(View.GONE);
            }
            noneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the button is clicked, so a missing listener
                    // makes the button do nothing.
                    if (noneListenner != null) {
                        noneListenner.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextListenner != null) {
                        nextListenner.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Sets the view to the full window width and to its own content height.
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touches outside are ignored; together with onKeyDown, this leaves dismissal to the
            // listeners.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
