/*
 * Switches the anchor's bottom area between a button bar and an InputPanel. Tapping the talk
 * button hides the bar, shows the panel and toggles the button's icon. onBackAction first lets the
 * panel handle back and otherwise restores the bar. setInputPanelListener passes a listener on to
 * the panel, so it works only after onCreateView has set inputPanel.
 */
package com.talsalia.talsalia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ui.widget.InputPanel;

/**
 * 主播端直播时底部按钮界面切换的Fragment
 */

public class AnchorBottomPanelFragment extends Fragment {
    private ViewGroup anbuttonPanel;
    private ImageView btnInput;
    private InputPanel inputPanel;
    /**
     * Records which icon the talk button shows: false means live_talk and true means
     * live_talk_pressed. Each tap flips it.
     */
    private boolean isChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_anchor_bottom_panel, container, false);
        anbuttonPanel = (ViewGroup) view.findViewById(R.id.button_panel_anchor);
        btnInput = (ImageView) view.findViewById(R.id.btn_live_talk_anchor);
        inputPanel = (InputPanel) view.findViewById(R.id.input_panel_anchor);
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anbuttonPanel.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
                // This check always holds, because this listener is set only on btnInput.
                if (v == btnInput) {
                    if (isChanged) {
                        btnInput.setImageResource(R.mipmap.live_talk);
                    } else {
                        btnInput.setImageResource(R.mipmap.live_talk_pressed);
                    }
                    isChanged = !isChanged;
                }
            }
        });
        return view;
    }

    // 按返回键时调用:先交给输入面板处理,再收起输入面板并显示按钮栏;返回是否已处理
    public boolean onBackAction() {
        if (inputPanel.onBackAction()) {
            return true;
        }
        // A hidden bar means the input panel is showing. Otherwise false is returned so that the
        // caller handles back itself.
        if (anbuttonPanel.getVisibility() != View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            anbuttonPanel.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void setInputPanelListener(InputPanel.InputPanelListener l) {
        inputPanel.setPanelListener(l);
    }
}
