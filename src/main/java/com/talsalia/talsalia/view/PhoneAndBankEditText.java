/*
 * Reformats the text after every edit: it strips spaces and reinserts one before every fourth
 * character, so input shows in groups of four. The text is rewritten only when the grouped form
 * differs, and the cursor is then moved to the end.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A number field that shows the digits in groups of four: "6222 0202 0011 ...".
 */
public class PhoneAndBankEditText extends EditText {

    public PhoneAndBankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are removed, so any other character is kept and grouped like a
                // digit.
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Example: "622202" becomes "6222 02", with a space before indexes 4, 8, 12
                    // and so on.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // s.replace fires afterTextChanged again. On that pass the text already equals its
                // grouping, so this check ends the recursion after one level.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                    // The cursor always goes to the end after a rewrite, even when the edit was
                    // made in the middle.
                    setSelection(s.length());
                }
            }
        });
    }
}
