package com.ralrelio.reminder.Model;

/**
 * One home tile: its name, which MainPageAdapter dispatches on, and its drawable resource id.
 */
public class MainPageModel
{
    String Name;
    int Image;

    public MainPageModel(String name, int image) {
        Name = name;
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public int getImage() {
        return Image;
    }
}
