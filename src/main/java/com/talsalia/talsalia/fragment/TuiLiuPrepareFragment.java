/*
 * Inflates the layout shown while a streamer prepares to go live, running initView and setListener
 * on the new view before returning it.
 */
package com.talsalia.talsalia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsalia.talsalia.R;

/**
 * 推流主播准备直播fragment
 */

public class TuiLiuPrepareFragment extends Fragment implements View.OnClickListener {
    private ImageView mImageView_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_tui_liu_prepare, container, false);
        initView(inflate);
        setListener();
        return inflate;
    }



    private void setListener() {

    }

    private void initView(View inflate) {

    }

    @Override
    public void onClick(View view) {

    }
}
