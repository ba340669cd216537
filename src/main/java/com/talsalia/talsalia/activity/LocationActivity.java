/*
 * Picks a place to attach. onCreate wires a ListView to an ArrayAdapter over places and fills it
 * through showPlaces with no search, and a search action on the edit box rebuilds the list for the
 * typed text. Tapping a row returns RESULT_OK with the extra "location", which is empty for the
 * first row. The rows come from a Geocoder reverse lookup at App.latitude and App.longitude, so
 * they reflect whatever position App last stored.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.view.IconCenterEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 所在位置: "不显示位置", the city and the places near the last fix, or those the search box finds.
 * The picked place goes back in the extra "location" ("" for none).
 */
public class LocationActivity extends AppCompatActivity {

    @BindView(R.id.tv_send_locaback)
    TextView tvSendLocaback;
    @BindView(R.id.tv_loca_title)
    TextView tvLocaTitle;
    @BindView(R.id.icet_search)
    IconCenterEditText icetSearch;
    @BindView(R.id.lv_send_locaitem)
    ListView lvSendLocaitem;
    @BindView(R.id.activity_location)
    LinearLayout activityLocation;

    /**
     * Backing list shared with adapter. showPlaces edits it in place, so the adapter must be told
     * afterwards, and index 0 is always the no-location row.
     */
    private List<String> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places);
        lvSendLocaitem.setAdapter(adapter);
        lvSendLocaitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to places because the adapter wraps that same list.
                setResult(RESULT_OK, new Intent().putExtra("location", position == 0 ? "" : places.get(position)));
                finish();
            }
        });
        icetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showPlaces(v.getText().toString().trim());
                }
                // Returning false leaves the action unconsumed, so the edit box's default handling
                // of the key still runs.
                return false;
            }
        });
        showPlaces("");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_locaback) {
            finish();
        }
    }

    /** the places near the last fix, those with the search in their name when one is typed */
    private void showPlaces(String search) {
        places.clear();
        places.add("不显示位置");
        // The city row appears only on the unfiltered list, and only when App.city is set.
        if (TextUtils.isEmpty(search) && !TextUtils.isEmpty(App.city)) {
            places.add(App.city);
        }
        try {
            // Asks for at most 10 addresses. A failing lookup, or coordinates out of range
            // (IllegalArgumentException), leaves just the rows added so far.
            for (Address a : new Geocoder(this).getFromLocation(App.latitude, App.longitude, 10)) {
                String line = a.getAddressLine(0);
                if (line != null && line.contains(search) && !places.contains(line)) {
                    places.add(line);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The typed text itself is added last when no geocoded line equals it, so a search always
        // offers at least that row.
        if (!TextUtils.isEmpty(search) && !places.contains(search)) {
            places.add(search);
        }
        adapter.notifyDataSetChanged();
    }
}
