/*
 * Plays the media whose address arrives in the path Intent extra. onCreate builds a PlayerView
 * bound to this activity, sets scale type 1, hides its menu, sets the source and starts playback
 * at once, and onDestroy releases the player.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dou361.ijkplayer.widget.PlayerView;
import com.talsalia.talsalia.R;

public class MyzhibobofangActivity extends AppCompatActivity {


    private PlayerView playerView;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhibobofang);
        path=getIntent().getStringExtra("path");
        playerView= new PlayerView(this);
        playerView.setScaleType(1);
        playerView.hideMenu(true);
        playerView.setPlaySource(path);
        playerView.startPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.onDestroy(); // 离开时释放播放器
    }
}
