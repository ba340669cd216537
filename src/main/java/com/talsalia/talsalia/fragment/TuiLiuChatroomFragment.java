/*
 * Inflates the live-room overlay and sends clicks on its two image buttons to this fragment's
 * handler: one opens the link screen, and the other removes the ad layout from its parent group.
 */
package com.talsalia.talsalia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.TaobaoLinkActivity;

/**
 * 推流主播正在直播fragment
 */

public class TuiLiuChatroomFragment extends Fragment implements View.OnClickListener {
    private ViewGroup fragment_chatroom;
    private RelativeLayout ad_tuiliu;
    private ImageView mImageView_close_tuiliu;
    private ImageView mImageView_link_taobao_tuiliu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_tui_liu_chatroom, container, false);
        // Views are looked up before listeners are set, because setListener dereferences the
        // fields that initView fills.
        initView(inflate);
        setListener();
        return inflate;
    }

    private void setListener() {
        mImageView_close_tuiliu.setOnClickListener(this);
        mImageView_link_taobao_tuiliu.setOnClickListener(this);
    }

    private void initView(View inflate) {
        fragment_chatroom = (ViewGroup) inflate.findViewById(R.id.fragment_chatroom);
        ad_tuiliu = (RelativeLayout) inflate.findViewById(R.id.ad_tuiliu);
        mImageView_close_tuiliu = (ImageView) inflate.findViewById(R.id.btn_close_black_min_tuiliu);
        mImageView_link_taobao_tuiliu = (ImageView) inflate.findViewById(R.id.link_taobao_tuiliu);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; a click from any other view falls through with no effect.
        switch (view.getId()) {
            case R.id.link_taobao_tuiliu:
                Intent intent_enter_link_taobao = new Intent(getActivity(), TaobaoLinkActivity.class);
                startActivity(intent_enter_link_taobao);
                break;
            case R.id.btn_close_black_min_tuiliu:
                // Detaches ad_tuiliu from fragment_chatroom; it comes back only when onCreateView
                // inflates the layout again.
                fragment_chatroom.removeView(ad_tuiliu);
                break;
        }
    }
}
