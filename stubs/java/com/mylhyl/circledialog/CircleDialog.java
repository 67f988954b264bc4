package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * Stand-in for the CircleDialog library (not served here): a DialogFragment that shows an
 * AlertDialog with the builder's title, text, item list, text input and buttons; its gravity and
 * width are taken and ignored.
 */
public class CircleDialog {

    public static class Builder {
        private String title;
        private String text;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private String inputText;
        private String positive;
        private View.OnClickListener positiveListener;
        private OnInputClickListener inputListener;
        private String negative;
        private View.OnClickListener negativeListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * The gravity is ignored here, and so is the width passed to setWidth. The library applies
         * both to the dialog window.
         */
        public Builder setGravity(int gravity) {
            return this;
        }

        public Builder setWidth(float width) {
            return this;
        }

        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items = (String[]) items;
            this.itemListener = listener;
            return this;
        }

        public Builder setInputText(String text) {
            this.inputText = text;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positive = text;
            this.inputListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            DialogFragmentImpl fragment = new DialogFragmentImpl();
            fragment.builder = this;
            fragment.show(manager, "circleDialog");
            return fragment;
        }
    }

    public static class DialogFragmentImpl extends DialogFragment {
        Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(builder.title);
            if (builder.text != null) dialog.setMessage(builder.text);
            if (builder.items != null) {
                dialog.setItems(builder.items, (d, which) -> builder.itemListener.onItemClick(null, null, which, which));
            }
            EditText input = null;
            if (builder.inputListener != null) {
                input = new EditText(getActivity());
                input.setId(android.R.id.edit);
                input.setText(builder.inputText);
                dialog.setView(input);
            }
            final EditText edit = input;
            if (builder.positive != null) {
                dialog.setPositiveButton(builder.positive, (d, which) -> {
                    View button = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
                    if (builder.inputListener != null) {
                        builder.inputListener.onClick(edit.getText().toString(), button);
                    } else if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(button);
                    }
                });
            }
            if (builder.negative != null) {
                dialog.setNegativeButton(builder.negative, (d, which) -> {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE));
                    }
                });
            }
            return dialog.create();
        }
    }
}
