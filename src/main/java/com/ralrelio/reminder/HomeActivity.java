/*
 * Shows the home screen with a back button, a two-column grid of tiles and a button that opens
 * ChangePasswordActivity. The tiles are handed to MainPageAdapter as a list of name and drawable
 * pairs.
 */
package com.ralrelio.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.reminder.Adapter.MainPageAdapter;
import com.ralrelio.reminder.Model.MainPageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a grid of the four tiles that MainPageAdapter opens by name.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ((TextView) findViewById(R.id.nametxt)).setText("Home");
        // The title bar is wired by hand here because this screen extends AppCompatActivity, not
        // FormActivity, so setTitleBar is not available.
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Order matters: the grid shows tiles in list order, so with two columns the first two
        // form the top row, and App.openTile picks a tile by that position. The names are what the
        // adapter works from, so they must keep this exact spelling.
        List<MainPageModel> services = new ArrayList<>();
        services.add(new MainPageModel("Category master", R.drawable.tile_category));
        services.add(new MainPageModel("SubCategory master", R.drawable.tile_subcategory));
        services.add(new MainPageModel("Reminder Entry", R.drawable.tile_reminder));
        services.add(new MainPageModel("Reminder Report", R.drawable.tile_report));

        RecyclerView grid = findViewById(R.id.homegrid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new MainPageAdapter(this, services));

        // Opening the change-password form does not finish home, so that form's finish returns
        // here.
        findViewById(R.id.changePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
            }
        });
    }
}
