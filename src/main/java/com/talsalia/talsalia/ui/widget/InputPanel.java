/*
 * Inflates its layout into itself. A click on the send button reads the editor, passes non-empty
 * text to the listener and clears the field. setPanelListener must have been called before the
 * user can send text.
 */
package com.talsalia.talsalia.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talsalia.talsalia.R;

/**
 * The chat input: a text field and a send button that hands the text to the listener.
 */
public class InputPanel extends LinearLayout {

    private InputPanelListener listener;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_input_panel, this);
        final EditText editor = (EditText) findViewById(R.id.input_editor);
        findViewById(R.id.input_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editor.getText().toString();
                // Only an empty field is ignored; spaces alone count as text and are sent.
                if (!TextUtils.isEmpty(text)) {
                    listener.onSendClick(text);
                    // The field is cleared after the listener call, so a listener that throws
                    // leaves the text in place.
                    editor.setText("");
                }
            }
        });
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    /** the panel has nothing of its own to close on back */
    public boolean onBackAction() {
        return false;
    }

    public interface InputPanelListener {
        void onSendClick(String content);
    }
}
