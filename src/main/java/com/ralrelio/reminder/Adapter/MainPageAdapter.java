/*
 * Shows the home grid of menu tiles and turns a tap on a tile's button into the launch of a
 * matching screen; each tile has an image and a name from a MainPageModel. The screen is chosen by
 * comparing the tile's name, ignoring case, with four fixed labels, so the names in the list must
 * use exactly those words.
 */
package com.ralrelio.reminder.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.reminder.CategoryMaster.Show_CategoryActivity;
import com.ralrelio.reminder.Model.MainPageModel;
import com.ralrelio.reminder.R;
import com.ralrelio.reminder.ReminderReport.ReminderReportActivity;
import com.ralrelio.reminder.SubCategoryMaster.ShowSubCategoryActivity;
import com.ralrelio.reminder.remindermaster.Show_ReminderActivity;

import java.util.List;

public class MainPageAdapter extends RecyclerView.Adapter<MainPageAdapter.ViewHolder>
{

    /**
     * Read by index at tap time; the adapter keeps the caller's list reference rather than a copy.
     */
    List<MainPageModel> services;

    Context context;

    LayoutInflater inflater;

    String textname;

    public MainPageAdapter(Context context, List<MainPageModel> services) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.services = services;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = inflater.inflate(R.layout.gridlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i)
    {

        // getImage must return a drawable resource id, because the value goes straight to
        // setImageResource.
        viewHolder.image.setImageResource(services.get(i).getImage());
        viewHolder.name.setText(services.get(i).getName());

        // Only the button reacts to taps, not the whole tile.
        viewHolder.buttonmaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Matching ignores case only. "CATEGORY MASTER" opens the category list, but a
                // name with extra spaces or other wording matches no branch, and the tap does
                // nothing.
                if(services.get(i).getName().equalsIgnoreCase("Category master"))
                {
                    Intent intent = new Intent(context, Show_CategoryActivity.class);
                    // None of these launches passes any extras.
                    context.startActivity(intent);
                }

                else if(services.get(i).getName().equalsIgnoreCase("SubCategory master"))
                {
                    Intent intent = new Intent(context, ShowSubCategoryActivity.class);
                    context.startActivity(intent);
                }

                else if(services.get(i).getName().equalsIgnoreCase("Reminder Entry"))
                {
                    Intent intent = new Intent(context, Show_ReminderActivity.class);
                    context.startActivity(intent);

                }
                else if(services.get(i).getName().equalsIgnoreCase("Reminder Report"))
                {
                    Intent intent = new Intent(context, ReminderReportActivity.class);
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return services.size();
    }


    /**
     * Holds the image, name and button of one gridlayout tile, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView name;
        ImageView image;
        Button buttonmaster;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            buttonmaster = itemView.findViewById(R.id.buttonmaster);

        }
    }


}
